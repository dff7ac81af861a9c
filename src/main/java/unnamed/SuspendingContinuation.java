/*
 * Resume frame for CoroutineRunner.runSuspend. It stores the result, sets label's sign bit,
 * re-enters runSuspend with itself, and always reports COROUTINE_SUSPENDED whatever runSuspend
 * returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        CoroutineRunner.runSuspend(this);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
