package unnamed;

import android.graphics.Typeface;

/**
 * The callback of a font request (what androidx.core's ResourcesCompat.FontCallback is): told the typeface once it
 * is loaded, or the reason the request failed.
 */
public interface FontLoadCallback {
    void onLoaded(Typeface typeface);

    void onFailed(int reason);
}
