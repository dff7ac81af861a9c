package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The VPN tunnel's tasks; the activity's vpnUp shows whether the tunnel is up. Kind 0
 * (startVpnService, once consent is held) brings the tunnel up with the account's WireGuard
 * config (StoreSyncCoroutine variant 5, SyncManager.update) and replaces the consent text, or
 * says why it failed; kind 1 (every resume) reads the tunnel's state back, restarting it when it
 * should run and does not (variant 4, SyncManager.refresh).
 */
public final class VpnTask extends AccountTask {
    public final byte kind;
    public final MainActivity activity;

    public VpnTask(MainActivity activity, Continuation continuation, byte kind) {
        super(continuation);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VpnTask(activity, continuation, kind);
    }

    @Override
    protected Function2 work() {
        return new StoreSyncCoroutine(activity, null, kind == 0 ? (byte) 5 : (byte) 4);
    }

    @Override
    protected void done(Object up) {
        activity.vpnUp.setValue(up);
        if (kind == 0 && activity.getString(R.string.vpn_consent).equals(activity.message.getValue())) {
            activity.message.setValue(null);
        }
    }

    @Override
    protected void failed(Exception error) {
        activity.vpnUp.setValue(Boolean.FALSE);
        if (kind == 0) {
            activity.message.setValue(activity.getString(R.string.vpn_error, describe(error)));
        }
    }
}
