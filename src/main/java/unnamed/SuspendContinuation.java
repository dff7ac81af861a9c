package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
    public final FloatAction owner;
    public Object result;
    public int label;

    public SuspendContinuation(FloatAction owner, ContinuationFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed before it is handed back to
        // run.
        this.label |= Integer.MIN_VALUE;
        return owner.run(0f, this);
    }
}
