/*
 * Lets Compose recompose BrowserState.ShortcutList on its own by replaying the call with the
 * arguments captured when it last ran.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of BrowserState.ShortcutList (kind 6), with the same arguments and the caller's changed bits. */
public final class ShortcutListRestart implements Function2<Composer, Integer, Unit> {
    public final BrowserState state;
    public final BookmarkStore bookmarks;
    public final Function1 onOpen;
    public final int changed;
    public final byte kind;

    public ShortcutListRestart(BrowserState state, BookmarkStore bookmarks, Function1 onOpen, int changed, byte kind) {
        this.state = state;
        this.bookmarks = bookmarks;
        this.onOpen = onOpen;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // The incoming changedArg is not read; the saved caller bits, with bit 0 set, pass through
        // updateChangedFlags, so the replay sees the same state, bookmarks and onOpen as before.
        state.ShortcutList(bookmarks, onOpen, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
