package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces material3's Text: a text leaf shown by a TextView. The
 * default mask says which arguments take their default (bit 1 modifier, 12 overflow, 14 maximum
 * lines); colour and size 0 mean the default too.
 */
public final class TextUtil {
    /** The colour of text that gives none: buttons and tabs set it for their content. */
    public static final ProvidableCompositionLocal<Long> contentColor =
            CompositionLocalKt.staticCompositionLocalOf(() -> 0xFF1B1B1FL);
    /** True inside a selection container, where text can be selected and copied. */
    public static final ProvidableCompositionLocal<Boolean> selectable =
            CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.FALSE);

    private TextUtil() {
    }

    /**
     * Gives content the colour its text takes when it names none. This layer's text reads no style
     * from its surroundings, so only the colour of the style matters here (when color is 0).
     */
    public static void provideContentStyle(long color, TextStyleSpec style, Function2 content, Composer composer,
            int changed) {
        long shown = color != 0 ? color : style.color;
        CompositionLocalKt.CompositionLocalProvider(contentColor.provides(shown != 0 ? shown
                : composer.consume(contentColor)), content, composer, 0);
    }

    public static void text(String text, UiModifier modifier, long color, long fontSize, TextWeight weight,
            FontFamilyRef family, long letterSpacing, TextAlign align, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        long shown = color != 0 ? color : composer.consume(contentColor);
        float size = fontSize != 0 ? SpUtil.value(fontSize) : 15.0F;
        int lines = (defaults & 0x4000) != 0 || maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        boolean ellipsis = (defaults & 0x1000) == 0 && overflow == 2;
        ContentHost.emit(composer, null, (defaults & 2) != 0 || modifier == null ? EmptyModifier.empty : modifier,
                new InteropView(InteropView.TEXT, text, shown, size, weight, family, lines, ellipsis,
                        composer.consume(selectable), align), null);
    }
}
