package unnamed;

/**
 * Failure helper R8 outlined.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Throws an IllegalStateException with message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
