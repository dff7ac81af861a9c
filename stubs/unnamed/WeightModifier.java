package unnamed;

/** Part of the UI layer that replaces compose-ui: a child's share of the room left in a row or column. */
public final class WeightModifier extends NodeElement {
    public final float weight;
    public final boolean fill;

    public WeightModifier(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public ModifierNode create() {
        return new ElementNode(this);
    }

    @Override
    public void update(ModifierNode node) {
        ((ElementNode) node).element = this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeightModifier && ((WeightModifier) other).weight == weight
                && ((WeightModifier) other).fill == fill;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(weight) * 31 + Boolean.hashCode(fill);
    }
}
