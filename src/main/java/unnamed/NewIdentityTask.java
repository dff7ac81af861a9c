/*
 * Runs one of two actions, chosen by a byte tag. Tag 0 passes the context, when it is an Activity,
 * to ReseauxPrives.keepRunning. Any other tag sends Tor's NEWNYM signal through the control
 * connection of NetworkManager's shared Tor service, then shows a short toast that reports the
 * outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.freehaven.tor.control.TorControlConnection;

import org.torproject.jni.TorService;

import tech.melvonex.store.R;
import tech.melvonex.store.app.ReseauxPrives;

public final class NewIdentityTask implements Function0 {

    public final byte kind;
    public final Context context;

    public NewIdentityTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0: act on the hosting activity; otherwise ask Tor for a new circuit
        switch (this.kind) {
            case 0:
                // Any context that is not an Activity makes this branch do nothing and still
                // return Unit.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    ReseauxPrives.keepRunning(activity);
                }
                return Unit.INSTANCE;
            default:
                // The failure text is the default and is replaced only when the try block finishes
                // without an exception.
                int message = R.string.private_newnym_fail;
                // Any exception from fetching the service or sending the signal is swallowed, so
                // only the toast text reflects it.
                try {
                    TorService torService = NetworkManager.INSTANCE.getTorService();
                    if (torService != null) {
                        TorControlConnection torControlConnection = torService.getTorControlConnection();
                        if (torControlConnection != null) {
                            torControlConnection.signal("NEWNYM");
                        }
                    }
                    // This is reached even when the service or its control connection is null, so
                    // success is shown without any signal being sent.
                    message = R.string.private_newnym_ok;
                } catch (Exception unused) {
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
