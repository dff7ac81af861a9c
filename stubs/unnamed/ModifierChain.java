package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-ui: the modifier nodes of one layout node, head to tail. */
public final class ModifierChain {
    public ModifierNode head;
    public ModifierNode tail;

    /** Detaches the old nodes and attaches one node per element, in order. */
    public void replace(List<UiModifier> elements) {
        for (ModifierNode node = head; node != null; node = node.child) {
            node.runDetach();
            node.markDetached();
        }
        head = tail = null;
        for (UiModifier element : elements) {
            ModifierNode node = ((NodeElement) element).create();
            node.parent = tail;
            if (tail == null) {
                head = node;
            } else {
                tail.child = node;
            }
            tail = node;
        }
        runAttach();
    }

    public boolean has(int kind) {
        for (ModifierNode node = head; node != null; node = node.child) {
            if ((node.kindSet & kind) != 0) {
                return true;
            }
        }
        return false;
    }

    public void runAttach() {
        for (ModifierNode node = head; node != null; node = node.child) {
            node.markAttached();
        }
    }
}
