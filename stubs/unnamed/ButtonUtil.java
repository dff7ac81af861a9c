/*
 * Unlike material3's buttons, the elevation, border and padding arguments are ignored: every
 * button is drawn flat with 20 by 10 dp padding. The outlined and plain buttons also ignore their
 * colours and always show primary content, and the plain button ignores its shape too.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces material3's buttons: a row node, clickable while enabled,
 * with its content in the button's content colour. In the default mask bit 1 is the modifier,
 * bit 2 enabled, bit 3 the shape and bit 4 the colours.
 */
public final class ButtonUtil {
    private ButtonUtil() {
    }

    public static void filled(Function0 onClick, UiModifier modifier, boolean enabled, CornerShape shape, ColorPair colors,
            Object elevation, Object border, Object padding, Function2 content, Composer composer, int changed,
            int defaults) {
        ColorPair shown = (defaults & 16) != 0 || colors == null ? ButtonDefaults.filled : colors;
        button(onClick, modifier, enabled, shape, shown.container, 0, shown.content, content, composer, defaults);
    }

    public static void outlined(Function0 onClick, UiModifier modifier, boolean enabled, CornerShape shape,
            Object colors, Object elevation, Object border, Function2 content, Composer composer, int changed,
            int defaults) {
        button(onClick, modifier, enabled, shape, 0, ButtonDefaults.outline, ButtonDefaults.primary, content, composer,
                defaults);
    }

    public static void plain(Function0 onClick, UiModifier modifier, boolean enabled, Object shape, Object colors,
            Object padding, Function2 content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, enabled, null, 0, 0, ButtonDefaults.primary, content, composer, defaults);
    }

    /**
     * An icon button: its content centred in a 48 dp clickable box, dimmed while disabled. In the
     * default mask bit 1 is the modifier and bit 2 enabled.
     */
    public static void icon(Function0 onClick, UiModifier modifier, boolean enabled, Object colors,
            Object interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        // Unlike material3's icon button, which uses colors and interactionSource for its content
        // colour and ripple, this one ignores both.
        UiModifier base = (defaults & 2) != 0 || modifier == null ? EmptyModifier.empty : modifier;
        base = ActivityHelper.clickable(SizeSpec.size(base, 48.0F), (defaults & 4) != 0 || enabled, null, onClick, 0);
        ContentHost.emit(composer, LayoutUtils.boxMeasurePolicy(ComposeDefaults.center, false), base, null, content);
    }

    private static void button(Function0 onClick, UiModifier modifier, boolean enabled, CornerShape shape, long container,
            long border, long content, Function2 label, Composer composer, int defaults) {
        UiModifier base = (defaults & 2) != 0 || modifier == null ? EmptyModifier.empty : modifier;
        CornerShape corners = (defaults & 8) != 0 || shape == null ? DpUtil.rounded(20.0F) : shape;
        if (container != 0) {
            base = base.then(new ModifierElement(ModifierElement.BACKGROUND, null, container, corners));
        }
        if (border != 0) {
            base = base.then(new ModifierElement(ModifierElement.BORDER, new float[]{1.0F}, border, corners));
        }
        base = ActivityHelper.clickable(base, (defaults & 4) != 0 || enabled, null, onClick, 0);
        ContentHost.emit(composer, new RowPolicy(Arrangements.center, ComposeDefaults.rowCenter),
                PaddingUtil.symmetric(base, 20.0F, 10.0F), null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(content), label, c, 0);
                    return Unit.INSTANCE;
                });
    }
}
