package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import tech.melvonex.store.app.MainActivity;

/** A card's buttons: 1 installs or updates the app, 0 uninstalls it through the system. */
public final class AppButtonAction implements Function0<Unit> {
    public final MainActivity activity;
    public final CatalogApp app;
    public final byte code;

    public AppButtonAction(MainActivity activity, CatalogApp app, byte code) {
        this.activity = activity;
        this.app = app;
        this.code = code;
    }

    @Override
    public Unit invoke() {
        if (code == 1) {
            activity.installApks(CollectionsKt.listOf(app));
        } else {
            // a plain uninstall: the drained queue ends with clearAttempts + 1, not with a wipe
            activity.clearingData = true;
            activity.pendingUninstalls.add(app.packageName);
            activity.uninstallNext();
        }
        return Unit.INSTANCE;
    }
}
