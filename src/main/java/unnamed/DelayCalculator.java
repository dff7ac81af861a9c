/*
 * Computes the next wait from an attempt number, a base delay and a random source.
 */
package unnamed;

import kotlin.random.Random;

public interface DelayCalculator {
    long nextDelay(long attempt, long baseDelay, Random random);
}
