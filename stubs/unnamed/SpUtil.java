package unnamed;

/** Part of the UI layer that replaces compose-ui: text sizes in sp, 0 meaning the default. */
public final class SpUtil {
    private SpUtil() {
    }

    public static long sp(int value) {
        return (1L << 32) | Float.floatToRawIntBits(value);
    }

    public static float value(long sp) {
        return Float.intBitsToFloat((int) sp);
    }
}
