package unnamed;

/** Part of the UI layer that replaces compose-foundation: the usual arrangements. */
public final class Arrangements {
    public static final Arrangement top = new Arrangement(0, 0, false);
    public static final Arrangement start = top;
    public static final Arrangement center = new Arrangement(0, 1, false);
    /** Packed at the end: the right in this layer's left-to-right layout. */
    public static final Arrangement end = new Arrangement(0, 2, false);
    public static final Arrangement spaceEvenly = new Arrangement(0, 0, true);

    private Arrangements() {
    }
}
