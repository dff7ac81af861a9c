package unnamed;

/** Part of the UI layer that replaces compose-ui: the fixed size that an intrinsic query reports. */
public final class MeasuredSize extends Placeable {
    public final byte kind;

    public MeasuredSize(int width, int height, byte kind) {
        super(width, height);
        this.kind = kind;
    }
}
