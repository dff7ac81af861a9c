package unnamed;

/**
 * Stand-in for compose-ui's Constraints (part of the UI layer that replaces compose-ui): a packed
 * long. Bits 0-1 are zero, min width sits in bits 2-16, min height in 17-32, max width in 33-47 and
 * max height in 48-63; a max is stored plus one, and 0 there means no bound.
 */
public final class ConstraintsUtils {
    public static final int INFINITY = Integer.MAX_VALUE;

    private ConstraintsUtils() {
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ((long) minWidth << 2) | ((long) minHeight << 17) | (stored(maxWidth) << 33) | (stored(maxHeight) << 48);
    }

    /** The mask says which arguments take their default: 0 for the minimums, no bound for the maximums. */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create((mask & 1) != 0 ? 0 : minWidth, (mask & 2) != 0 ? INFINITY : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight, (mask & 8) != 0 ? INFINITY : maxHeight);
    }

    private static long stored(int max) {
        return max == INFINITY ? 0 : Math.min(max, 0x7FFE) + 1;
    }

    public static int minWidth(long constraints) {
        return (int) (constraints >>> 2) & 0x7FFF;
    }

    public static int minHeight(long constraints) {
        return (int) (constraints >>> 17) & 0xFFFF;
    }

    public static int maxWidth(long constraints) {
        int storedMax = (int) (constraints >>> 33) & 0x7FFF;
        return storedMax == 0 ? INFINITY : storedMax - 1;
    }

    public static int maxHeight(long constraints) {
        int storedMax = (int) (constraints >>> 48) & 0xFFFF;
        return storedMax == 0 ? INFINITY : storedMax - 1;
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != INFINITY;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != INFINITY;
    }

    public static int coerce(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
