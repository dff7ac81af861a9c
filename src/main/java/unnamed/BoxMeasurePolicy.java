/*
 * Sizes a box-style layout in which every child is measured with the same constraints and the box
 * takes the largest child size, but never less than the incoming minimum. An empty child list
 * gives a layout of exactly the minimum size. A single child and several children take separate
 * paths, and each path hands its placeables and final size to a placement object. Equality and
 * hashing depend only on the alignment and the propagate flag, so two policies built with equal
 * settings compare equal.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class BoxMeasurePolicy implements IntrinsicMeasurePolicy {

    public final BoxAlignment alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BoxMeasurePolicy) {
            BoxMeasurePolicy that = (BoxMeasurePolicy) obj;
            return this.alignment.equals(that.alignment) && this.propagateMinConstraints == that.propagateMinConstraints;
        }
        return false;
    }

    @Override
    public final MeasuredLayout measure(MeasureScope scope, List measurables, long constraints) {
        // The same empty map is passed as the third layout argument on all three paths.
        Map lines = MapsKt.emptyMap();
        // With no children the box has exactly the minimum size: a constraint minimum of 40x20
        // gives a 40x20 layout.
        if (measurables.isEmpty()) {
            return scope.layout(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.minHeight(constraints), lines, new PlacementLambda((byte) 25));
        }
        // Drop the minimum size from the constraints unless it should propagate to the children.
        long contentConstraints = this.propagateMinConstraints ? constraints : constraints & ~0x1fffffffcL;
        if (measurables.size() != 1) {
            Placeable[] placeables = new Placeable[measurables.size()];
            // Width and height sit in IntRef holders that the loop grows and that are then given
            // to MultiPlacement together with the placeables.
            Ref.IntRef width = new Ref.IntRef();
            width.element = ConstraintsUtils.minWidth(constraints);
            Ref.IntRef height = new Ref.IntRef();
            height.element = ConstraintsUtils.minHeight(constraints);
            int size = measurables.size();
            for (int i = 0; i < size; i++) {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(i);
                measurable.parentData();
                Placeable placeable = measurable.measure(contentConstraints);
                placeables[i] = placeable;
                // Running maximum seeded with the minimum: with a minimum width of 0 and children
                // 30 and 50 wide, the box ends 50 wide.
                width.element = Math.max(width.element, placeable.width);
                height.element = Math.max(height.element, placeable.height);
            }
            return scope.layout(width.element, height.element, lines, new MultiPlacement(placeables, measurables, scope, width, height, this, (byte) 0));
        }
        IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(0);
        measurable.parentData();
        Placeable placeable = measurable.measure(contentConstraints);
        // A single child is measured directly: with a minimum width of 100 and a child 60 wide,
        // the box is 100 wide.
        int width = Math.max(ConstraintsUtils.minWidth(constraints), placeable.width);
        int height = Math.max(ConstraintsUtils.minHeight(constraints), placeable.height);
        return scope.layout(width, height, lines, new SinglePlacement(placeable, measurable, scope, width, height, this));
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, so it stays consistent with equals over the
        // same two fields.
        return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
    }
}
