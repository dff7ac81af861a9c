package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Part of the UI layer that replaces compose-ui: the semantics keys a node carries. */
public final class SemanticsConfig {
    public final Set<Object> props = new HashSet<>();
}
