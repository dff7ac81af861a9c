package unnamed;

/** Part of the UI layer that replaces material3: the button defaults. */
public final class ButtonStyle {
}
