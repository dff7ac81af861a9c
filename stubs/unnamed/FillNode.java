package unnamed;

/** Part of the UI layer that replaces compose-ui: the node of a fill modifier (FillElement). */
public final class FillNode extends ModifierNode {
    public FillAxis direction;
    public float fraction;

    @Override
    public void apply(ContentHost host) {
        if (direction != FillAxis.Vertical) {
            host.fillWidth = fraction;
        }
        if (direction != FillAxis.Horizontal) {
            host.fillHeight = fraction;
        }
    }
}
