package unnamed;

/**
 * The result of a network check of a browser profile: ok when its pages can be shown, the status,
 * the start-up progress in percent and a detail line ("" for none).
 */
public final class ConnectionState {
    public final boolean ok;
    public final ConnectionStatus state;
    public final int progress;
    public final String detail;

    public ConnectionState(boolean ok, ConnectionStatus state, int progress, String detail) {
        this.ok = ok;
        this.state = state;
        this.progress = progress;
        this.detail = detail;
    }

    /** The form with defaults: the mask's bits 4 and 8 leave progress 0 and detail "". */
    public ConnectionState(boolean ok, ConnectionStatus state, Object unused, int defaults) {
        this(ok, state, 0, "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionState && ((ConnectionState) other).ok == ok
                && ((ConnectionState) other).state == state && ((ConnectionState) other).progress == progress
                && ((ConnectionState) other).detail.equals(detail);
    }

    @Override
    public int hashCode() {
        return (state.hashCode() * 31 + progress) * 31 + detail.hashCode();
    }
}
