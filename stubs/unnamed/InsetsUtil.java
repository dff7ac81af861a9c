package unnamed;

/** Part of the UI layer that replaces compose-foundation: padding for the system bars. */
public final class InsetsUtil {
    private InsetsUtil() {
    }

    public static UiModifier insets(UiModifier modifier) {
        return modifier.then(new ModifierElement(ModifierElement.INSETS, null, null, null));
    }
}
