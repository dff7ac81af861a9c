package unnamed;

import androidx.compose.runtime.Composer;

/** The browser's colours (ARGB longs): a dark screen under light text, and its mark. */
public final class BrowserColors {
    /** The page background, the WebView's own (MultiLambda kind 11). */
    public static final long background = 0xFF020D1AL;
    public static final long toolbar = 0xFF0B1B2EL;
    public static final long fieldBackground = 0xFF16304DL;
    public static final long errorText = 0xFFFF8A80L;
    public static final long secondaryText = 0xFF8FA3B8L;
    /** Text that gives no colour of its own. */
    public static final long text = 0xFFE6EDF5L;

    private BrowserColors() {
    }

    /** The suite's mark: a rounded square as tall as the modifier makes it. */
    public static void Logo(UiModifier modifier, Composer composer, int changed, int defaults) {
        SpacerUtil.spacer(composer, UiParts.background(SizeSpec.width(modifier, 26.0F), 0xFF4FC3F7L,
                DpUtil.rounded(8.0F)));
    }
}
