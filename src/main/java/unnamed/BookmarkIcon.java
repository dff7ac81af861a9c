/*
 * Draws a single star glyph at size 22 from the shared isBookmarked state, which the check effect
 * and the toggle write.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 1: the bookmark button's star, filled in the accent colour while the page is a bookmark. */
public final class BookmarkIcon implements Function2<Composer, Integer, Unit> {
    public static final String MARKED = "★";
    public static final String UNMARKED = "☆";

    public final long accent;
    public final MutableState isBookmarked;
    public final byte kind;

    public BookmarkIcon(long accent, MutableState isBookmarked, byte kind) {
        this.accent = accent;
        this.isBookmarked = isBookmarked;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The state must hold a Boolean. Reading it during composition makes a change to it redraw
        // the star.
        boolean marked = (Boolean) isBookmarked.getValue();
        // The empty star uses ColorMath.unspecified instead of the accent.
        BrowserParts.text(marked ? MARKED : UNMARKED, marked ? accent : ColorMath.unspecified, 22, composer);
        return Unit.INSTANCE;
    }
}
