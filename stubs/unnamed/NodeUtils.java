package unnamed;

import android.view.View;

import androidx.compose.runtime.collection.MutableVector;

/** Part of the UI layer that replaces compose-ui's DelegatableNode helpers: from a modifier node to its layout node. */
public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * The coordinator of the layout node whose chain holds node, for the node kind asked (2: layout);
     * its wrapped coordinator draws the node's content, the same view here.
     */
    public static LayoutCoordinator requireCoordinator(ModifierNode node, int kind) {
        ContentHost host = node.node.host;
        if (host == null) {
            throw new IllegalStateException("the modifier node is in no layout node");
        }
        return new LayoutCoordinator(host, new LayoutCoordinator(host, null));
    }

    /** Pushes the first modifier node of each child of node's layout node, the last child first. */
    public static void addChildren(MutableVector stack, ModifierNode node) {
        ContentHost host = node.node.host;
        if (host == null) {
            return;
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            View child = host.getChildAt(i);
            if (child instanceof ContentHost && ((ContentHost) child).nodes.head != null) {
                stack.add(((ContentHost) child).nodes.head);
            }
        }
    }

    /** Takes the last entry off stack; null when there is none (or no stack). */
    public static ModifierNode popOrNull(MutableVector stack) {
        if (stack == null || stack.getSize() == 0) {
            return null;
        }
        return (ModifierNode) stack.removeAt(stack.getSize() - 1);
    }
}
