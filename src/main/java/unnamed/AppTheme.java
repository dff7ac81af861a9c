package unnamed;

/** The store's colours (ARGB) and shapes, and the theme palette its screens are composed with. */
public final class AppTheme {
    public static final long secondaryText = 0xFF5F6B76L;
    public static final long updateColor = 0xFFA15C00L;
    public static final long okColor = 0xFF2E7D32L;
    public static final long cardColor = 0xFFFFFFFFL;
    public static final long borderColor = 0xFFD5DCE3L;
    public static final long accentColor = 0xFF1F5F8BL;
    public static final long noticeColor = 0xFFC62828L;
    public static final ShapeSet shapes = new ShapeSet(new CornerShape(12.0F), new CornerShape(10.0F), new CornerShape(16.0F));
    public static final ThemePalette palette = new ThemePalette(accentColor, 0xFFFFFFFFL, 0xFFF4F6F8L, 0xFF1B1B1FL);

    private AppTheme() {
    }
}
