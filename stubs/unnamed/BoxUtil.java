package unnamed;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces compose-foundation: row measure policies. */
public final class BoxUtil {
    private BoxUtil() {
    }

    public static RowPolicy rowPolicy(RowArrangement arrangement, RowAlign alignment, Composer composer, int changed) {
        return new RowPolicy(arrangement, alignment);
    }

    /** A box with nothing in it: its modifier alone gives it size and background. */
    public static void box(UiModifier modifier, Composer composer, int changed) {
        ContentHost.emit(composer, null, modifier, null, null);
    }
}
