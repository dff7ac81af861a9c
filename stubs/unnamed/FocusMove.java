package unnamed;

/** Part of the UI layer that replaces compose-ui's FocusDirection: where focus goes (1 next, 2 previous). */
public final class FocusMove {
    public final int direction;

    public FocusMove(int direction) {
        this.direction = direction;
    }
}
