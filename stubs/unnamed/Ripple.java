package unnamed;

/**
 * Part of the UI layer that replaces compose-material-ripple's ripple(): how a pressed node shows
 * the press. The mask marks defaulted arguments (1 bounded, 2 radius, 4 colour); this layer's views
 * show their press with the platform's feedback.
 */
public final class Ripple {
    public final boolean bounded;
    public final float radius;
    public final long color;

    private Ripple(boolean bounded, float radius, long color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    public static Ripple create(float radius, int mask, long color, boolean bounded) {
        return new Ripple((mask & 1) != 0 || bounded, (mask & 2) != 0 ? Float.NaN : radius, (mask & 4) != 0 ? 0 : color);
    }
}
