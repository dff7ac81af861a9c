package unnamed;

public final class ActionRunnable implements Runnable {
    public final FontLoadCallback target;

    public final byte actionCode;

    public ActionRunnable(FontLoadCallback target, int actionCode) {
        this.target = target;
        // The code is narrowed to a byte, so values outside -128..127 wrap around.
        this.actionCode = (byte) actionCode;
    }

    @Override
    public final void run() {
        this.target.onFailed(this.actionCode);
    }
}
