/*
 * Pairs a coroutine scope with a rendezvous channel that has no buffer. Closing offers Unit to
 * that channel, which succeeds only if a receiver is already waiting.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ChannelCloser implements AutoCloseable {

    public final CoroutineScope scope;

    public final Channel channel;

    public ChannelCloser(CoroutineScope scope) {
        this.scope = scope;
        // With RENDEZVOUS capacity, the Unit offered in close is dropped when no receiver is
        // suspended.
        this.channel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
    }

    @Override
    public final void close() {
        // Closing offers Unit to the channel; scope is left untouched.
        this.channel.offer(Unit.INSTANCE);
    }
}
