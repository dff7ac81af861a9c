package unnamed;

/** Part of the UI layer that replaces material3's TextFieldDefaults: the colours of a field in a theme. */
public final class FieldDefaults {
    private FieldDefaults() {
    }

    public static FieldColors colors(ThemePalette palette, SelectionColors selection) {
        return new FieldColors(palette.contentColor, palette.backgroundColor, selection);
    }
}
