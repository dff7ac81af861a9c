package unnamed;

/** Part of the UI layer that replaces compose-ui: the state of a node that composes its own children. */
public final class SubcomposeState {
    public boolean active;

    public void reset(boolean keepActive) {
        active = keepActive;
    }
}
