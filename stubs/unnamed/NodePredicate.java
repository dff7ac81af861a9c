package unnamed;

/** Part of the UI layer that replaces compose-ui: what a subtree visit asks each node it looks for. */
public interface NodePredicate {
    /** True to stop the visit below node. */
    boolean test(ModifierNode node);
}
