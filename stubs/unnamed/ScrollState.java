package unnamed;

/** Part of the UI layer that replaces compose-foundation: how far a scrolling node is scrolled. */
public final class ScrollState {
    public int value;
}
