package unnamed;

/**
 * Part of the UI layer that replaces compose-foundation's Selection: a selection from start to end;
 * reversed when its handles have crossed.
 */
public final class SelectionSpan {
    public final SelectionAnchor start;
    public final SelectionAnchor end;
    public final boolean reversed;

    public SelectionSpan(SelectionAnchor start, SelectionAnchor end, boolean reversed) {
        this.start = start;
        this.end = end;
        this.reversed = reversed;
    }
}
