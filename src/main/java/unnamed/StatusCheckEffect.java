package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The network check of a browser screen (kind 2), run again for each retry: the profile's network
 * is checked off the main thread (MultiTaskCoroutine kind 0) and the result goes to status. Once it
 * is ok the page area replaces the panel (expanded); until then the check repeats every
 * RECHECK_MS, so the panel follows the network as it starts.
 */
public final class StatusCheckEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long RECHECK_MS = 2000L;

    public final BrowserState state;
    public final State status;
    public final byte kind;
    public int label;

    public StatusCheckEffect(BrowserState state, State status, Continuation continuation, byte kind) {
        super(2, continuation);
        this.state = state;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatusCheckEffect(state, status, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatusCheckEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        while (true) {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new MultiTaskCoroutine(state, null, (byte) 0),
                            this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through: the check finished without suspending
                case 1: {
                    ResultKt.throwOnFailure(result);
                    ConnectionState connection = (ConnectionState) result;
                    ((MutableState) status).setValue(connection);
                    if (connection.ok) {
                        state.expanded.setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                    label = 2;
                    result = DelayKt.delay(RECHECK_MS, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
                case 2:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            label = 0;
            result = Unit.INSTANCE;
        }
    }
}
