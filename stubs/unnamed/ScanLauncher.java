package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces androidx.activity: starts a screen for its result, which
 * comes back to the callback through the activity.
 */
public final class ScanLauncher {
    public final BaseActivity activity;
    public final ActivityResultContract contract;
    public final int requestCode;
    public Function1 callback;

    public ScanLauncher(BaseActivity activity, ActivityResultContract contract, Function1 callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }
}
