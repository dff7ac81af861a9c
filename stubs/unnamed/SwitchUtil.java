package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Part of the UI layer that replaces material3's Switch: a switch leaf; bit 2 of the mask is the modifier. */
public final class SwitchUtil {
    private SwitchUtil() {
    }

    /**
     * The look of a switch in the checked state: a switch leaf that its caller toggles (the caller's
     * node is the one clicked). Colours, interaction source and thumb shape are the platform's here.
     */
    public static void switchImpl(UiModifier modifier, boolean checked, boolean enabled, Object colors,
            ActionHandler interactionSource, CornerShape thumbShape, Composer composer, int changed) {
        Function1<Boolean, Unit> toggledByCaller = value -> Unit.INSTANCE;
        ContentHost.emit(composer, null, modifier, new InteropView(InteropView.SWITCH, checked, toggledByCaller), null);
    }

    public static void toggle(boolean checked, Function1 onCheckedChange, UiModifier modifier, boolean enabled,
            Object colors, Composer composer, int changed, int defaults) {
        ContentHost.emit(composer, null, (defaults & 4) != 0 || modifier == null ? EmptyModifier.empty : modifier,
                new InteropView(InteropView.SWITCH, checked, onCheckedChange), null);
    }
}
