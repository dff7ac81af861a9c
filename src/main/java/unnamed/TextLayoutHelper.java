/*
 * Selection support for one selectable text, identified by selectableId. It reads the current
 * layout snapshot and host through callbacks, and it clamps handle offsets to the end of the last
 * visible line. It also reports the full-text selection range and the current text. The last
 * visible offset is cached per snapshot object, under a lock on the instance itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class TextLayoutHelper {
    public TextLayoutSnapshot lastResult;
    /**
     * Holds -1 until the first computation, and is valid only for the snapshot held in lastResult.
     */
    public int lastVisibleOffset;
    public final long selectableId;
    public final Function0 hostCallback;
    public final Function0 stopRange;
    public final Object textProvider;
    public final Function0 layoutResultCallback;
    public final TextLayoutHelper self;

    public TextLayoutHelper(long selectableId, Function0 hostCallback, Function0 layoutResultCallback, Function0 stopRange,
            Object textProvider) {
        this.selectableId = selectableId;
        this.hostCallback = hostCallback;
        this.layoutResultCallback = layoutResultCallback;
        this.stopRange = stopRange;
        this.textProvider = textProvider;
        // The instance is its own lock for getLastVisibleOffset.
        this.self = this;
        this.lastVisibleOffset = -1;
    }

    /**
     * true reads the start anchor and false the end anchor. A position is returned only when that
     * anchor belongs to selectableId, the layout is attached and a snapshot exists.
     */
    public final long getHandlePosition(SelectionSpan selection, boolean isStartHandle) {
        SelectionAnchor endAnchor = selection.end;
        SelectionAnchor startAnchor = selection.start;
        if ((!isStartHandle || startAnchor.selectableId == this.selectableId)
                && (isStartHandle || endAnchor.selectableId == this.selectableId) && currentLayout() != null) {
            TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.layoutResultCallback.invoke();
            if (textLayoutResult != null) {
                // For example, an offset of 120 with a last visible offset of 80 becomes 80, and a
                // negative offset becomes 0.
                int offset = RangesKt.coerceIn(isStartHandle ? startAnchor.offset : endAnchor.offset, 0,
                        getLastVisibleOffset(textLayoutResult));
                return SelectionGeometry.handlePosition(textLayoutResult, offset, isStartHandle, selection.reversed);
            }
        }
        // Packed offset with both coordinates NaN (unspecified).
        return HandleVisible.UNSPECIFIED;
    }

    public final int getLastVisibleOffset(TextLayoutSnapshot textLayoutResult) {
        int offset;
        synchronized (this.self) {
            // Recomputed only when a different snapshot object arrives; an equal but distinct
            // snapshot still triggers a recompute.
            if (this.lastResult != textLayoutResult) {
                ParagraphLayout layout = textLayoutResult.layout;
                boolean overflowed = layout.overflowedHeight;
                int line = 0;
                // The low 32 bits of the packed size are the visible height.
                int height = (int) (textLayoutResult.size & 4294967295L);
                // When the text overflowed, or its layout height is within the visible height, the
                // last line is taken.
                if (!overflowed && height < layout.height) {
                    // Last line whose top is still inside the visible height.
                    int lastVisible = layout.lineForVertical(height);
                    int lastLine = textLayoutResult.layout.lineCount - 1;
                    if (lastVisible > lastLine) {
                        lastVisible = lastLine;
                    }
                    // Steps back over lines starting at or below the visible height; with a height
                    // of 100 and a found line whose top is 100, the line before it is used.
                    for (; lastVisible >= 0 && textLayoutResult.layout.lineTop(lastVisible) >= height; lastVisible--) {
                    }
                    // If no line starts above the visible height, line stays 0.
                    if (lastVisible >= 0) {
                        line = lastVisible;
                    }
                } else {
                    line = layout.lineCount - 1;
                }
                this.lastVisibleOffset = textLayoutResult.layout.lineEnd(line, true);
                this.lastResult = textLayoutResult;
            }
            offset = this.lastVisibleOffset;
        }
        return offset;
    }

    public final ContentHost currentLayout() {
        ContentHost host = (ContentHost) this.hostCallback.invoke();
        if (host != null && host.isAttached()) {
            return host;
        }
        // A detached host counts as no layout, so getHandlePosition returns the unspecified
        // position.
        return null;
    }

    public final SelectionSpan getSelectionRange() {
        TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.layoutResultCallback.invoke();
        if (textLayoutResult == null) {
            return null;
        }
        int textLength = textLayoutResult.input.annotated.text.length();
        // For the text abc the range runs from 0 to 3 and takes its end direction at index 2;
        // empty text reads index 0 for both ends.
        return new SelectionSpan(new SelectionAnchor(textLayoutResult.directionAt(0), 0, this.selectableId), new SelectionAnchor(textLayoutResult.directionAt(Math.max(textLength - 1, 0)), textLength, this.selectableId), false);
    }

    public final AnnotatedString currentText() {
        TextLayoutSnapshot textLayoutResult = (TextLayoutSnapshot) this.layoutResultCallback.invoke();
        // Without a snapshot the text is empty rather than null.
        return textLayoutResult == null ? new AnnotatedString("") : textLayoutResult.input.annotated;
    }
}
