package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The default intrinsics run the ordinary measure on wrapped children, so an implementation needs
 * only measure to answer all four queries.
 */
public interface IntrinsicMeasurePolicy {
    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Each child is wrapped to report its max intrinsic height instead of being truly
        // measured; order and count are kept.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) list.get(i3);
            arrayList.add(new ConstraintWrapper(measurable, IntrinsicSize.Max, Dimension.Height, (byte) 0));
        }
        // The given width i bounds the constraints, and the measured height is the answer.
        long constraints = ConstraintsUtils.create(0, i, 0, 0, 13);
        return measure(new LayoutScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, constraints).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) list.get(i3);
            arrayList.add(new ConstraintWrapper(measurable, IntrinsicSize.Max, Dimension.Width, (byte) 0));
        }
        // The given height i bounds the constraints, and the measured width is the answer.
        long constraints = ConstraintsUtils.create(0, 0, 0, i, 7);
        return measure(new LayoutScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, constraints).width();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) list.get(i3);
            // Same as the max case, but children report their min intrinsic height.
            arrayList.add(new ConstraintWrapper(measurable, IntrinsicSize.Min, Dimension.Height, (byte) 0));
        }
        long constraints = ConstraintsUtils.create(0, i, 0, 0, 13);
        return measure(new LayoutScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, constraints).getHeight();
    }

    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            IntrinsicMeasurable measurable = (IntrinsicMeasurable) list.get(i3);
            arrayList.add(new ConstraintWrapper(measurable, IntrinsicSize.Min, Dimension.Width, (byte) 0));
        }
        long constraints = ConstraintsUtils.create(0, 0, 0, i, 7);
        return measure(new LayoutScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, constraints).width();
    }

    MeasuredLayout measure(MeasureScope measureScope, List list, long j);
}
