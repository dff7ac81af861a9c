package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's TextStyle: colour, font size, weight, letter
 * spacing, alignment and line height of a text. The mask marks defaulted arguments (0 each).
 */
public final class TextStyleSpec {
    public final long color;
    public final long fontSize;
    public final TextWeight fontWeight;
    public final long letterSpacing;
    public final int textAlign;
    public final long lineHeight;

    public TextStyleSpec(long color, long fontSize, TextWeight fontWeight, long letterSpacing, int textAlign,
            long lineHeight, int mask) {
        this.color = (mask & 1) != 0 ? 0 : color;
        this.fontSize = (mask & 2) != 0 ? 0 : fontSize;
        this.fontWeight = (mask & 4) != 0 ? null : fontWeight;
        this.letterSpacing = (mask & 8) != 0 ? 0 : letterSpacing;
        this.textAlign = (mask & 16) != 0 ? 0 : textAlign;
        this.lineHeight = (mask & 32) != 0 ? 0 : lineHeight;
    }
}
