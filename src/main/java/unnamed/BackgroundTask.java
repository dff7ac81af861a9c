package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.bouncycastle.openpgp.PGPException;
import org.pgpainless.exception.MalformedOpenPgpMessageException;
import org.pgpainless.exception.MissingDecryptionMethodException;

import tech.melvonex.store.R;

/**
 * Coroutine body launched on the screen's scope. It runs its work on Dispatchers.IO, then, back on
 * the scope's thread, puts the value in output, or a message for the user in status, and always
 * sets running back to false. The caller has already set running.
 * Kind 0 (MainActivity.launchTask) decrypts input: the DecryptResult goes to output, and a public key
 * that is not yet a contact (the input itself, or found in the decrypted text) goes to notice,
 * which opens the signature tab's "add this contact" dialog. Kind 1 (SendLambda) runs a
 * MailboxAddressFetcher and puts the envelope or mailbox address in output (qrText). Kind 2
 * (FetchLambda) fetches the directory into output (the entries).
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final String input;
    public final Function2 work;
    public final MutableState notice;
    public final Context context;
    public final MutableState status;
    public final MutableState output;
    public final MutableState running;
    public int label;

    public BackgroundTask(String input, MutableState notice, Context context, MutableState status, MutableState output,
            MutableState running, Continuation continuation) {
        this(input, new IoWork(context, input, (byte) 0), notice, context, status, output, running, continuation, (byte) 0);
    }

    public BackgroundTask(Function2 work, MutableState notice, Context context, MutableState status, MutableState output,
            MutableState running, Continuation continuation, byte kind) {
        this(null, work, notice, context, status, output, running, continuation, kind);
    }

    private BackgroundTask(String input, Function2 work, MutableState notice, Context context, MutableState status,
            MutableState output, MutableState running, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
        this.work = work;
        this.notice = notice;
        this.context = context;
        this.status = status;
        this.output = output;
        this.running = running;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BackgroundTask(input, work, notice, context, status, output, running, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BackgroundTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        try {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    value = BuildersKt.withContext(Dispatchers.getIO(), work, this);
                    if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return value;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    value = result;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (CancellationException e) {
            running.setValue(Boolean.FALSE);
            throw e;
        } catch (Exception e) {
            status.setValue(message(e));
            running.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0: {
                Pair found = (Pair) value;
                if (found.getFirst() != null) {
                    output.setValue(found.getFirst());
                }
                if (found.getSecond() != null) {
                    notice.setValue(found.getSecond());
                }
                break;
            }
            default:
                output.setValue(value);
                break;
        }
        running.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    private String message(Exception e) {
        String detail = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        switch (this.kind) {
            case 0:
                if (e instanceof MissingDecryptionMethodException) {
                    return context.getString(PgpUtil.loadSecretKey(context) == null ? R.string.kryptos_no_key
                            : R.string.kryptos_not_for_you);
                }
                if (e instanceof MalformedOpenPgpMessageException || e instanceof PGPException || e instanceof IOException) {
                    return context.getString(R.string.kryptos_unreadable);
                }
                return detail;
            case 1:
                return context.getString(R.string.kryptos_send_failed, detail);
            default:
                return context.getString(R.string.kryptos_directory_failed, detail);
        }
    }
}
