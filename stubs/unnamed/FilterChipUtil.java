/*
 * Builds a bordered, rounded row that calls onClick and shows the label; enabled, both icons,
 * shape and colors are ignored here, whereas material3's FilterChip applies each.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces material3's FilterChip: a selectable chip with a label. */
public final class FilterChipUtil {
    private FilterChipUtil() {
    }

    public static void filterChip(boolean selected, Function0 onClick, Function2 label, UiModifier modifier, boolean enabled,
            Object leadingIcon, Object trailingIcon, Object shape, Object colors, Composer composer, int changed) {
        CornerShape corners = DpUtil.rounded(8.0F);
        UiModifier base = modifier == null ? EmptyModifier.empty : modifier;
        base = base.then(new ModifierElement(ModifierElement.BACKGROUND, null,
                selected ? 0xFFE8DEF8L : ColorMath.transparent, corners));
        base = base.then(new ModifierElement(ModifierElement.BORDER, new float[]{1.0F},
                selected ? ButtonDefaults.primary : ButtonDefaults.outline, corners));
        ContentHost.emit(composer, new RowPolicy(Arrangements.start, ComposeDefaults.rowCenter),
                PaddingUtil.symmetric(ActivityHelper.clickable(base, true, null, onClick, 0), 12.0F, 6.0F), null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.contentColor.provides(
                            selected ? 0xFF1D192BL : 0xFF49454FL), label, c, 0);
                    return Unit.INSTANCE;
                });
    }
}
