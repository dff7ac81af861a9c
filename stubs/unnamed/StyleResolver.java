package unnamed;

/** Part of the UI layer that replaces compose-ui's text: a text style with its defaults filled in. */
public final class StyleResolver {
    private StyleResolver() {
    }

    /**
     * The style with what it leaves to default set: black text of this layer's size (15 sp) in the
     * normal weight. Text runs left to right here, so the direction changes nothing else.
     */
    public static TextStyleSpec resolve(TextStyleSpec style, LayoutDirection direction) {
        return new TextStyleSpec(style.color != 0 ? style.color : 0xFF000000L,
                style.fontSize != 0 ? style.fontSize : SpUtil.sp(15),
                style.fontWeight != null ? style.fontWeight : TextWeight.NORMAL, style.letterSpacing, style.textAlign,
                style.lineHeight, 0);
    }
}
