package unnamed;

import kotlin.collections.CollectionsKt;

public final class MinLinesConstrainer {
    public static MinLinesConstrainer cachedInstance;
    public float lineHeight;
    public float oneLineHeight;
    public final LayoutDirection layoutDirection;
    public final Density density;
    public final TextStyleSpec inputStyle;
    public final TextStyleSpec resolvedStyle;
    public final FontResolver fontFamilyResolver;

    public MinLinesConstrainer(LayoutDirection layoutDirection, TextStyleSpec inputStyle, Density density, FontResolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.inputStyle = inputStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.resolvedStyle = StyleResolver.resolve(inputStyle, layoutDirection);
        // NaN marks the line metrics as not yet measured.
        this.oneLineHeight = Float.NaN;
        this.lineHeight = Float.NaN;
    }

    /**
     * Keeps the width bounds and derives the height for the given number of lines. For one line it
     * uses the constraints' min height. Otherwise it uses first-line height plus (lines-1) times the
     * per-line height, rounded, floored at 0 and capped at max height.
     */
    public final long coerceMinLines(int lines, long constraints) {
        float oneLineHeight = this.oneLineHeight;
        float lineHeight = this.lineHeight;
        if (Float.isNaN(oneLineHeight) || Float.isNaN(lineHeight)) {
            // Measure one- and two-line samples once to derive first-line and per-line heights.
            long oneLineConstraints = ConstraintsUtils.create(0, 0, 0, 0, 15);
            TextStyleSpec style = this.resolvedStyle;
            ParagraphSource oneLine = new ParagraphSource(ContentBuilder.sampleText, style, CollectionsKt.emptyList(), CollectionsKt.emptyList(), this.fontFamilyResolver, this.density, false);
            ParagraphLayout oneLineLayout = new ParagraphLayout(oneLine, 1, 1, oneLineConstraints);
            long twoLineConstraints = ConstraintsUtils.create(0, 0, 0, 0, 15);
            float twoLineHeight = new ParagraphLayout(new ParagraphSource(ContentBuilder.sampleText + "\n" + ContentBuilder.sampleText, style, CollectionsKt.emptyList(), CollectionsKt.emptyList(), this.fontFamilyResolver, this.density, true), 2, 1, twoLineConstraints).height;
            oneLineHeight = oneLineLayout.height;
            // For example, one line at 20 and two lines at 44 give a per-line height of 24. Then
            // 3 lines give round(24*2+20)=68.
            lineHeight = twoLineHeight - oneLineHeight;
            this.oneLineHeight = oneLineHeight;
            this.lineHeight = lineHeight;
        }
        int height = 0;
        if (lines == 1) {
            height = ConstraintsUtils.minHeight(constraints);
        } else {
            int total = Math.round(lineHeight * (lines - 1) + oneLineHeight);
            if (total >= 0) {
                height = total;
            }
            int maxHeight = ConstraintsUtils.maxHeight(constraints);
            if (height > maxHeight) {
                height = maxHeight;
            }
        }
        int maxHeight = ConstraintsUtils.maxHeight(constraints);
        // The max height always stays the constraints' max height.
        return ConstraintsUtils.create(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints), height, maxHeight);
    }
}
