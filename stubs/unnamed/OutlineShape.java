package unnamed;

/** Part of the UI layer that replaces compose-ui: the axes that a fill modifier fills. */
public enum OutlineShape {
    Horizontal,
    Vertical,
    Both
}
