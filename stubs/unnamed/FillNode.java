package unnamed;

/** Part of the UI layer that replaces compose-ui: the node of a fill modifier (ShapeElement). */
public final class FillNode extends ModifierNode {
    public FillAxis shape;
    public float fraction;

    @Override
    public void apply(ContentHost host) {
        if (shape != FillAxis.Vertical) {
            host.fillWidth = fraction;
        }
        if (shape != FillAxis.Horizontal) {
            host.fillHeight = fraction;
        }
    }
}
