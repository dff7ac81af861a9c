package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-ui: the empty modifier that chains start from. */
public final class EmptyModifier implements UiModifier {
    public static final EmptyModifier empty = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public void collect(List<UiModifier> out) {
    }
}
