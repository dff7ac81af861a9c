package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.Recomposer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces androidx.activity's ComponentActivity: an activity with
 * composed content and launchers for results.
 */
public class BaseActivity extends Activity {
    public final List<ScanLauncher> launchers = new ArrayList<>();
    public Composition composition;
    public Recomposer recomposer;

    /** A launcher whose result goes to callback; the request codes follow the order of registration. */
    public ScanLauncher registerForResult(Function1 callback, ActivityResultContract contract) {
        ScanLauncher launcher = new ScanLauncher(this, contract, callback, launchers.size() + 1);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 1 && requestCode <= launchers.size()) {
            ScanLauncher launcher = launchers.get(requestCode - 1);
            launcher.callback.invoke(launcher.contract.parseResult(resultCode, data));
        }
    }

    /** The back handlers of the composition (BackUtil), in the order they were remembered. */
    public final List<BackUtil.Callback> backCallbacks = new ArrayList<>();

    /** System back goes to the latest enabled back handler, else closes the activity as usual. */
    @Override
    public void onBackPressed() {
        for (int i = backCallbacks.size() - 1; i >= 0; i--) {
            BackUtil.Callback callback = backCallbacks.get(i);
            if (callback.enabled) {
                callback.onBack.invoke();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (composition != null) {
            composition.dispose();
            recomposer.cancel();
        }
        super.onDestroy();
    }
}
