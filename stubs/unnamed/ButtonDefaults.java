package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Part of the UI layer that replaces material3: button defaults. Colours are ARGB longs, 0 meaning
 * unspecified; with no theme set the baseline Material colours apply.
 */
public final class ButtonDefaults {
    public static final long primary = 0xFF6750A4L;
    public static final long onPrimary = 0xFFFFFFFFL;
    public static final long outline = 0xFF79747EL;
    public static final ColorPair filled = new ColorPair(primary, onPrimary);

    private ButtonDefaults() {
    }

    public static ColorPair colors(long container, long content, Composer composer) {
        return new ColorPair(container, content);
    }

    /** The filled button's colours of a theme. */
    public static ColorPair colors(ThemePalette palette) {
        return new ColorPair(palette.primary, palette.onPrimary);
    }
}
