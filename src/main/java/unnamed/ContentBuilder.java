package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class ContentBuilder {
    public static final String sampleText = StringsKt.repeat("H", 10);

    public static final ParagraphLayout layoutSampleLines(TextStyleSpec style, Density density, FontResolver fontFamilyResolver, int count, boolean wrap) {
        // One line per index from 0 to count, joined with newlines.
        String text = CollectionsKt.joinToString(RangesKt.until(0, count), "\n", "", "", -1, "...", (Function1<Integer, CharSequence>) index -> sampleText);
        List none = CollectionsKt.emptyList();
        ParagraphSource paragraph = new ParagraphSource(text, style, none, none, fontFamilyResolver, density, wrap);
        long constraints = ConstraintsUtils.create(0, 0, 0, 0, 15);
        return new ParagraphLayout(paragraph, count, 1, constraints);
    }

    /**
     * Packs the measured width into the high 32 bits and the height into the low 32; 40 and 15 give
     * 0x000000280000000F. The mask keeps a negative low value from overwriting the high bits.
     */
    public static long sampleTextSize(TextStyleSpec style, Density density, FontResolver fontFamilyResolver) {
        ParagraphLayout layout = layoutSampleLines(style, density, fontFamilyResolver, 1, false);
        return (long) (int) Math.ceil(layout.source.measure()) << 32
                | (long) (int) Math.ceil(layout.height) & 0xFFFFFFFFL;
    }
}
