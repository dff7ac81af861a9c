package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Part of the UI layer that replaces compose-foundation's Box: places every child of a box of the
 * measured width x height, each at its own alignment or the box's (kind 0).
 */
public final class MultiPlacement implements Function1<Object, Unit> {
    public final Placeable[] placeables;
    public final List measurables;
    public final MeasureScope scope;
    public final Ref.IntRef width;
    public final Ref.IntRef height;
    public final BoxMeasurePolicy policy;
    public final byte kind;

    public MultiPlacement(Placeable[] placeables, List measurables, MeasureScope scope, Ref.IntRef width,
            Ref.IntRef height, BoxMeasurePolicy policy, byte kind) {
        this.placeables = placeables;
        this.measurables = measurables;
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.policy = policy;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object context) {
        for (int i = 0; i < placeables.length; i++) {
            Placeable placeable = placeables[i];
            BoxAlignment alignment = BoxChildElement.of(measurables.get(i), policy.alignment);
            PlacementContext.place((PlacementContext) context, placeable, alignment.x(width.element - placeable.width),
                    alignment.y(height.element - placeable.height));
        }
        return Unit.INSTANCE;
    }
}
