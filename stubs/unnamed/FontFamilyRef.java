package unnamed;

import android.graphics.Typeface;

/** Part of the UI layer that replaces compose-ui: a font family. */
public final class FontFamilyRef {
    public final Typeface typeface;

    public FontFamilyRef(Typeface typeface) {
        this.typeface = typeface;
    }
}
