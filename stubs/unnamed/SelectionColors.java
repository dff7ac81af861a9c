package unnamed;

/** Part of the UI layer that replaces compose-foundation's TextSelectionColors: handle and highlight colours. */
public final class SelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
