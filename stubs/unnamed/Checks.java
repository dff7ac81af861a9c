package unnamed;

/** Part of the UI layer that replaces compose-ui: failed preconditions. */
public final class Checks {
    private Checks() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
