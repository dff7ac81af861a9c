package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The owner of SuspendStepContinuation: a suspend step taking a packed long value.
 */
public interface StepRunner {
    /** Runs the step with value; returns COROUTINE_SUSPENDED while it is suspended, else its result. */
    Object step(long value, Continuation<? super Unit> continuation);
}
