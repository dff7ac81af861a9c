package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's Color: colours are ARGB longs, 0 meaning
 * unspecified, so transparent keeps its colour bits.
 */
public final class ColorMath {
    public static final long unspecified = 0L;
    public static final long transparent = 0x00FFFFFFL;

    private ColorMath() {
    }

    /** The colour of an ARGB int. */
    public static long fromArgb(int argb) {
        return argb & 0xFFFFFFFFL;
    }

    /** Whether two colours are the same colour. */
    public static boolean equal(long a, long b) {
        return a == b;
    }

    /** The colour with its alpha replaced. */
    public static long copy(float alpha, long color) {
        return (long) Math.round(alpha * 255) << 24 | (color & 0xFFFFFFL);
    }
}
