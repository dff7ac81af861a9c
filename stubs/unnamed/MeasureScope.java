package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Part of the UI layer that replaces compose-ui: the scope a measure policy answers in. */
public interface MeasureScope extends IntrinsicMeasureScope {
    /** The size a policy settles on and the block that places its children (a Function1 of a PlacementContext). */
    default MeasuredLayout layout(int width, int height, Map alignmentLines, Function1 placement) {
        return new MeasuredLayout(width, height, placement);
    }
}
