package unnamed;

import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces compose-foundation: children a fixed gap apart, aligned by the lambda. */
public final class SpacedArrangement extends Arrangement {
    public final Function2 alignment;

    public SpacedArrangement(float dp, Function2 alignment) {
        super(dp, 0, false);
        this.alignment = alignment;
    }

    @Override
    public int[] arrange(int size, int[] sizes, int gap) {
        int[] positions = super.arrange(size, sizes, gap);
        int used = sizes.length == 0 ? 0 : positions[sizes.length - 1] + sizes[sizes.length - 1];
        int offset = (Integer) alignment.invoke(size - used, LayoutDirection.Ltr);
        for (int i = 0; i < positions.length; i++) {
            positions[i] += offset;
        }
        return positions;
    }
}
