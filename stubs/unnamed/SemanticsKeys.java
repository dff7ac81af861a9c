package unnamed;

/** Part of the UI layer that replaces compose-ui: semantics keys. */
public final class SemanticsKeys {
    public static final Object autofillTarget = "autofillTarget";

    private SemanticsKeys() {
    }
}
