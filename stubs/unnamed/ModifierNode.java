package unnamed;

/**
 * Part of the UI layer that replaces compose-ui: one node of a layout node's modifier chain. Its
 * apply writes what it stands for (padding, size, fill, background ...) into the layout node.
 */
public class ModifierNode {
    public ModifierNode node = this;
    public ModifierNode parent;
    public ModifierNode child;
    public boolean attached;
    public int kindSet;
    public int aggregateChildKindSet;
    /** The layout node whose chain holds this node, kept by the nodes that need it once applied. */
    public ContentHost host;

    public void apply(ContentHost host) {
    }

    public void markAttached() {
        attached = true;
    }

    public void markDetached() {
        attached = false;
    }

    /** Called on attached nodes before they are detached for reuse; nothing is held to reset. */
    public void resetState() {
    }

    public void runDetach() {
    }
}
