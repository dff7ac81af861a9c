package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The shape of the store's account and VPN tasks, launched on the activity's scope: start() runs
 * there first, then work() on Dispatchers.IO, then done(value) or failed(error) back on the
 * activity's thread. A cancellation is neither: it leaves as it came.
 */
public abstract class AccountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;

    protected AccountTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public abstract Continuation create(Object value, Continuation continuation);

    /** The blocking body (a coroutine body of the code), run by withContext(Dispatchers.IO). */
    protected abstract Function2 work();

    protected void start() {
    }

    protected abstract void done(Object value);

    protected abstract void failed(Exception error);

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AccountTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    start();
                    label = 1;
                    value = BuildersKt.withContext(Dispatchers.getIO(), work(), this);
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
            throw e;
        } catch (Exception e) {
            failed(e);
            return Unit.INSTANCE;
        }
        done(value);
        return Unit.INSTANCE;
    }

    /** The text of an error for the user: its message, else its class name. */
    protected static String describe(Exception error) {
        String text = error.getMessage();
        return text != null && !text.isEmpty() ? text : error.getClass().getSimpleName();
    }
}
