/*
 * Adapts an IntrinsicMeasurable so that measuring it yields a fixed MeasuredSize built from the
 * delegate's intrinsic min or max size on one axis, instead of measuring the delegate itself. The
 * four intrinsic queries and parentData forward to the delegate unchanged. measure reads the
 * constraints through ConstraintsUtils, asks the delegate for one intrinsic value, and fills the
 * other axis from the constraint's maximum. The kind byte only travels into the MeasuredSize it
 * builds, as its tag.
 */
package unnamed;

/**
 * Wraps a measurable: intrinsic queries go straight to the delegate, and measure answers with the
 * delegate's intrinsic size along dimension; every kind does the same.
 */
public final class ConstraintWrapper implements IntrinsicMeasurable {
    /**
     * Tag copied into each MeasuredSize that measure builds; 0 and 1 pass through as they are, and
     * any other value, such as 5, becomes tag 2 through the default branch.
     */
    public final byte kind;
    public final IntrinsicMeasurable delegate;
    /**
     * Compared by identity against IntrinsicSize.Max; any other value selects the delegate's min
     * intrinsic.
     */
    public final Enum intrinsicSize;
    /**
     * Only Dimension.Width selects the width branch; every other value measures height.
     */
    public final Enum dimension;

    /** intrinsicSize must be an IntrinsicSize and dimension a Dimension, or measure throws ClassCastException. */
    public ConstraintWrapper(IntrinsicMeasurable delegate, Enum intrinsicSize, Enum dimension, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.intrinsicSize = intrinsicSize;
        this.dimension = dimension;
    }

    @Override
    public final int maxHeight(int width) {
        // Forwarded unchanged, so for a given width this matches what measure computes for Height
        // with Max at that max width.
        switch (kind) {
            case 0:
                return delegate.maxHeight(width);

            case 1:
                return delegate.maxHeight(width);

            default:
                return delegate.maxHeight(width);
        }
    }

    @Override
    public final int minHeight(int width) {
        // Forwarded unchanged; measure calls it for Height with any intrinsicSize other than Max.
        switch (kind) {
            case 0:
                return delegate.minHeight(width);

            case 1:
                return delegate.minHeight(width);

            default:
                return delegate.minHeight(width);
        }
    }

    @Override
    public final Placeable measure(long constraints) {
        // The three branches compute identically and differ only in the tag byte, so any change to
        // the sizing logic must be made in each of them.
        switch (kind) {
            case 0: {
                Dimension dim = (Dimension) dimension;
                IntrinsicSize size = (IntrinsicSize) intrinsicSize;
                IntrinsicSize max = IntrinsicSize.Max;
                boolean isWidth = dim == Dimension.Width;
                MeasuredSize measured;
                // Example: Width, Min, bounded max height 100, delegate.minWidth(100) = 40 gives
                // MeasuredSize(40, 100, 0); with unbounded height the second value becomes 32767.
                if (isWidth) {
                    int width = size == max ?
                            delegate.maxWidth(ConstraintsUtils.maxHeight(constraints)) :
                            delegate.minWidth(ConstraintsUtils.maxHeight(constraints));
                    // When the height is unbounded, the fixed value 32767 is used instead of the
                    // constraint's max height.
                    measured = new MeasuredSize(width, ConstraintsUtils.hasBoundedHeight(constraints) ?
                            ConstraintsUtils.maxHeight(constraints) : 32767, (byte) 0);
                } else {
                    // The height case mirrors the width case: the intrinsic height is taken at the
                    // constraint's max width, and the width comes from that max width, or 32767
                    // when unbounded.
                    int height = size == max ?
                            delegate.maxHeight(ConstraintsUtils.maxWidth(constraints)) :
                            delegate.minHeight(ConstraintsUtils.maxWidth(constraints));
                    measured = new MeasuredSize(ConstraintsUtils.hasBoundedWidth(constraints) ?
                            ConstraintsUtils.maxWidth(constraints) : 32767, height, (byte) 0);
                }
                return measured;
            }

            // Same as kind 0, tagged 1.
            case 1: {
                Dimension dim = (Dimension) dimension;
                IntrinsicSize size = (IntrinsicSize) intrinsicSize;
                IntrinsicSize max = IntrinsicSize.Max;
                boolean isWidth = dim == Dimension.Width;
                MeasuredSize measured;
                if (isWidth) {
                    int width = size == max ?
                            delegate.maxWidth(ConstraintsUtils.maxHeight(constraints)) :
                            delegate.minWidth(ConstraintsUtils.maxHeight(constraints));
                    measured = new MeasuredSize(width, ConstraintsUtils.hasBoundedHeight(constraints) ?
                            ConstraintsUtils.maxHeight(constraints) : 32767, (byte) 1);
                } else {
                    int height = size == max ?
                            delegate.maxHeight(ConstraintsUtils.maxWidth(constraints)) :
                            delegate.minHeight(ConstraintsUtils.maxWidth(constraints));
                    measured = new MeasuredSize(ConstraintsUtils.hasBoundedWidth(constraints) ?
                            ConstraintsUtils.maxWidth(constraints) : 32767, height, (byte) 1);
                }
                return measured;
            }

            // Same as kind 0, tagged 2.
            default: {
                Dimension dim = (Dimension) dimension;
                IntrinsicSize size = (IntrinsicSize) intrinsicSize;
                IntrinsicSize max = IntrinsicSize.Max;
                boolean isWidth = dim == Dimension.Width;
                MeasuredSize measured;
                if (isWidth) {
                    int width = size == max ?
                            delegate.maxWidth(ConstraintsUtils.maxHeight(constraints)) :
                            delegate.minWidth(ConstraintsUtils.maxHeight(constraints));
                    measured = new MeasuredSize(width, ConstraintsUtils.hasBoundedHeight(constraints) ?
                            ConstraintsUtils.maxHeight(constraints) : 32767, (byte) 2);
                } else {
                    int height = size == max ?
                            delegate.maxHeight(ConstraintsUtils.maxWidth(constraints)) :
                            delegate.minHeight(ConstraintsUtils.maxWidth(constraints));
                    measured = new MeasuredSize(ConstraintsUtils.hasBoundedWidth(constraints) ?
                            ConstraintsUtils.maxWidth(constraints) : 32767, height, (byte) 2);
                }
                return measured;
            }
        }
    }

    @Override
    public final int maxWidth(int height) {
        // Forwarded unchanged; measure makes this same call, with the constraint's max height, for
        // Width with Max.
        switch (kind) {
            case 0:
                return delegate.maxWidth(height);

            case 1:
                return delegate.maxWidth(height);

            default:
                return delegate.maxWidth(height);
        }
    }

    @Override
    public final int minWidth(int height) {
        // Forwarded unchanged; measure calls it for Width with any intrinsicSize other than Max.
        switch (kind) {
            case 0:
                return delegate.minWidth(height);

            case 1:
                return delegate.minWidth(height);

            default:
                return delegate.minWidth(height);
        }
    }

    @Override
    public final Object parentData() {
        // Callers reading the wrapper's parent data get the delegate's object.
        switch (kind) {
            case 0:
                return delegate.parentData();

            case 1:
                return delegate.parentData();

            default:
                return delegate.parentData();
        }
    }
}
