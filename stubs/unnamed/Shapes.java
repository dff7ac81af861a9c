package unnamed;

/** Part of the UI layer that replaces material3's Shapes: the theme's corner shapes, smallest to largest. */
public final class Shapes {
    public final CornerShape extraSmall = new CornerShape(4.0F);
    public final CornerShape small = new CornerShape(8.0F);
    public final CornerShape medium = new CornerShape(12.0F);
    public final CornerShape large = new CornerShape(16.0F);
    public final CornerShape extraLarge = new CornerShape(28.0F);
}
