/*
 * Holds the modifier-node bookkeeping for one owner. A static depth-first walk searches a node's
 * subtree for nodes carrying kind bit 32, and the walk below a branch ends once a matching
 * delegate is found there. scheduleUpdate queues one pending action on the owner that clears the
 * scheduled flag.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModifierNodeChain {
    public final NodeOwner owner;
    public boolean scheduled;
    public MutableVector dirtyQueue;
    public MutableVector measureQueue;
    public MutableVector drawQueue;
    public MutableVector updateQueue;

    public ModifierNodeChain(NodeOwner owner) {
        this.owner = owner;
    }

    /**
     * Requires an attached node. It walks descendants with an explicit stack (initial capacity
     * 16). Only branches whose aggregateChildKindSet has bit 32 are scanned along their child
     * chain; children of every branch without a match are pushed afterwards.
     */
    public static void visitSubtreeIf(ModifierNode node, NodePredicate predicate) {
        if (!node.node.attached) {
            throw new IllegalStateException("visitSubtreeIf called on an unattached node");
        }
        MutableVector nodeStack = new MutableVector(new ModifierNode[16], 0);
        ModifierNode self = node.node;
        ModifierNode child = self.child;
        // Without a direct child the walk starts from the node's children; otherwise it starts
        // from that child alone.
        if (child == null) {
            NodeUtils.addChildren(nodeStack, self);
        } else {
            nodeStack.add(child);
        }
        outer:
        while (true) {
            int size = nodeStack.getSize();
            if (size == 0) {
                return;
            }
            // Popping from the end makes the walk last-in first-out, so it goes depth-first.
            ModifierNode branch = (ModifierNode) nodeStack.removeAt(size - 1);
            // A branch without bit 32 in its aggregate set is not scanned, but its children are
            // still pushed below.
            if ((branch.aggregateChildKindSet & 32) != 0) {
                // Follows child links only while nodes stay attached; the first unattached node
                // ends the scan of that branch.
                for (ModifierNode chainNode = branch;
                     chainNode != null && chainNode.attached;
                     chainNode = chainNode.child) {
                    if ((chainNode.kindSet & 32) != 0) {
                        MutableVector pending = null;
                        ModifierNode next = chainNode;
                        while (next != null) {
                            if (next instanceof DelegateNode) {
                                // A matching node stops the walk below this branch.
                                if (((DelegateNode) next).target().matches(predicate)) {
                                    continue outer;
                                }
                            } else if ((next.kindSet & 32) != 0
                                    && (next instanceof ContainerNode)) {
                                // Counts the delegates that carry bit 32. With exactly one, next
                                // becomes that delegate and the loop goes on with it directly.
                                // With two or more, all of them go into pending; e.g. delegates A
                                // and B give pending [A, B], and B is taken first.
                                ModifierNode delegate = ((ContainerNode) next).delegate;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            next = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new ModifierNode[16], 0);
                                            }
                                            if (next != null) {
                                                pending.add(next);
                                                next = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Takes the next node from pending; the inner loop ends when this
                            // yields null.
                            next = NodeUtils.popOrNull(pending);
                        }
                    }
                }
            }
            NodeUtils.addChildren(nodeStack, branch);
        }
    }

    /**
     * Does nothing while an update is already scheduled. Otherwise it sets the flag and adds an
     * action that clears it, so a call made after that action runs can schedule again.
     */
    public final void scheduleUpdate() {
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;
        Function0 runnable = () -> { this.scheduled = false; return Unit.INSTANCE; };
        MutableVector pendingActions = this.owner.pendingActions;
        if (pendingActions.contains(runnable)) {
            return;
        }
        pendingActions.add(runnable);
    }
}
