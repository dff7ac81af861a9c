package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * The send button. MailboxAddressFetcher builds the envelope for the selected recipients and, out
 * of CLAIR mode, deposits it on the relay; its result (envelope or mailbox address) goes to qrText,
 * a failure to sendError. The cells are read when the send runs, not when this is built.
 */
public final class SendLambda implements Function0 {
    public final CoroutineScope scope;
    public final MutableState sendError;
    public final MutableState sending;
    public final Context context;
    public final List recipients;
    public final MutableState message;
    public final SnapshotStateList selected;
    public final MutableState mode;
    public final MutableState readOnce;
    public final MutableIntState hours;
    public final MutableState qrText;

    public SendLambda(CoroutineScope scope, MutableState sendError, MutableState sending, Context context, List recipients,
            MutableState message, SnapshotStateList selected, MutableState mode, MutableState readOnce, MutableIntState hours,
            MutableState qrText) {
        this.scope = scope;
        this.sendError = sendError;
        this.sending = sending;
        this.context = context;
        this.recipients = recipients;
        this.message = message;
        this.selected = selected;
        this.mode = mode;
        this.readOnce = readOnce;
        this.hours = hours;
        this.qrText = qrText;
    }

    @Override
    public final Object invoke() {
        sending.setValue(Boolean.TRUE);
        sendError.setValue(null);
        MailboxAddressFetcher send = new MailboxAddressFetcher(context, recipients, message, selected, mode, readOnce, hours,
                null);
        ActivityHelper.launch(scope, null, new BackgroundTask(send, null, context, sendError, qrText, sending, null, (byte) 1),
                3);
        return Unit.INSTANCE;
    }
}
