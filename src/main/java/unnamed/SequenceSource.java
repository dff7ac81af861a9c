/*
 * Adapts a Kotlin Sequence to a Java Iterator: the sequence's iterator is taken once when built,
 * and both calls forward to it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** The elements of a sequence, read once. */
public final class SequenceSource implements Iterator {
    public final Iterator items;

    public SequenceSource(Sequence sequence) {
        this.items = sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public final Object next() {
        return items.next();
    }
}
