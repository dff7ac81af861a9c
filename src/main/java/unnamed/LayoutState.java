package unnamed;

/**
 * The layout state a LayoutStateProvider exposes. No caller reads a member of it.
 */
public interface LayoutState {
}
