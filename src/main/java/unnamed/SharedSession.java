package unnamed;

/** What one screen of the session left for the next; the store clears it at every resume. Nothing reads it yet. */
public final class SharedSession {
    public static volatile Object pending;

    private SharedSession() {
    }
}
