/*
 * Derives all four intrinsic sizes from the single measure method. Each default wraps every child
 * in a ConstraintWrapper tagged Min or Max and Width or Height. It then builds constraints from
 * the one given bound, runs measure in a LayoutScope that carries the scope's layout direction,
 * and reads one side of the result. Implementers only supply measure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        ArrayList wrapped = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
            // The wrapper carries the Max and Height tags, so measure receives these wrappers
            // instead of the original measurables.
            wrapped.add(new ConstraintWrapper(measurable, IntrinsicSize.Max, Dimension.Height, (byte) 0));
        }
        // The given width bounds the constraints, and the measured height is the answer.
        long constraints = ConstraintsUtils.create(0, width, 0, 0, 13);
        // The LayoutScope is built from the intrinsic scope plus its layout direction, so measure
        // sees the same direction as in a normal layout pass.
        return measure(new LayoutScope(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        ArrayList wrapped = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
            wrapped.add(new ConstraintWrapper(measurable, IntrinsicSize.Max, Dimension.Width, (byte) 0));
        }
        // The given height bounds the constraints, and the measured width is the answer.
        long constraints = ConstraintsUtils.create(0, 0, 0, height, 7);
        return measure(new LayoutScope(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        ArrayList wrapped = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
            wrapped.add(new ConstraintWrapper(measurable, IntrinsicSize.Min, Dimension.Height, (byte) 0));
        }
        // Uses the same constraint shape as maxIntrinsicHeight; only the Min tag on each wrapper
        // differs.
        long constraints = ConstraintsUtils.create(0, width, 0, 0, 13);
        return measure(new LayoutScope(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    default int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        ArrayList wrapped = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
            wrapped.add(new ConstraintWrapper(measurable, IntrinsicSize.Min, Dimension.Width, (byte) 0));
        }
        // Uses the same constraint shape as maxIntrinsicWidth, bounded by the given height, with
        // Min-tagged wrappers.
        long constraints = ConstraintsUtils.create(0, 0, 0, height, 7);
        return measure(new LayoutScope(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
    }

    /**
     * The only abstract member. Every intrinsic query returns one side of the layout this
     * produces, so its result determines min and max intrinsics as well as real measurement.
     */
    MeasuredLayout measure(MeasureScope scope, List measurables, long constraints);
}
