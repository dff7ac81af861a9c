package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Part of the UI layer that replaces material3's MaterialTheme locals: the colour scheme in use. */
public final class ThemeLocals {
    public static final ProvidableCompositionLocal<ThemePalette> palette = CompositionLocalKt.staticCompositionLocalOf(
            () -> new ThemePalette(ButtonDefaults.primary, ButtonDefaults.onPrimary, 0xFFFFFBFEL, 0xFF1C1B1FL));

    /** The colours of selected text in fields. */
    public static final ProvidableCompositionLocal<SelectionColors> selectionColors =
            CompositionLocalKt.staticCompositionLocalOf(() -> new SelectionColors(ButtonDefaults.primary, 0x666750A4L));

    private ThemeLocals() {
    }
}
