package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * The suspend function whose frame is SuspendingContinuation. That frame always
 * reports suspension, so the function never returns normally: it suspends until its coroutine is cancelled and then
 * ends with the cancellation.
 */
public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    public static Object runSuspend(Continuation completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation
                && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                return DelayKt.awaitCancellation(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                throw new KotlinNothingValueException();
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
