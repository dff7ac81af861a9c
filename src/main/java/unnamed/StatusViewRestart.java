/*
 * Lets Compose recompose BrowserState.NetworkStatusView on its own by replaying the call with the
 * status, accent colour and retry callback captured when it last ran.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of BrowserState.NetworkStatusView, with the same arguments and the caller's changed bits. */
public final class StatusViewRestart implements Function2<Composer, Integer, Unit> {
    public final BrowserState state;
    public final ConnectionState status;
    public final long accent;
    public final Function0 onRetry;
    public final int changed;

    public StatusViewRestart(BrowserState state, ConnectionState status, long accent, Function0 onRetry, int changed) {
        this.state = state;
        this.status = status;
        this.accent = accent;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // changedArg is not read; the saved bits, with bit 0 set, pass through updateChangedFlags
        // before the call.
        state.NetworkStatusView(status, accent, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
