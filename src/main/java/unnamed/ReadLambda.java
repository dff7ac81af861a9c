package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import tech.melvonex.kryptos.app.MainActivity;

/**
 * The signature tab's effect, keyed on the shared text: text received through a share is put in
 * the input and decrypted at once. A null or blank shared text (as after a stop) does nothing.
 */
public final class ReadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final MutableState input;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState output;
    public final MutableState busy;
    public final MutableState dialogText;
    public final Context context;
    public int label;

    public ReadLambda(MainActivity activity, MutableState input, CoroutineScope scope, MutableState error, MutableState output,
            MutableState busy, MutableState dialogText, Context context, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.input = input;
        this.scope = scope;
        this.error = error;
        this.output = output;
        this.busy = busy;
        this.dialogText = dialogText;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReadLambda(activity, input, scope, error, output, busy, dialogText, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        String shared = (String) activity.sharedText.getValue();
        if (shared != null && !StringsKt.isBlank(shared)) {
            // The input cell is seeded from the shared text only when it is created, so a share
            // received while the tab is shown must be written here.
            input.setValue(shared);
            MainActivity.launchTask(scope, output, error, busy, dialogText, context, shared);
        }
        return Unit.INSTANCE;
    }
}
