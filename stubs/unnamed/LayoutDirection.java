package unnamed;

/** Part of the UI layer that replaces compose-ui. */
public enum LayoutDirection {
    Ltr,
    Rtl
}
