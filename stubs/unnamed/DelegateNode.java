package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's modifier node kinds: a node that a subtree visit
 * looks for; it answers the visit itself.
 */
public abstract class DelegateNode extends ModifierNode {
    /** The node the visit asks: this one. */
    public DelegateNode target() {
        return this;
    }

    /** Whether the visit stops at this node, as predicate says. */
    public boolean matches(NodePredicate predicate) {
        return predicate.test(this);
    }
}
