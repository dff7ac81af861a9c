package unnamed;

/** Part of the UI layer that replaces compose-foundation's text selection: where selection handles go. */
public final class SelectionGeometry {
    private SelectionGeometry() {
    }

    /**
     * Where the handle of the selection end at offset points to, packed as two float bits (x upper,
     * y lower): the cursor position before offset, at the bottom of its line.
     */
    public static long handlePosition(TextLayoutSnapshot result, int offset, boolean isStart, boolean handlesCrossed) {
        ParagraphLayout layout = result.layout;
        float x = layout.horizontalPosition(offset);
        float y = layout.lineBottom(layout.lineForOffset(offset));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }
}
