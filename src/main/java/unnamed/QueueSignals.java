package unnamed;

/**
 * Signals put into the queues of a DualChannelHolder.
 */
public final class QueueSignals {
    /** Asks the queue's consumer to flush what it holds. */
    public static final Object FLUSH = new Object() {
        @Override
        public String toString() {
            return "FLUSH";
        }
    };

    private QueueSignals() {
    }
}
