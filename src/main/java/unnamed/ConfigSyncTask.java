package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The config sync (StoreSyncCoroutine variant 1: POST /enrol/v1/config, merge what changed). Run
 * silently at each refresh of the account; run for an azur7://config link (explicit), it says
 * whether the config changed, or why it could not be read.
 */
public final class ConfigSyncTask extends AccountTask {
    public final boolean explicit;
    public final MainActivity activity;

    public ConfigSyncTask(boolean explicit, MainActivity activity, Continuation continuation) {
        super(continuation);
        this.explicit = explicit;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConfigSyncTask(explicit, activity, continuation);
    }

    @Override
    protected Function2 work() {
        return new StoreSyncCoroutine(activity, null, (byte) 1);
    }

    @Override
    protected void done(Object changed) {
        if (explicit) {
            activity.message.setValue(activity.getString((Boolean) changed ? R.string.config_updated : R.string.config_unchanged));
        }
    }

    @Override
    protected void failed(Exception error) {
        if (explicit) {
            activity.message.setValue(activity.getString(R.string.config_error, describe(error)));
        }
    }
}
