package unnamed;

/**
 * A pending font request (what androidx.core's CallbackWithHandler is): holds the callback its result goes to.
 */
public final class FontRequestHolder {
    public final FontLoadCallback callback;

    public FontRequestHolder(FontLoadCallback callback) {
        this.callback = callback;
    }
}
