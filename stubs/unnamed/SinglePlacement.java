package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-foundation's Box: places the one child of a box of
 * width x height at the child's alignment, or the box's.
 */
public final class SinglePlacement implements Function1<Object, Unit> {
    public final Placeable placeable;
    public final IntrinsicMeasurable measurable;
    public final MeasureScope scope;
    public final int width;
    public final int height;
    public final BoxMeasurePolicy policy;

    public SinglePlacement(Placeable placeable, IntrinsicMeasurable measurable, MeasureScope scope, int width, int height,
            BoxMeasurePolicy policy) {
        this.placeable = placeable;
        this.measurable = measurable;
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.policy = policy;
    }

    @Override
    public Unit invoke(Object context) {
        BoxAlignment alignment = BoxChildElement.of(measurable, policy.alignment);
        PlacementContext.place((PlacementContext) context, placeable, alignment.x(width - placeable.width),
                alignment.y(height - placeable.height));
        return Unit.INSTANCE;
    }
}
