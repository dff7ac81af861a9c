package unnamed;

/** Part of the UI layer that replaces compose-ui: a measured child, placed by its parent's policy. */
public class Placeable {
    public final int width;
    public final int height;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Puts the child at x, y inside its parent's content area; a size with no view behind it has nothing to move. */
    public void placeAt(int x, int y) {
    }
}
