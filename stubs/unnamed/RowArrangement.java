package unnamed;

/** Part of the UI layer that replaces compose-foundation: how a row spaces its children. */
public interface RowArrangement {
}
