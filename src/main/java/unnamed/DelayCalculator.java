package unnamed;

public interface DelayCalculator {
    /**
     * returns the wait before the given attempt, from baseDelay and random
     */
    long nextDelay(long attempt, long baseDelay, RandomSource random);
}
