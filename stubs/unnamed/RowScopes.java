package unnamed;

/** Part of the UI layer that replaces compose-foundation's RowScope: a child's weight in a row. */
public final class RowScopes {
    private RowScopes() {
    }

    public static UiModifier weight(float weight) {
        return new WeightModifier(weight, true);
    }
}
