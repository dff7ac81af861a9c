/*
 * Runnable that, when run, hands its stored code and argument to the owner's callback through
 * ResultCallback.onNotify.
 */
package unnamed;

public final class DelayedCallback implements Runnable {

    public final AssetStreamLoader owner;
    public final byte code;
    public final Object argument;

    public DelayedCallback(AssetStreamLoader owner, int code, Object argument) {
        this.owner = owner;
        // Keeps only the low 8 bits, so 300 arrives as 44.
        this.code = (byte) code;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ((ResultCallback) owner.callback).onNotify(code, argument);
    }
}
