/*
 * Routes platform drag events into a tree of drag-and-drop nodes under rootNode. On start it
 * visits the tree to collect acceptance, then notifies the nodes in pendingNodes. Location, enter,
 * exit and drop events go to the root alone. On end every node is visited and the pending set is
 * cleared, so each drag starts with it empty.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import androidx.collection.ArraySet;

import java.util.Iterator;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

public final class DragEventHandler implements View.OnDragListener, DragDropManager {
    public final DragDropNode rootNode;
    public final ArraySet pendingNodes;
    public final DragRootModifier modifier;

    /**
     * The root starts at size zero, and modifier wraps that same root object.
     */
    public DragEventHandler(Function3 starter) {
        DragDropNode root = new DragDropNode();
        root.size = 0L;
        this.rootNode = root;
        this.pendingNodes = new ArraySet(0);
        this.modifier = new DragRootModifier(this.rootNode);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        EventHolder dragEvent = new EventHolder(event, (byte) 12);
        int action = event.getAction();
        TraversalDecision proceed = TraversalDecision.ContinueTraversal;
        ArraySet pending = this.pendingNodes;
        DragDropNode root = this.rootNode;
        // only started and drop return a meaningful result
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED: {
                // The visitor sets this when any node accepts; returning it from the started event
                // tells the platform whether to keep sending events for this drag.
                Ref.BooleanRef accepted = new Ref.BooleanRef();
                DragStartVisitor visitor = new DragStartVisitor(dragEvent, root, accepted);
                // The root is tested first, and its descendants are visited only if it lets
                // traversal continue.
                if (visitor.invoke(root) == proceed) {
                    NodeTraversal.visitDescendants(root, visitor);
                }

                boolean result = accepted.element;
                // Pending nodes are told the drag started only after the visit, in the set's
                // iteration order.
                Iterator iterator = pending.iterator();

                while(iterator.hasNext()) {
                    ((DragDropNode)iterator.next()).onStarted();
                }

                return result;
            }
            case DragEvent.ACTION_DRAG_LOCATION:
                root.onMoved(dragEvent);
                return false;
            case DragEvent.ACTION_DROP:
                // The root's answer reports whether the drop was taken.
                return root.onDrop();
            case DragEvent.ACTION_DRAG_ENDED: {
                DragEndVisitor visitor = new DragEndVisitor(dragEvent);
                if (visitor.invoke(root) == proceed) {
                    NodeTraversal.visitDescendants(root, visitor);
                }

                // Cleared after the end visit so nodes from this drag don't carry into the next
                // one.
                pending.clear();
                return false;
            }
            case DragEvent.ACTION_DRAG_ENTERED:
                root.onEntered();
                return false;
            case DragEvent.ACTION_DRAG_EXITED:
                root.onExited();
                return false;
            default:
                return false;
        }
    }
}
