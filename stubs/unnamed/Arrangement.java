package unnamed;

/**
 * Part of the UI layer that replaces compose-foundation: the spacing along a row or a column.
 * Bias 0 packs the children at the start, 1 in the middle; evenly spreads the room left.
 */
public class Arrangement implements ColumnArrangement, RowArrangement {
    public final float spacing;
    public final int bias;
    public final boolean evenly;

    public Arrangement(float spacing, int bias, boolean evenly) {
        this.spacing = spacing;
        this.bias = bias;
        this.evenly = evenly;
    }

    /** The start of each child along size, for children of the given sizes and gap. */
    public int[] arrange(int size, int[] sizes, int gap) {
        int used = gap * Math.max(0, sizes.length - 1);
        for (int s : sizes) {
            used += s;
        }
        int free = Math.max(0, size - used);
        int space = evenly ? free / (sizes.length + 1) : 0;
        int position = evenly ? space : free * bias / 2;
        int[] positions = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            positions[i] = position;
            position += sizes[i] + gap + space;
        }
        return positions;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Arrangement && ((Arrangement) other).spacing == spacing
                && ((Arrangement) other).bias == bias && ((Arrangement) other).evenly == evenly;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(spacing) * 31 + bias * 2 + (evenly ? 1 : 0);
    }
}
