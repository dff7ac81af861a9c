package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tech.melvonex.store.app.MainActivity;

/**
 * The results of the screens the store starts: 0 a scanned code (handled as a link; a cancel has
 * none), 1 the VPN consent, 2 an uninstall screen closed (the queue goes on).
 */
public final class ResultHandler implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final byte code;

    public ResultHandler(MainActivity activity, byte code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Unit invoke(Object result) {
        switch (code) {
            case 0: {
                String contents = ((ScanIntentResult) result).getContents();
                if (contents != null) {
                    activity.handleIntentUri(contents);
                }
                break;
            }
            case 1: {
                boolean granted = ((ActivityResult) result).getResultCode() == Activity.RESULT_OK;
                activity.message.setValue(null);
                // a refusal is kept, so the next resume does not open the consent screen again
                VpnPermission.instance.answer(activity, granted);
                if (granted) {
                    activity.startVpnService();
                }
                break;
            }
            default:
                activity.uninstallNext();
                break;
        }
        return Unit.INSTANCE;
    }
}
