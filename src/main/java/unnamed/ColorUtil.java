/*
 * Holds the app's light palette as ARGB longs, and topBar lays out a full-width row of the icon
 * and the title.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** KRYPTOS's colours (ARGB longs) and its top bar. */
public final class ColorUtil {
    public static final long background = 0xFFF4F6F8L;
    public static final long surface = 0xFFE3E9EFL;
    public static final long accent = 0xFF1F5F8BL;
    public static final long muted = 0xFF5F6B76L;
    public static final long caution = 0xFFA15C00L;
    public static final long danger = 0xFFC62828L;
    public static final long positive = 0xFF2E7D32L;

    private ColorUtil() {
    }

    /** A bar across the top: the icon content, then the title. The mask marks defaulted arguments. */
    public static void topBar(String title, UiModifier modifier, Object colors, Function2 icon, Composer composer,
            int changed, int defaults) {
        // Full width on the surface colour in the panel shape, with 16 and 14 of symmetric
        // padding.
        UiModifier bar = PaddingUtil.symmetric(UiParts.background(SizeSpec.fillWidth, surface, UiParts.panelShape),
                16.0F, 14.0F);
        // The row centres its children across and spaces them 10 apart.
        ContentHost.emit(composer, new RowPolicy(new SpacedArrangement(10.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.rowCenter), bar, null, (Function2<Composer, Integer, kotlin.Unit>) (c, ch) -> {
                    // The icon is composed with changed 0, so it gets no stability hints from this
                    // bar.
                    icon.invoke(c, 0);
                    // The title in the accent colour at 20 sp with the strong weight.
                    TextUtil.text(title, null, accent, SpUtil.sp(20), TextWeight.strong, null, 0L, null, 0L, 0, false,
                            0, 0, null, c, 0, 0, 262058);
                    return kotlin.Unit.INSTANCE;
                });
    }
}
