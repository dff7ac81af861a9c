package unnamed;

import kotlin.collections.CollectionsKt;

public final class LineOffsetMapper {
    public static LineOffsetMapper cachedInstance;
    public float cachedHeight;
    public float cachedScale;
    public final LayoutDirection density;
    public final Density fontFamilyResolver;
    public final TextStyleSpec layoutDirection;
    public final TextStyleSpec resolvedDirection;
    public final FontResolver textStyle;

    public LineOffsetMapper(LayoutDirection density, TextStyleSpec layoutDirection, Density fontFamilyResolver, FontResolver textStyle) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.textStyle = textStyle;
        this.resolvedDirection = StyleResolver.resolve(layoutDirection, density);
        // NaN marks the line metrics as not yet measured.
        float f = Float.NaN;
        this.cachedScale = f;
        this.cachedHeight = f;
    }

    /**
     * Keeps the width bounds and derives the height for i lines. For one line it uses the
     * constraints' min height. Otherwise it uses first-line height plus (i-1) times the per-line
     * height, rounded, floored at 0 and capped at max height.
     */
    public final long computeOffsetRange(int i, long j) {
        float startOffset = this.cachedScale;
        float f = this.cachedHeight;
        if (Float.isNaN(startOffset) || Float.isNaN(f)) {
            // Measure one- and two-line samples once to derive first-line and per-line heights.
            long COLUMN_WEIGHTS = ConstraintsUtils.create(0, 0, 0, 0, 15);
            TextStyleSpec layoutDirection = this.resolvedDirection;
            ParagraphSource multiParagraph = new ParagraphSource(ContentBuilder.header, layoutDirection, CollectionsKt.emptyList(), CollectionsKt.emptyList(), this.textStyle, this.fontFamilyResolver, false);
            ParagraphLayout multiParagraph2 = new ParagraphLayout(multiParagraph, 1, 1, COLUMN_WEIGHTS);
            long gravityCenter = ConstraintsUtils.create(0, 0, 0, 0, 15);
            float twoLineHeight = new ParagraphLayout(new ParagraphSource(ContentBuilder.header + "\n" + ContentBuilder.header, layoutDirection, CollectionsKt.emptyList(), CollectionsKt.emptyList(), this.textStyle, this.fontFamilyResolver, true), 2, 1, gravityCenter).height;
            startOffset = multiParagraph2.height;
            // For example, one line at 20 and two lines at 44 give a per-line height of 24. Then
            // i=3 gives round(24*2+20)=68.
            f = twoLineHeight - startOffset;
            this.cachedScale = startOffset;
            this.cachedHeight = f;
        }
        int lineOffset = 0;
        if (i == 1) {
            lineOffset = ConstraintsUtils.minHeight(j);
        } else {
            int gravityCenter2 = Math.round(f * (i - 1) + startOffset);
            if (gravityCenter2 >= 0) {
                lineOffset = gravityCenter2;
            }
            int left = ConstraintsUtils.maxHeight(j);
            if (lineOffset > left) {
                lineOffset = left;
            }
        }
        int left2 = ConstraintsUtils.maxHeight(j);
        // The max height always stays the constraints' max height.
        return ConstraintsUtils.create(ConstraintsUtils.minWidth(j), ConstraintsUtils.maxWidth(j), lineOffset, left2);
    }
}
