package unnamed;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces compose-ui and compose-foundation: modifier helpers. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** The chain as the node gets it: the elements here need no composition of their own. */
    public static UiModifier materialize(Composer composer, UiModifier modifier) {
        return modifier;
    }

    public static UiModifier verticalScroll(UiModifier modifier, ScrollState state) {
        return modifier.then(new ModifierElement(ModifierElement.SCROLL, null, state, null));
    }

    /** The policy of a box: its children stacked at the alignment, given the minimum size too if propagate. */
    public static BoxMeasurePolicy boxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Inside a box, puts this child at alignment rather than at the box's. */
    public static UiModifier align(BoxAlignment alignment) {
        return new BoxChildElement(alignment);
    }

    public static ScrollState rememberScroll(Composer composer) {
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = new ScrollState();
            composer.updateRememberedValue(state);
        }
        return (ScrollState) state;
    }
}
