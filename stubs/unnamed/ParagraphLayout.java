package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

/**
 * Part of the UI layer that replaces compose-ui's Paragraph and MultiParagraph: a paragraph laid
 * out in lines by the platform, as wide as its constraints allow (its own width when unbounded).
 */
public final class ParagraphLayout {
    public final ParagraphSource source;
    public final StaticLayout lines;
    public final float height;
    public final int lineCount;
    /** Whether the text needed more lines than it was given. */
    public final boolean overflowedHeight;

    /** Lays source out in at most maxLines lines; overflow 2 ends the last one with an ellipsis, others clip. */
    public ParagraphLayout(ParagraphSource source, int maxLines, int overflow, long constraints) {
        this.source = source;
        String text = source.text;
        int width = ConstraintsUtils.hasBoundedWidth(constraints) ? ConstraintsUtils.maxWidth(constraints)
                : (int) Math.ceil(Layout.getDesiredWidth(text, source.paint));
        width = Math.max(1, width);
        StaticLayout whole = StaticLayout.Builder.obtain(text, 0, text.length(), source.paint, width).build();
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), source.paint, width)
                .setMaxLines(maxLines);
        if (overflow == 2) {
            builder.setEllipsize(TextUtils.TruncateAt.END);
        }
        this.lines = builder.build();
        this.height = lines.getHeight();
        this.lineCount = lines.getLineCount();
        this.overflowedHeight = whole.getLineCount() > maxLines;
    }

    /** The line at y pixels from the top. */
    public int lineForVertical(int y) {
        return lines.getLineForVertical(y);
    }

    public float lineTop(int line) {
        return lines.getLineTop(line);
    }

    public float lineBottom(int line) {
        return lines.getLineBottom(line);
    }

    public int lineForOffset(int offset) {
        return lines.getLineForOffset(offset);
    }

    /** Where the line ends: after its last visible character when visibleEnd, else after its last character. */
    public int lineEnd(int line, boolean visibleEnd) {
        return visibleEnd ? lines.getLineVisibleEnd(line) : lines.getLineEnd(line);
    }

    /** The x of the cursor before the character at offset. */
    public float horizontalPosition(int offset) {
        return lines.getPrimaryHorizontal(offset);
    }
}
