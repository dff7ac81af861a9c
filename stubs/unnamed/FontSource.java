package unnamed;

import android.graphics.Typeface;

/** Part of the UI layer that replaces compose-ui: the platform font families. */
public final class FontSource {
    public static final FontFamilyRef mono = new FontFamilyRef(Typeface.MONOSPACE);

    private FontSource() {
    }
}
