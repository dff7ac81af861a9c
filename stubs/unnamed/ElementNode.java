package unnamed;

/** Part of the UI layer that replaces compose-ui: the chain node of an element that keeps its values itself. */
public final class ElementNode extends ModifierNode {
    public UiModifier element;

    public ElementNode(UiModifier element) {
        this.element = element;
    }

    @Override
    public void apply(ContentHost host) {
        if (element instanceof WeightModifier) {
            host.weight = (WeightModifier) element;
        } else {
            ((ModifierElement) element).apply(host);
        }
    }
}
