package unnamed;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces compose-ui: the key-hash write of a node, and a string builder. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static void applyKeyHash(int keyHash, Composer composer, NodeSetter setter, Composer same) {
        NodeUpdater.set(composer, keyHash, setter);
    }

    /** Writes the key hash into the current node; the caller has checked that it is new or changed. */
    public static void applyKeyHash(int keyHash, Composer composer, int value, NodeSetter setter) {
        composer.updateRememberedValue(value);
        composer.apply(value, setter);
    }

    /** prefix, a, separator, b, suffix: ("KRYPTOS:", 1, 3, "/", ":") gives "KRYPTOS:1/3:". */
    public static StringBuilder builder(String prefix, int a, int b, String separator, String suffix) {
        return new StringBuilder(prefix).append(a).append(separator).append(b).append(suffix);
    }
}
