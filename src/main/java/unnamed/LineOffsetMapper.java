package unnamed;

public final class LineOffsetMapper {
    public static LineOffsetMapper cachedInstance;
    public float cachedHeight;
    public float cachedScale;
    public final LayoutContext density;
    public final DensityInfo fontFamilyResolver;
    public final TextStyleSpec layoutDirection;
    public final TextStyleSpec resolvedDirection;
    public final FontResolver textStyle;

    public LineOffsetMapper(LayoutContext density, TextStyleSpec layoutDirection, DensityInfo fontFamilyResolver, FontResolver textStyle) {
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
            long COLUMN_WEIGHTS = ConstraintsFactory.createWithDefaults(0, 0, 0, 0, 15);
            TextStyleSpec layoutDirection = this.resolvedDirection;
            ParagraphSource multiParagraph = new ParagraphSource(SampleText.SINGLE_LINE, layoutDirection, EmptyItemList.INSTANCE, EmptyItemList.INSTANCE, this.textStyle, this.fontFamilyResolver, false);
            ParagraphLayout multiParagraph2 = new ParagraphLayout(multiParagraph, 1, 1, COLUMN_WEIGHTS);
            long gravityCenter = ConstraintsFactory.createWithDefaults(0, 0, 0, 0, 15);
            float twoLineHeight = new ParagraphLayout(new ParagraphSource(SampleText.TWO_LINES, layoutDirection, EmptyItemList.INSTANCE, EmptyItemList.INSTANCE, this.textStyle, this.fontFamilyResolver, true), 2, 1, gravityCenter).height;
            startOffset = multiParagraph2.height;
            // For example, one line at 20 and two lines at 44 give a per-line height of 24. Then
            // i=3 gives round(24*2+20)=68.
            f = twoLineHeight - startOffset;
            this.cachedScale = startOffset;
            this.cachedHeight = f;
        }
        int lineOffset = 0;
        if (i == 1) {
            lineOffset = ConstraintsPacking.minHeight(j);
        } else {
            int gravityCenter2 = Math.round(f * (i - 1) + startOffset);
            if (gravityCenter2 >= 0) {
                lineOffset = gravityCenter2;
            }
            int left = ConstraintsPacking.maxHeight(j);
            if (lineOffset > left) {
                lineOffset = left;
            }
        }
        int left2 = ConstraintsPacking.maxHeight(j);
        // The max height always stays the constraints' max height.
        return ConstraintsFactory.create(ConstraintsPacking.minWidth(j), ConstraintsPacking.maxWidth(j), lineOffset, left2);
    }
}
