package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2: the bookmark button. The page shown becomes a bookmark (its title, else its url), or
 * stops being one; on the home page, with no page to mark, it opens the bookmark dialog.
 */
public final class BookmarkToggle implements Function0<Unit> {
    public final BrowserConfig config;
    public final BookmarkStore bookmarks;
    public final MutableState isBookmarked;
    public final MutableState showDialog;
    public final byte kind;

    public BookmarkToggle(BrowserConfig config, BookmarkStore bookmarks, MutableState isBookmarked,
            MutableState showDialog, byte kind) {
        this.config = config;
        this.bookmarks = bookmarks;
        this.isBookmarked = isBookmarked;
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        String url = config.getUrl();
        if (url.length() == 0) {
            showDialog.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        List list = new ArrayList(bookmarks.loadBookmarks());
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (url.equals(((Pair) it.next()).getSecond())) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            String title = (String) config.pageTitle.getValue();
            list.add(new Pair(title.length() > 0 ? title : url, url));
        }
        bookmarks.saveBookmarks(list);
        isBookmarked.setValue(!removed);
        return Unit.INSTANCE;
    }
}
