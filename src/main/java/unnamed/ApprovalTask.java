package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The confirm button of a link dialog: kind 0 approves the connect code (POST
 * /enrol/v1/connexion), kind 1 the verification link (POST /enrol/v1/mandat), through
 * CodexEnrolmentCoroutine of the same kind, busy meanwhile. Then the dialog closes and the
 * message says the outcome: connect_done, the server's message of the mandate (verif_done when it
 * sends none), or approval_error with the reason.
 */
public final class ApprovalTask extends AccountTask {
    public final byte kind;
    public final MainActivity activity;
    public final String token;

    public ApprovalTask(MainActivity activity, String token, Continuation continuation, byte kind) {
        super(continuation);
        this.kind = kind;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApprovalTask(activity, token, continuation, kind);
    }

    @Override
    protected Function2 work() {
        return new CodexEnrolmentCoroutine(activity, token, null, kind);
    }

    @Override
    protected void start() {
        activity.busy.setValue(Boolean.TRUE);
    }

    @Override
    protected void done(Object value) {
        String text;
        if (kind == 0) {
            text = activity.getString(R.string.connect_done);
        } else {
            text = ((String) value).isEmpty() ? activity.getString(R.string.verif_done) : (String) value;
        }
        finish(text);
    }

    @Override
    protected void failed(Exception error) {
        finish(activity.getString(R.string.approval_error, describe(error)));
    }

    private void finish(String text) {
        (kind == 0 ? activity.connectToken : activity.verifToken).setValue(null);
        activity.busy.setValue(Boolean.FALSE);
        activity.message.setValue(text);
    }
}
