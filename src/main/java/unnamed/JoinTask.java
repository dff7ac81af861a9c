package unnamed;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The join link's task (kind 4): enrols this device on the server of the link (TaskContinuation
 * kind 4: a WireGuard key pair, POST /enrol/v1, the reply kept), then shows who is enrolled,
 * reloads the account (name, repository), loads the new repository with the missing apps to
 * install, and asks for the VPN when the account has one. A refusal shows join_error with the
 * server's reason.
 */
public final class JoinTask extends AccountTask {
    public final byte kind;
    public final MainActivity activity;
    public final Pair join;

    public JoinTask(MainActivity activity, Pair join, Continuation continuation, byte kind) {
        super(continuation);
        this.kind = kind;
        this.activity = activity;
        this.join = join;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new JoinTask(activity, join, continuation, kind);
    }

    @Override
    protected Function2 work() {
        return new TaskContinuation(activity, join, null, (byte) 4);
    }

    @Override
    protected void done(Object value) {
        JSONObject person = ((JSONObject) value).optJSONObject("personne");
        String name = person == null ? "" : person.optString("nom", person.optString("code"));
        activity.message.setValue(activity.getString(R.string.join_done, name));
        activity.loadAccount();
        activity.installOutdatedOnLoad = true;
        activity.refreshAccount();
        if (VpnConfigUtils.getResponseJson(activity) != null && !VpnConfigUtils.hasNoVpn(activity)) {
            activity.requestVpn();
        }
    }

    @Override
    protected void failed(Exception error) {
        activity.message.setValue(activity.getString(R.string.join_error, describe(error)));
    }
}
