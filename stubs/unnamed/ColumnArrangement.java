package unnamed;

/** Part of the UI layer that replaces compose-foundation: how a column spaces its children. */
public interface ColumnArrangement {
}
