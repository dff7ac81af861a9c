/*
 * Continuation that saves the resumed result, sets the top bit of label and re-enters
 * StepRunner.step with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepRunner owner;

    public SuspendStepContinuation(StepRunner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation lets step read the saved label and result and continue from
        // where it suspended.
        return this.owner.step(0L, this);
    }
}
