package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Part of the UI layer that replaces compose-ui: the ids of layout nodes. */
public final class SemanticsIdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger();

    private SemanticsIdGenerator() {
    }
}
