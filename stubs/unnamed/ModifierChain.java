package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-ui: the modifier nodes of one layout node, head to tail. */
public final class ModifierChain {
    public ModifierNode head;
    public ModifierNode tail;

    /** Detaches the old nodes and attaches one node per element, in order. */
    public void replace(List<UiModifier> elements) {
        for (ModifierNode n = head; n != null; n = n.child) {
            n.runDetach();
            n.markDetached();
        }
        head = tail = null;
        for (UiModifier element : elements) {
            ModifierNode n = ((NodeElement) element).create();
            n.parent = tail;
            if (tail == null) {
                head = n;
            } else {
                tail.child = n;
            }
            tail = n;
        }
        runAttach();
    }

    public boolean has(int kind) {
        for (ModifierNode n = head; n != null; n = n.child) {
            if ((n.kindSet & kind) != 0) {
                return true;
            }
        }
        return false;
    }

    public void runAttach() {
        for (ModifierNode n = head; n != null; n = n.child) {
            n.markAttached();
        }
    }
}
