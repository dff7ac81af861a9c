package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.store.app.MainActivity;

/**
 * The store's click and dismiss handlers: 17 and 0 close the verification and connection dialogs,
 * 6 loads the catalog again, 1 to 3 select the apps, networks and tools tabs, 4 scans a code, 5
 * opens the unknown-sources setting, 7 uninstalls the suite's replaced apps, 8 clears the data.
 */
public final class ActivityAction implements Function0<Unit> {
    public final MainActivity activity;
    public final byte code;

    public ActivityAction(MainActivity activity, byte code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Unit invoke() {
        switch (code) {
            case 17:
                activity.verifToken.setValue(null);
                break;
            case 0:
                activity.connectToken.setValue(null);
                break;
            case 6:
                activity.refreshAccount();
                break;
            case 1:
            case 2:
            case 3:
                activity.tabIndex.setValue(code - 1);
                break;
            case 4:
                activity.startScan();
                break;
            case 5:
                activity.openUnknownSourcesSettings();
                break;
            case 7:
                // a plain uninstall: the drained queue ends with clearAttempts + 1, not with a wipe
                activity.clearingData = true;
                activity.pendingUninstalls.addAll(activity.findInstalledTools());
                activity.uninstallNext();
                break;
            default:
                ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(activity), null, new ClearDataTask(activity, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
