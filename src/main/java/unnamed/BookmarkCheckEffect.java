/*
 * Runs once per launch without suspending: it reads the config's current url and writes the answer
 * to isBookmarked, the state that BookmarkIcon reads and BookmarkToggle also sets.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Kind 0: when the page changes, whether its url is among the profile's bookmarks (false on the home page). */
public final class BookmarkCheckEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowserConfig config;
    public final BookmarkStore bookmarks;
    public final MutableState isBookmarked;
    public final byte kind;

    public BookmarkCheckEffect(BrowserConfig config, BookmarkStore bookmarks, MutableState isBookmarked,
            Continuation continuation, byte kind) {
        super(2, continuation);
        this.config = config;
        this.bookmarks = bookmarks;
        this.isBookmarked = isBookmarked;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BookmarkCheckEffect(config, bookmarks, isBookmarked, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance through create and runs its body straight away.
        return ((BookmarkCheckEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String url = config.getUrl();
        // The && short-circuits, so an empty url, as on the home page, gives false without reading
        // the bookmark store.
        isBookmarked.setValue(url.length() > 0 && bookmarks.containsUrl(url));
        return Unit.INSTANCE;
    }
}
