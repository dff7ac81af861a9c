package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * 1: a generated sequence (Kotlin's generateSequence(seed, next)): seed gives the first element,
 * next each following one from the previous, and the first null ends it.
 */
public final class LinkLambda implements Sequence {
    public final byte kind;
    public final Function0 seed;
    public final Function1 next;

    public LinkLambda(Function0 seed, Function1 next, byte kind) {
        this.kind = kind;
        this.seed = seed;
        this.next = next;
    }

    @Override
    public final Iterator iterator() {
        return new Generator();
    }

    private final class Generator implements Iterator {
        private Object item;
        /** -2 nothing computed yet, -1 item is to be computed from the previous, 0 ended, 1 item is ready. */
        private int state = -2;

        private void compute() {
            item = state == -2 ? seed.invoke() : next.invoke(item);
            state = item == null ? 0 : 1;
        }

        @Override
        public boolean hasNext() {
            if (state < 0) {
                compute();
            }
            return state == 1;
        }

        @Override
        public Object next() {
            if (state < 0) {
                compute();
            }
            if (state == 0) {
                throw new NoSuchElementException();
            }
            state = -1;
            return item;
        }
    }
}
