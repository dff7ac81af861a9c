package unnamed;

/** Part of the UI layer that replaces compose-ui: the axes that a fill modifier fills. */
public enum FillAxis {
    Horizontal,
    Vertical,
    Both
}
