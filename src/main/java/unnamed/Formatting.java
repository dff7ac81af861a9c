package unnamed;

/**
 * String building shared by toString methods.
 */
public final class Formatting {
    private Formatting() {
    }

    /** prefix, then value in decimal, then suffix. */
    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
