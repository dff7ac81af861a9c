package unnamed;

/**
 * A failure helper shared by many callers.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Throws an IllegalStateException with message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
