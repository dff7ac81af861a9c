package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The owner of SuspendContinuation: a suspend action taking a float.
 */
public interface FloatAction {
    /** Runs the action with value; returns COROUTINE_SUSPENDED while it is suspended, else its result. */
    Object run(float value, Continuation<? super Unit> continuation);
}
