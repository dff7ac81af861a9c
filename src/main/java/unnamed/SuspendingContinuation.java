package unnamed;

/**
 * Continuation that stores the resumed result and hands itself back to runSuspend.
 */
public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int state;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this continuation as resumed.
        state |= 0x80000000;
        CoroutineRunner.runSuspend(this);
        // Always reports suspension; runSuspend carries the work on.
        return CoroutineSuspendMarker.COROUTINE_SUSPENDED;
    }
}
