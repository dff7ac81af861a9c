package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces material3's DropdownMenu and DropdownMenuItem: while expanded,
 * a popup (a DialogHost) shows the items in a column on the container colour; cancelling it runs
 * onDismissRequest.
 */
public final class MenuUtil {
    private MenuUtil() {
    }

    public static void dropdownMenu(boolean expanded, Function0 onDismissRequest, UiModifier modifier, long offset,
            Object scrollState, Object properties, Object shape, long containerColor, float tonalElevation,
            Function2 content, Composer composer, int changed) {
        if (!expanded) {
            composer.startReplaceGroup(-1548376261);
            composer.endReplaceGroup();
            return;
        }
        composer.startReplaceGroup(-1548376262);
        long container = containerColor != 0 ? containerColor
                : composer.consume(ThemeLocals.palette).backgroundColor;
        UiModifier panel = PaddingUtil.symmetric(new ModifierElement(ModifierElement.BACKGROUND, null, container,
                DpUtil.rounded(4.0F)).then(modifier == null ? EmptyModifier.empty : modifier), 0.0F, 8.0F);
        Function2<Composer, Integer, Unit> items = (c, ch) -> {
            ContentHost.emit(c, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart), panel, null, content);
            return Unit.INSTANCE;
        };
        DialogHost.show(items, onDismissRequest, composer);
        composer.endReplaceGroup();
    }

    /** One item of a menu: its text across the menu, clickable. */
    public static void item(String text, Function0 onClick, Composer composer) {
        ContentHost.emit(composer, null, PaddingUtil.symmetric(ActivityHelper.clickable(SizeSpec.fillWidth, true, null,
                onClick, 0), 20.0F, 12.0F), null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    TextUtil.text(text, null, 0L, SpUtil.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0,
                            0, 262142);
                    return Unit.INSTANCE;
                });
    }
}
