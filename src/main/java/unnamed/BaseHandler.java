package unnamed;

public abstract class BaseHandler {
    public static final NoOpHandler NO_OP = new NoOpHandler();

    public void onEvent(FrameEvent frameEvent, wp1 reporter) {
        // Throws NullPointerException if reporter is null; otherwise does nothing.
        reporter.getClass();
    }

    public void onCancel(Session session) {
        // Cancelling completes the session with code 8 and no payload.
        session.complete(8, null);
    }
}
