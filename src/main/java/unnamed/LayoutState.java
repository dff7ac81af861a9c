package unnamed;

/**
 * The layout state a LayoutStateProvider exposes. Its owner library is unknown, and no caller reads a member of it.
 */
public interface LayoutState {
}
