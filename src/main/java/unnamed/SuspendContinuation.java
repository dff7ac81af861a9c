/*
 * Continuation for a suspending FloatAction.run call. On resume it stores the result, sets the
 * sign bit of label and re-enters run with 0f and itself, so that, following the usual Kotlin
 * state-machine pattern, run can tell a resumption from a fresh call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final FloatAction owner;
    public Object result;
    public int label;

    public SuspendContinuation(FloatAction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.run(0f, this);
    }
}
