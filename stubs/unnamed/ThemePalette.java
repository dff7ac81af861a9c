package unnamed;

/**
 * Part of the UI layer that replaces material3's ColorScheme: the colours of a theme that the
 * screens read through ThemeLocals.palette.
 */
public final class ThemePalette {
    public final long primary;
    public final long onPrimary;
    public final long backgroundColor;
    public final long contentColor;

    public ThemePalette(long primary, long onPrimary, long backgroundColor, long contentColor) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
    }
}
