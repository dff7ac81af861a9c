package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui: placement blocks with nothing to place, picked by
 * kind (25: an empty box).
 */
public final class PlacementLambda implements Function1<Object, Unit> {
    public final byte kind;

    public PlacementLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object placementContext) {
        return Unit.INSTANCE;
    }
}
