package unnamed;

public abstract class ContentBuilder {
    public static final String header = PathUtils2.repeat(10, "H");

    public static final ContentSequence buildSequence(TextSource t, MeasureScope measureScope, Measurer ca, int count, boolean wrap) {
        // One line per index from 0 to count, joined with newlines.
        String text = JoinUtils.join(MathUtils.rangeOf(0, count), "\n", null, null, new ElementFormatter((byte) 28), 30);
        Alignment defaultAlignment = Alignment.DEFAULT;
        ContentWriter writer = new ContentWriter(text, t, defaultAlignment, defaultAlignment, ca, measureScope, wrap);
        long flags = Flags.pack(0, 0, 0, 0, 15);
        return new ContentSequence(writer, count, 1, flags);
    }

    /**
     * Packs the measured value into the high 32 bits and the flags into the low 32; 40 and 15 give
     * 0x000000280000000F. The mask keeps a negative low value from overwriting the high bits.
     */
    public static long computeLength(TextSource t, MeasureScope measureScope, Measurer ca) {
        ContentSequence seq = buildSequence(t, measureScope, ca, 1, false);
        return (long) ListUtils.toInt(seq.writer.measure()) << 32
                | (long) ListUtils.toInt(seq.flags) & 0xFFFFFFFFL;
    }
}
