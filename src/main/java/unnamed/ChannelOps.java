/*
 * Runs as a hand-written state machine. The label in ContinuationState records where it must
 * resume: 1 after a receive, 2 after an emit. Both calls can suspend, and then the method returns
 * COROUTINE_SUSPENDED and is called again later with the same frame.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The suspend function whose frame is ContinuationState: receives the elements of a
 * channel one by one and emits each to a collector until the channel is closed. With consume set, the channel is
 * cancelled when the receiving ends, whatever the reason.
 */
public final class ChannelOps {
    private ChannelOps() {
    }

    public static Object receive(FlowCollector collector, boolean consume, ReceiveChannel channel,
            Continuation completion) {
        ContinuationState frame;
        // A set high bit marks a frame being resumed; otherwise, and on the first call, a fresh
        // frame wraps the caller's completion.
        if (completion instanceof ContinuationState
                && (((ContinuationState) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationState) completion;
            // Clears the marker bit: a label of Integer.MIN_VALUE + 1 becomes 1.
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationState(completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    // First call: stores the arguments in the frame so that they survive
                    // suspension.
                    ResultKt.throwOnFailure(result);
                    frame.collector = collector;
                    frame.consume = consume;
                    frame.source = channel;
                    break;
                case 1:
                    // Resumed with the element the channel gave.
                    ResultKt.throwOnFailure(result);
                    // Set before emit, so a suspended emit resumes in case 2.
                    frame.label = 2;
                    if (frame.collector.emit(result, frame) == suspended) {
                        return suspended;
                    }
                    break;
                case 2:
                    // An emit has finished; the loop below fetches the next element.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                // Set before receive, so a suspended receive resumes in case 1 with the element as
                // its result.
                frame.label = 1;
                Object element = frame.source.receive(frame);
                if (element == suspended) {
                    return suspended;
                }
                frame.label = 2;
                if (frame.collector.emit(element, frame) == suspended) {
                    return suspended;
                }
            }
        } catch (ClosedReceiveChannelException closed) {
            if (frame.consume) {
                frame.source.cancel((CancellationException) null);
            }
            return Unit.INSTANCE;
        } catch (Throwable failure) {
            if (frame.consume) {
                // A failure that is not already a CancellationException is wrapped in one, with
                // the failure as its cause, before it cancels the channel; the original is then
                // rethrown.
                frame.source.cancel(failure instanceof CancellationException ? (CancellationException) failure
                        : ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", failure));
            }
            throw failure;
        }
    }
}
