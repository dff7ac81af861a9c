package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Part of the UI layer that replaces compose-foundation's text selection: whether a selection
 * handle shows, which is while its position is known. The kind byte tells the two call sites apart.
 */
public final class HandleVisible implements Function0<Boolean> {
    /** The offset whose two halves are NaN. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public final OffsetProvider position;
    public final byte kind;

    public HandleVisible(OffsetProvider position, byte kind) {
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return position.provide() != UNSPECIFIED;
    }
}
