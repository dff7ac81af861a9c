/*
 * Holds the resume state of a suspending ChannelOps.receive call. On resumption it stores the
 * result, sets the sign bit of label, and re-enters ChannelOps.receive with itself as the
 * continuation, so that call can read label, consume, collector and source.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public boolean consume;
    public Object result;
    public FlowCollector collector;
    public ReceiveChannel source;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ChannelOps.receive(null, false, null, this);
    }
}
