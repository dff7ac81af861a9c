package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Part of the UI layer that replaces compose-ui: the layout nodes whose bounds the owner tracks. */
public final class RectTracker {
    public final Set<ContentHost> nodes = new HashSet<>();

    public void add(ContentHost node) {
        nodes.add(node);
    }

    public void remove(ContentHost node) {
        nodes.remove(node);
    }
}
