package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What SuspendSteps.run runs: an owner whose work is a suspend function.
 */
public interface ScopeOwner {
    /** Runs the owner's steps; returns COROUTINE_SUSPENDED while they are suspended, else Unit. */
    Object runSteps(Continuation<? super Unit> continuation);
}
