package unnamed;

/** Part of the UI layer that replaces compose-foundation: fill and size modifiers. */
public final class SizeSpec {
    public static final FillElement fillWidth = new FillElement(FillAxis.Horizontal);
    public static final FillElement fillSize = new FillElement(FillAxis.Both);

    private SizeSpec() {
    }

    public static UiModifier height(UiModifier modifier, float dp) {
        return modifier.then(new ModifierElement(ModifierElement.SIZE, new float[]{-1, dp}, null, null));
    }

    public static UiModifier width(UiModifier modifier, float dp) {
        return modifier.then(new ModifierElement(ModifierElement.SIZE, new float[]{dp, -1}, null, null));
    }

    /**
     * At least minWidth by minHeight dp, at most maxWidth by maxHeight; the mask leaves minWidth (1),
     * minHeight (2), maxWidth (4) and maxHeight (8) unbounded. This layer sizes a node exactly, so
     * the node takes its bounded minimum (its maximum when that alone is bounded).
     */
    public static UiModifier sizeIn(UiModifier modifier, float minWidth, float minHeight, float maxWidth,
            float maxHeight, int mask) {
        float width = (mask & 1) == 0 ? minWidth : (mask & 4) == 0 ? maxWidth : -1;
        float height = (mask & 2) == 0 ? minHeight : (mask & 8) == 0 ? maxHeight : -1;
        return modifier.then(new ModifierElement(ModifierElement.SIZE, new float[]{width, height}, null, null));
    }

    public static UiModifier size(UiModifier modifier, float dp) {
        return modifier.then(new ModifierElement(ModifierElement.SIZE, new float[]{dp, dp}, null, null));
    }
}
