package unnamed;

/** Part of the UI layer that replaces compose-ui: the node of a fill modifier (ShapeElement). */
public final class ShapeNode extends ModifierNode {
    public OutlineShape shape;
    public float fraction;

    @Override
    public void apply(ContentHost host) {
        if (shape != OutlineShape.Vertical) {
            host.fillWidth = fraction;
        }
        if (shape != OutlineShape.Horizontal) {
            host.fillHeight = fraction;
        }
    }
}
