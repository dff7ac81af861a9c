package unnamed;

/** Part of the UI layer that replaces compose-ui: rounded corner shapes. */
public final class DpUtil {
    private DpUtil() {
    }

    /** A size in dp packed in a long: the width's float bits in the upper half, the height's in the lower. */
    public static long packSize(float width, float height) {
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
    }

    public static float sizeWidth(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float sizeHeight(long size) {
        return Float.intBitsToFloat((int) size);
    }

    public static CornerShape rounded(float dp) {
        return new CornerShape(dp);
    }
}
