package unnamed;

/** Part of the UI layer that replaces compose-foundation's BorderStroke: a border's width (dp) and brush. */
public final class BorderStroke {
    public final float width;
    public final SolidColor brush;

    public BorderStroke(float width, SolidColor brush) {
        this.width = width;
        this.brush = brush;
    }
}
