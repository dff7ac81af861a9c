/*
 * hasNext pulls from source until it meets an element with a new key, keeps that element in item
 * and sets ready. next hands out the kept element and clears ready, so each element is taken from
 * source once.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/** The elements of source whose key (keySelector) was not seen before, in order (Sequence.distinct). */
public final class DistinctIterator implements Iterator {
    public final Iterator source;
    public final Function1 keySelector;
    private final HashSet seen = new HashSet();
    private Object item;
    private boolean ready;

    public DistinctIterator(Iterator source, Function1 keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public final boolean hasNext() {
        while (!ready && source.hasNext()) {
            Object candidate = source.next();
            // add returns false for a key already in seen, so a repeat is skipped. Keys compare by
            // equals and hashCode, and a null key passes only the first time.
            if (seen.add(keySelector.invoke(candidate))) {
                item = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public final Object next() {
        // Calling hasNext here lets next work without a prior hasNext. Once source runs dry, ready
        // stays false and this throws.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return item;
    }
}
