/*
 * Builds each icon and label once as a static ComposableLambda, and every one draws through text.
 * An icon is a single glyph at size 22, and a label is a string resource read while composing, at
 * its own size.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The browser's icons (drawn as glyphs) and labels, as composable lambdas, and the text they use. */
public final class BrowserParts {
    public static final ComposableLambda backIcon = icon("←");
    public static final ComposableLambda forwardIcon = icon("→");
    public static final ComposableLambda homeIcon = icon("⌂");
    public static final ComposableLambda menuIcon = icon("⋮");
    public static final ComposableLambda bookmarksTitle = label(R.string.browser_bookmarks, 18);
    public static final ComposableLambda settingsLabel = label(R.string.browser_open_networks, 0);
    public static final ComposableLambda closeLabel = label(R.string.browser_close, 0);

    private BrowserParts() {
    }

    private static ComposableLambda icon(String glyph) {
        // The glyph's hashCode is the lambda's key, so each distinct glyph gets its own key.
        return new ComposableLambdaImpl(glyph.hashCode(), false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            text(glyph, ColorMath.unspecified, 22, composer);
            return Unit.INSTANCE;
        });
    }

    private static ComposableLambda label(int id, int size) {
        // The string id doubles as the key, and the string is read on each composition, so it
        // follows the current locale.
        return new ComposableLambdaImpl(id, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            text(NodeUpdater.string(id, composer), ColorMath.unspecified, size, composer);
            return Unit.INSTANCE;
        });
    }

    /** A line of text in color (ColorMath.unspecified: the content colour) at size sp (0: the default). */
    static void text(String text, long color, int size, Composer composer) {
        // Size 0 passes 0L in place of SpUtil.sp, so bookmarksTitle gets 18 sp, while
        // settingsLabel and closeLabel keep the default size.
        TextUtil.text(text, null, color, size == 0 ? 0L : SpUtil.sp(size), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 262142);
    }
}
