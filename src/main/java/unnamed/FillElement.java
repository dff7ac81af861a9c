package unnamed;

public final class FillElement extends NodeElement {
    public final FillAxis direction;

    public FillElement(FillAxis direction) {
        this.direction = direction;
    }

    @Override
    public final ModifierNode create() {
        FillNode node = new FillNode();
        node.direction = this.direction;
        // fraction is always 1.0, in both create and update
        node.fraction = 1.0F;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof FillElement) {
            FillAxis otherDirection = ((FillElement)other).direction;
            // equality compares direction by identity; hashCode stays consistent, because the same
            // object has the same hash
            if (this.direction == otherDirection) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void update(ModifierNode node) {
        FillNode fillNode = (FillNode)node;
        fillNode.direction = this.direction;
        fillNode.fraction = 1.0F;
    }

    @Override
    public final int hashCode() {
        // the constant fraction adds a fixed amount, so only direction changes the hash
        return this.direction.hashCode() * 31 + Float.hashCode(1.0F);
    }
}
