package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The create-key button. It marks the creation as running and launches createKey on the screen's
 * scope, which creates the key from the name and detail fields off the main thread, shows it and
 * ends the creation.
 */
public final class ActionLambda implements Function0 {
    public final CoroutineScope scope;
    public final MutableState creating;
    public final Context context;
    public final MutableState name;
    public final MutableState detail;
    public final MutableState secretKey;

    public ActionLambda(CoroutineScope scope, MutableState creating, Context context, MutableState name, MutableState detail,
            MutableState secretKey) {
        this.scope = scope;
        this.creating = creating;
        this.context = context;
        this.name = name;
        this.detail = detail;
        this.secretKey = secretKey;
    }

    @Override
    public final Object invoke() {
        creating.setValue(Boolean.TRUE);
        ActivityHelper.launch(scope, null, (Function2<Object, Object, Object>) (coroutineScope, continuation) ->
                AccountSyncCoroutineKt.createKey(context, name, detail, secretKey, creating,
                        (Continuation) continuation), 3);
        return Unit.INSTANCE;
    }
}
