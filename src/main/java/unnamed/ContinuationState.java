package unnamed;

public final class ContinuationState extends ContinuationBase {
    public int state;
    public boolean flag;
    public Object payload;
    public ChannelRef channel;
    public ChannelSource source;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        payload = result;
        // The high bit marks this continuation as resumed before receive is re-entered with it.
        state |= 0x80000000;
        return ChannelOps.receive(null, false, null, this);
    }
}
