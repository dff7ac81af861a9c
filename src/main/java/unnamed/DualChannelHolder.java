/*
 * Owns two concurrent queues; flushQueues only enqueues QueueSignals.FLUSH on queueA and leaves
 * queueB untouched.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class DualChannelHolder {
    public final ConcurrentLinkedQueue queueA = new ConcurrentLinkedQueue();
    public final ConcurrentLinkedQueue queueB = new ConcurrentLinkedQueue();

    public final void flushQueues() {
        queueA.offer(QueueSignals.FLUSH);
    }
}
