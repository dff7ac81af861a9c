package unnamed;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces compose-foundation: column measure policies. */
public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    public static ColumnPolicy policy(ColumnArrangement arrangement, ColumnAlign alignment, Composer composer, int changed) {
        return new ColumnPolicy(arrangement, alignment);
    }
}
