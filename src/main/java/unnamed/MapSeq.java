/*
 * Lazily maps a sequence: each iterator wraps a new iterator of source and applies transform only
 * when next is called.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** A sequence whose elements are those of source passed through transform (Sequence.map). */
public final class MapSeq implements Sequence {
    public final Sequence source;
    public final Function1 transform;

    public MapSeq(Sequence source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Every call starts a new pass over source, so a source that can be iterated only once can
        // be mapped only once.
        return new MappedIterator(source.iterator());
    }

    private final class MappedIterator implements Iterator {
        private final Iterator items;

        MappedIterator(Iterator items) {
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            return items.hasNext();
        }

        @Override
        public Object next() {
            // transform runs once per next call; hasNext never invokes it.
            return transform.invoke(items.next());
        }
    }
}
