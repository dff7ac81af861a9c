package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.app.MainActivity;

/**
 * The resume of an account with a VPN once consent is answered (kind 1): the tunnel's state read
 * back into the activity's vpnUp, the tunnel restarted when it should run and does not
 * (StoreSyncCoroutine variant 8, SyncManager.refresh). Silent.
 */
public final class RefreshTask extends AccountTask {
    public final byte kind;
    public final MainActivity activity;

    public RefreshTask(MainActivity activity, Continuation continuation, byte kind) {
        super(continuation);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshTask(activity, continuation, kind);
    }

    @Override
    protected Function2 work() {
        return new StoreSyncCoroutine(activity, null, (byte) 8);
    }

    @Override
    protected void done(Object up) {
        activity.vpnUp.setValue(up);
    }

    @Override
    protected void failed(Exception error) {
        activity.vpnUp.setValue(Boolean.FALSE);
    }
}
