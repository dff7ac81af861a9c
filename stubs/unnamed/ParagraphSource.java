package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.List;

/**
 * Part of the UI layer that replaces compose-ui's ParagraphIntrinsics and MultiParagraphIntrinsics:
 * a paragraph's text and style, with the platform paint that measures them on this screen. Spans
 * and placeholders are not drawn by this layer, and the last argument is not used.
 */
public final class ParagraphSource {
    public final String text;
    public final TextStyleSpec style;
    public final Density density;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public ParagraphSource(String text, TextStyleSpec style, List spanStyles, List placeholders,
            FontResolver fontFamilyResolver, Density density, boolean flag) {
        this.text = text;
        this.style = style;
        this.density = density;
        float sp = style.fontSize != 0 ? SpUtil.value(style.fontSize) : 15.0F;
        paint.setTextSize(sp * density.density * density.fontScale);
        paint.setTypeface(style.fontWeight != null && style.fontWeight.value >= 600 ? Typeface.DEFAULT_BOLD
                : Typeface.DEFAULT);
    }

    /** The form of a whole annotated text. */
    public ParagraphSource(AnnotatedString text, Density density, FontResolver fontFamilyResolver,
            TextStyleSpec style, List placeholders, boolean flag) {
        this(text.text, style, null, placeholders, fontFamilyResolver, density, flag);
    }

    /** The width of its widest word: the least width it takes without breaking inside a word. */
    public float measure() {
        float widest = 0.0F;
        for (String word : text.split("\\s+")) {
            widest = Math.max(widest, paint.measureText(word));
        }
        return widest;
    }

    /** Whether a font it uses has loaded since it was measured; the platform's fonts are there at once, so never. */
    public boolean isStale() {
        return false;
    }
}
