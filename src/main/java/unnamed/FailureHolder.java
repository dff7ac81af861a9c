/*
 * Holds a single Throwable in an immutable field.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        this.cause = cause;
    }
}
