package unnamed;

/** Part of the UI layer that replaces compose-foundation: the measure policy of a column. */
public final class ColumnPolicy extends LinearPolicy {
    public ColumnPolicy(ColumnArrangement arrangement, ColumnAlign alignment) {
        super(true, (Arrangement) arrangement, alignment.bias);
    }
}
