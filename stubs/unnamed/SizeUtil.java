package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-ui: the empty modifier that chains start from. */
public final class SizeUtil implements UiModifier {
    public static final SizeUtil empty = new SizeUtil();

    private SizeUtil() {
    }

    @Override
    public void collect(List<UiModifier> out) {
    }
}
