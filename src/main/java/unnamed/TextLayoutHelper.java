package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class TextLayoutHelper {
    public TextLayoutSnapshot lastResult;
    public int cachedLine;
    public final long origin;
    public final Function0 startRange;
    public final Function0 stopRange;
    public final Object textProvider;
    public final Function0 endRange;
    public final TextLayoutHelper self;

    public TextLayoutHelper(long origin, Function0 startRange, Function0 endRange, Function0 stopRange, Object textProvider) {
        this.origin = origin;
        this.startRange = startRange;
        this.endRange = endRange;
        this.stopRange = stopRange;
        this.textProvider = textProvider;
        // The instance is its own lock for findLineIndex.
        this.self = this;
        this.cachedLine = -1;
    }

    /**
     * true reads the start anchor and false the end anchor. A position is returned only when that
     * anchor belongs to origin, the layout is attached and a snapshot exists.
     */
    public final long hitTestOffset(SelectionSpan point, boolean z) {
        SelectionAnchor anchor1 = point.end;
        SelectionAnchor anchor = point.start;
        long origin = this.origin;
        if ((!z || anchor.selectableId == origin) && (z || anchor1.selectableId == origin) && currentLayout() != null) {
            TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.endRange.invoke();
            if (textLayoutResult != null) {
                // The offset is clamped to [0, end of last visible line], so a hidden offset maps
                // to the visible end.
                int width = RangesKt.coerceIn(z ? anchor.offset : anchor1.offset, 0, findLineIndex(textLayoutResult));
                return SelectionGeometry.handlePosition(textLayoutResult, width, z, point.reversed);
            }
        }
        // Packed offset with both coordinates NaN (unspecified).
        return 9205357640488583168L;
    }

    /**
     * Returns the end offset of the last visible line, cached per snapshot object. A new snapshot
     * instance recomputes it even when its content is equal.
     */
    public final int findLineIndex(TextLayoutSnapshot textLayoutResult) {
        int containsInclusive;
        synchronized (this.self) {
            if (this.lastResult != textLayoutResult) {
                ParagraphLayout layout = textLayoutResult.layout;
                boolean overflowed = layout.overflowedHeight;
                int line = 0;
                // The height is the low 32 bits of the packed size.
                int height = (int) (textLayoutResult.size & 4294967295L);
                // When the text overflowed or fits the height, the last line counts as visible.
                if (!overflowed && height < layout.height) {
                    // Last line whose top is still inside the visible height.
                    int lastVisible = layout.lineForVertical(height);
                    int lastLine = textLayoutResult.layout.lineCount - 1;
                    if (lastVisible > lastLine) {
                        lastVisible = lastLine;
                    }
                    for (; lastVisible >= 0 && textLayoutResult.layout.lineTop(lastVisible) >= height; lastVisible--) {
                    }
                    if (lastVisible >= 0) {
                        line = lastVisible;
                    }
                } else {
                    line = layout.lineCount - 1;
                }
                this.cachedLine = textLayoutResult.layout.lineEnd(line, true);
                this.lastResult = textLayoutResult;
            }
            containsInclusive = this.cachedLine;
        }
        return containsInclusive;
    }

    public final ContentHost currentLayout() {
        ContentHost it = (ContentHost) this.startRange.invoke();
        if (it != null && it.isAttached()) {
            return it;
        }
        return null;
    }

    public final SelectionSpan getSelectionRange() {
        TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.endRange.invoke();
        if (textLayoutResult == null) {
            return null;
        }
        int textLength = textLayoutResult.input.annotated.text.length();
        // Spans the whole text, from 0 to its length. The end direction is taken at length-1,
        // clamped to 0 for empty text.
        return new SelectionSpan(new SelectionAnchor(textLayoutResult.directionAt(0), 0, this.origin), new SelectionAnchor(textLayoutResult.directionAt(Math.max(textLength - 1, 0)), textLength, this.origin), false);
    }

    public final AnnotatedString currentText() {
        TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.endRange.invoke();
        // With no layout, this returns empty text rather than null.
        return textLayoutResult == null ? new AnnotatedString("") : textLayoutResult.input.annotated;
    }
}
