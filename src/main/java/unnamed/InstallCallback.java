package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tech.melvonex.store.app.MainActivity;

/**
 * The download progress (0 to 1) of one app's APK, reported from the download thread and shown on
 * the main thread; 0 is the first try, 1 the retry.
 */
public final class InstallCallback implements Function1<Float, Unit> {
    public final MainActivity activity;
    public final CatalogApp app;
    public final byte attempt;

    public InstallCallback(MainActivity activity, CatalogApp app, byte attempt) {
        this.activity = activity;
        this.app = app;
        this.attempt = attempt;
    }

    @Override
    public Unit invoke(Float progress) {
        activity.runOnUiThread(() -> activity.downloadStates.put(app.packageName, new DownloadingState(progress)));
        return Unit.INSTANCE;
    }
}
