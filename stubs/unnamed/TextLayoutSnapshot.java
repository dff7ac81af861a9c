package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's TextLayoutResult: a text laid out, and the size
 * it takes (packed: width in the upper 32 bits, height in the lower).
 */
public final class TextLayoutSnapshot {
    public final TextLayoutInput input;
    public final ParagraphLayout layout;
    public final long size;

    public TextLayoutSnapshot(TextLayoutInput input, ParagraphLayout layout, long size) {
        this.input = input;
        this.layout = layout;
        this.size = size;
    }

    /** The direction of the text at offset. */
    public LayoutDirection directionAt(int offset) {
        return offset < input.annotated.text.length() && layout.lines.isRtlCharAt(offset) ? LayoutDirection.Rtl
                : LayoutDirection.Ltr;
    }
}
