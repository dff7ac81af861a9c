package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's Alignment (a BiasAlignment): where a box puts a
 * child smaller than itself, across (0 start, 1 center, 2 end) and down (0 top, 1 center, 2 bottom).
 */
public final class BoxAlignment {
    public final int horizontal;
    public final int vertical;

    public BoxAlignment(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /** The offset of a child that leaves freeX and freeY pixels of the box free. */
    public int x(int freeX) {
        return freeX * horizontal / 2;
    }

    public int y(int freeY) {
        return freeY * vertical / 2;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxAlignment && ((BoxAlignment) other).horizontal == horizontal
                && ((BoxAlignment) other).vertical == vertical;
    }

    @Override
    public int hashCode() {
        return horizontal * 3 + vertical;
    }

    @Override
    public String toString() {
        return "BoxAlignment(" + horizontal + ", " + vertical + ")";
    }
}
