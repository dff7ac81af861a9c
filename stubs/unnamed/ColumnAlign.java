package unnamed;

/** Part of the UI layer that replaces compose-ui: where a column puts a narrower child (0 start, 1 center, 2 end). */
public final class ColumnAlign {
    public final int bias;

    public ColumnAlign(int bias) {
        this.bias = bias;
    }

    public int align(int space) {
        return space * bias / 2;
    }
}
