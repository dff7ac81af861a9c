/*
 * Applies composition changes to a tree of ContentHost nodes. current is the node being edited:
 * down pushes it on nodeStack and descends, up pops back, and inserts, moves and removals act on
 * current's children. Nodes are inserted top-down only, since insertBottomUp is empty. reuse
 * prepares a recycled node and gives it a fresh semantics id, registering it again with the owner,
 * the rect tracker and autofill. onEndChanges tells the root's owner a batch is done, and clear
 * resets to an empty root.
 */
package unnamed;

import android.view.View;

import androidx.collection.MutableIntSet;
import androidx.compose.runtime.Applier;

import java.util.ArrayList;

public final class NodeApplier implements Applier {
    public final Object root;
    public final ArrayList nodeStack;
    /**
     * Starts at root and returns there only through balanced down and up calls.
     */
    public Object current;

    public NodeApplier(ContentHost root) {
        this.root = root;
        this.nodeStack = new ArrayList();
        this.current = root;
    }

    @Override
    public void insertTopDown(int index, Object node) {
        ((ContentHost)this.current).insertAt(index, (ContentHost)node);
    }

    @Override
    public void down(Object node) {
        this.nodeStack.add(this.current);
        this.current = node;
    }

    @Override
    public void reuse() {
        ContentHost node = (ContentHost)this.current;
        ModifierChain nodes = node.nodes;
        if (!node.isAttached()) {
            Checks.illegalState("onReuse is only expected on attached node");
        }

        InteropViewHolder holder = node.interopView;
        if (holder != null) {
            View view = holder.view;
            // A view that has left its holder is added back; a view still in place runs the
            // holder's reuse action instead.
            if (view.getParent() != holder) {
                holder.addView(view);
            } else {
                holder.reuseAction.invoke();
            }
        }

        SubcomposeState subcompose = node.subcomposeState;
        if (subcompose != null) {
            subcompose.reset(false);
        }

        node.computingSemantics = false;
        // A deactivated node only has its flag cleared; an active one has its modifier chain
        // reset, detached and marked detached, in that order.
        if (node.deactivated) {
            node.deactivated = false;
        } else {
            // reset and detach every attached modifier node
            ModifierNode head = node.nodes.head;
            // These are three separate passes from head to child, so every node's state is reset
            // before any detach runs, and every detach runs before any node is marked.
            for (ModifierNode chainNode = head; chainNode != null; chainNode = chainNode.child) {
                if (chainNode.attached) {
                    chainNode.resetState();
                }
            }

            for (ModifierNode chainNode = head; chainNode != null; chainNode = chainNode.child) {
                if (chainNode.attached) {
                    chainNode.runDetach();
                }
            }

            for (; head != null; head = head.child) {
                if (head.attached) {
                    head.markDetached();
                }
            }
        }

        // The old id is kept so the node can be removed from the owner's registry and the autofill
        // set after a new id is assigned.
        int oldId = node.semanticsId;
        NodeOwner owner = node.owner;
        if (owner != null) {
            RectTracker rectManager = ((ComposeHostView)owner).getRectManager();
            if (rectManager != null) {
                // The node leaves rect tracking before the id changes and is added back at the
                // end.
                rectManager.remove(node);
            }
        }

        // Ids come from a shared atomic counter, so the new id differs from ids this counter has
        // already issued.
        node.semanticsId = SemanticsIdGenerator.nextId.addAndGet(1);
        NodeOwner idOwner = node.owner;
        if (idOwner != null) {
            ComposeHostView hostView = (ComposeHostView)idOwner;
            hostView.getLayoutNodes().remove(oldId);
            hostView.getLayoutNodes().set(node.semanticsId, node);
        }

        // Attach marking walks from tail to parent, the reverse direction of the detach passes.
        for (ModifierNode chainNode = nodes.tail; chainNode != null; chainNode = chainNode.parent) {
            chainNode.markAttached();
        }

        nodes.runAttach();
        // Semantics are invalidated only when the chain reports kind 8.
        if (nodes.has(8)) {
            node.invalidateSemantics();
        }

        ContentHost.scheduleRemeasure(node);
        NodeOwner autofillOwner = node.owner;
        if (autofillOwner != null) {
            AutofillController autofill = ((ComposeHostView)autofillOwner).getAutofillManager();
            if (autofill != null) {
                ComposeHostView hostView = autofill.view;
                PlatformAutofill platform = autofill.platform;
                MutableIntSet shownIds = autofill.shownIds;
                // Autofill is told the old id is hidden and, if the node is still an autofill
                // target, that the new id is shown.
                if (shownIds.remove(oldId)) {
                    platform.notifyVisibilityChanged(hostView, oldId, false);
                }

                SemanticsConfig config = node.getSemanticsConfig();
                if (config != null && config.props.contains(SemanticsKeys.autofillTarget)) {
                    shownIds.add(node.semanticsId);
                    platform.notifyVisibilityChanged(hostView, node.semanticsId, true);
                }
            }
        }

        NodeOwner rectOwner = node.owner;
        if (rectOwner != null) {
            RectTracker rectManager = ((ComposeHostView)rectOwner).getRectManager();
            if (rectManager != null) {
                rectManager.add(node);
            }
        }
    }

    @Override
    public void insertBottomUp(int index, Object node) {
    }

    @Override
    public void onEndChanges() {
        NodeOwner owner = ((ContentHost)this.root).owner;
        if (owner != null) {
            ((ComposeHostView)owner).onEndApplyChanges();
        }

    }

    @Override
    public void move(int from, int to, int count) {
        ((ContentHost)this.current).move(from, to, count);
    }

    @Override
    public Object getCurrent() {
        return this.current;
    }

    @Override
    public void remove(int index, int count) {
        ((ContentHost)this.current).removeAt(index, count);
    }

    @Override
    public void up() {
        ArrayList stack = this.nodeStack;
        // Pops the node saved by the matching down; an up with an empty stack throws, because the
        // index is -1.
        this.current = stack.remove(stack.size() - 1);
    }

    /**
     * Empties the stack and the root, so the next changes start from the root with no children.
     */
    public final void clear() {
        this.nodeStack.clear();
        this.current = this.root;
        ((ContentHost)this.root).removeAll();
    }
}
