package unnamed;

public final class ActionRunnable implements Runnable {
    public final FontLoadCallback callback;

    public final byte reason;

    public ActionRunnable(FontLoadCallback callback, int reason) {
        this.callback = callback;
        // The reason is narrowed to a byte, so values outside -128..127 wrap around.
        this.reason = (byte) reason;
    }

    @Override
    public final void run() {
        this.callback.onFailed(this.reason);
    }
}
