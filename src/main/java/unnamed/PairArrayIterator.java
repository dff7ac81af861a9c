package unnamed;

import java.util.Iterator;

/**
 * An iterator over an array that holds keys and values in turn, each key at an even index with its value after it
 * (what the trie-node iterators of kotlinx.collections.immutable, copied into the Compose runtime, are). Subclasses
 * say what next gives and move index two slots on.
 */
public abstract class PairArrayIterator implements Iterator<Object> {
    public Object[] items = new Object[0];
    public int index;

    @Override
    public boolean hasNext() {
        return index < items.length;
    }
}
