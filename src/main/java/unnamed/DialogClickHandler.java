package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import tech.melvonex.store.app.MainActivity;

/** The always-on proposal's button (kind 0): opens the system's VPN settings, where always-on is set. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final MainActivity activity;

    public DialogClickHandler(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
    }
}
