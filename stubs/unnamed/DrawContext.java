package unnamed;

/** Part of the UI layer that replaces compose-ui's DrawContext: what a draw scope draws on, as its transform moves it. */
public final class DrawContext {
    public final Transform transform;

    public DrawContext(Transform transform) {
        this.transform = transform;
    }
}
