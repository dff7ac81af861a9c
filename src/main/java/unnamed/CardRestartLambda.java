/*
 * Holds the activity, the app and the caller's bits, so the recomposer can call showAppItem again
 * with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.app.MainActivity;

/** The restart block of showAppItem (15), with the same app and the caller's changed bits. */
public final class CardRestartLambda implements Function2<Composer, Integer, Unit> {
    public final byte code;
    public final int changed;
    public final MainActivity activity;
    public final CatalogApp app;

    public CardRestartLambda(byte code, int changed, MainActivity activity, CatalogApp app) {
        this.code = code;
        this.changed = changed;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // Bit 1 is set on the stored bits before updateChangedFlags.
        activity.showAppItem(app, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
