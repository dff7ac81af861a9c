/*
 * Each composition reloads the bookmarks from the store and emits one clickable column per pair,
 * title above url, so the dialog always shows the latest saved list.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** Kind 5: the bookmark dialog's list; a bookmark's click opens it and closes the dialog. */
public final class BookmarkList implements Function2<Composer, Integer, Unit> {
    public final BookmarkStore bookmarks;
    public final BrowserState state;
    public final MutableState showDialog;
    public final byte kind;

    public BookmarkList(BookmarkStore bookmarks, BrowserState state, MutableState showDialog, byte kind) {
        this.bookmarks = bookmarks;
        this.state = state;
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        List<Pair> list = bookmarks.loadBookmarks();
        // An empty list shows only the placeholder text, and the loop below then emits nothing.
        if (list.isEmpty()) {
            BrowserParts.text(NodeUpdater.string(R.string.browser_no_bookmarks, composer), BrowserColors.secondaryText, 0,
                    composer);
        }
        for (Pair bookmark : list) {
            // Each pair holds the title first and the url second, the same layout BookmarkToggle
            // saves.
            String url = (String) bookmark.getSecond();
            UiModifier item = PaddingUtil.symmetric(ActivityHelper.clickable(SizeSpec.fillWidth, true, null, () -> {
                // The dialog flag is cleared before OpenUrl runs, so the dialog closes even if
                // opening the url fails.
                showDialog.setValue(Boolean.FALSE);
                return new OpenUrl(state, (byte) 20).invoke(url);
            }, 0), 0.0F, 6.0F);
            ContentHost.emit(composer, ColumnLayouts.policy(Arrangements.top, ComposeDefaults.columnStart, composer, 0),
                    item, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                        BrowserParts.text((String) bookmark.getFirst(), ColorMath.unspecified, 0, c);
                        // The url line is drawn smaller, at size 12, in the secondary colour.
                        BrowserParts.text(url, BrowserColors.secondaryText, 12, c);
                        return Unit.INSTANCE;
                    });
        }
        return Unit.INSTANCE;
    }
}
