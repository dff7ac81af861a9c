/*
 * Continuation for SuspendSteps.run: on resumption it saves the result, sets the sign bit of label
 * to mark a resume, and calls run again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public int label;
    public ScopeOwner owner;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendSteps.run(null, this);
    }

    public StepContinuation(Continuation continuation) {
        super(continuation);
    }
}
