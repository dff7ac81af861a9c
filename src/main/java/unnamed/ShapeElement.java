package unnamed;

public final class ShapeElement extends NodeElement {
    public final FillAxis shape;

    public ShapeElement(FillAxis shape) {
        this.shape = shape;
    }

    @Override
    public final ModifierNode create() {
        FillNode node = new FillNode();
        node.shape = this.shape;
        // fraction is always 1.0, in both create and update
        node.fraction = 1.0F;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof ShapeElement) {
            FillAxis otherShape = ((ShapeElement)other).shape;
            // equality compares shape by identity; hashCode stays consistent, because the same
            // object has the same hash
            if (this.shape == otherShape) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void update(ModifierNode node) {
        FillNode shapeNode = (FillNode)node;
        shapeNode.shape = this.shape;
        shapeNode.fraction = 1.0F;
    }

    @Override
    public final int hashCode() {
        // the constant fraction adds a fixed amount, so only shape changes the hash
        return this.shape.hashCode() * 31 + Float.hashCode(1.0F);
    }
}
