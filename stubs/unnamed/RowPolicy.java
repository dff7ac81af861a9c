package unnamed;

/** Part of the UI layer that replaces compose-foundation: the measure policy of a row. */
public final class RowPolicy extends LinearPolicy {
    public RowPolicy(RowArrangement arrangement, RowAlign alignment) {
        super(false, (Arrangement) arrangement, alignment.bias);
    }
}
