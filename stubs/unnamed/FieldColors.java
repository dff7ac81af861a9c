package unnamed;

/**
 * Part of the UI layer that replaces material3's TextFieldColors: here the text colour and the
 * container colour a field is filled with (0 for none).
 */
public final class FieldColors {
    public final long textColor;
    public final long container;
    public final SelectionColors selection;

    public FieldColors(long textColor, long container, SelectionColors selection) {
        this.textColor = textColor;
        this.container = container;
        this.selection = selection;
    }

    /**
     * These colours with the given ones in their place, in material3's order of 43: focused,
     * unfocused, disabled and error text (0-3), then container (4-7), cursor (8-9), the selection
     * colours (10), then indicator, icon, label, placeholder, supporting text, prefix and suffix
     * colours. Unspecified (0) keeps the colour.
     */
    public FieldColors copy(Object... colors) {
        long text = (Long) colors[0];
        long container = (Long) colors[4];
        return new FieldColors(text != ColorMath.unspecified ? text : textColor,
                container != ColorMath.unspecified ? container : this.container,
                colors[10] != null ? (SelectionColors) colors[10] : selection);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldColors && ((FieldColors) other).textColor == textColor
                && ((FieldColors) other).container == container;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(textColor) * 31 + Long.hashCode(container);
    }
}
