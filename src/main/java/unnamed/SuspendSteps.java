/*
 * Hand-written state machine for a suspend call. Label 0 starts the owner's steps, and label 1 is
 * where a resumed frame picks up after they suspended.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The suspend function whose frame is StepContinuation: runs the steps of a scope
 * owner and returns once they are done.
 */
public final class SuspendSteps {
    private SuspendSteps() {
    }

    public static Object run(ScopeOwner owner, Continuation completion) {
        StepContinuation frame;
        // A StepContinuation with the top bit of label set is the frame coming back from a
        // suspension: the bit is cleared and the frame is reused. Any other completion gets a new
        // frame wrapping it.
        if (completion instanceof StepContinuation
                && (((StepContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (StepContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StepContinuation(completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.owner = owner;
                frame.label = 1;
                // On suspension the marker is passed up; label is already 1, so the resumed call
                // only checks the result and returns Unit.
                if (owner.runSteps(frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
