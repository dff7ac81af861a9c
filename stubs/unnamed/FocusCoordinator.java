package unnamed;

/** Part of the UI layer that replaces compose-ui's FocusOwner: moves the focus between a host's views. */
public interface FocusCoordinator {
    /** Moves the focus to the next view (direction 1) or the previous one (2); true when it moved. */
    boolean moveFocus(int direction, boolean force);
}
