package unnamed;

/** Part of the UI layer that replaces compose-ui: where a row puts a lower child (0 top, 1 center, 2 bottom). */
public final class RowAlign {
    public final int bias;

    public RowAlign(int bias) {
        this.bias = bias;
    }

    public int align(int space) {
        return space * bias / 2;
    }
}
