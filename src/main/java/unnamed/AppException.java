package unnamed;

/** A failure the user is told of by a string resource of the app. */
public final class AppException extends RuntimeException {
    public final int messageRes;

    public AppException(int messageRes) {
        this.messageRes = messageRes;
    }
}
