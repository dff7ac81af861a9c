package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationState extends ContinuationImpl {
    public int state;
    public boolean consume;
    public Object payload;
    public FlowCollector collector;
    public ReceiveChannel source;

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
