package unnamed;

public final class DualChannelHolder {
    public final MessageQueue queueA = new MessageQueue();
    public final MessageQueue queueB = new MessageQueue();

    /**
     * Only queueA receives the flush signal; queueB is left as is.
     */
    public final void flushQueues() {
        queueA.offer(QueueSignals.FLUSH);
    }
}
