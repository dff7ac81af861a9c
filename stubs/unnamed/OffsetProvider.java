package unnamed;

/** Part of the UI layer that replaces compose-foundation's OffsetProvider: where something is, as a packed Offset. */
public interface OffsetProvider {
    /** The position (x float bits upper, y lower), or the unspecified offset (both NaN). */
    long provide();
}
