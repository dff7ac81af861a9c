package unnamed;

/** The store's shapes: cards, icon placeholders and tool cards. */
public final class ShapeSet {
    public final CornerShape cardShape;
    public final CornerShape iconShape;
    public final CornerShape toolShape;

    public ShapeSet(CornerShape cardShape, CornerShape iconShape, CornerShape toolShape) {
        this.cardShape = cardShape;
        this.iconShape = iconShape;
        this.toolShape = toolShape;
    }
}
