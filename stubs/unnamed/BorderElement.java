package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-foundation's border modifier: a line of a brush around a shape. */
public final class BorderElement implements UiModifier {
    public final float width;
    public final SolidColor brush;
    public final CornerShape shape;

    public BorderElement(float width, SolidColor brush, CornerShape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public void collect(List<UiModifier> out) {
        out.add(new ModifierElement(ModifierElement.BORDER, new float[]{width}, brush.value, shape));
    }
}
