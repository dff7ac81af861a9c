// Part of the UI layer that replaces compose-ui's drag and drop (DragAndDropManager, DragAndDropNode
// and their traversal): the tree of nodes a platform drag goes through, as DragEventHandler drives it.
// Every node of this layer takes the drags that start; it keeps the drag's progress.

package unnamed

import android.view.DragEvent

/** What manages the drags of a host view (DragEventHandler). */
interface DragDropManager

/** A platform drag event, as the nodes see it; the kind byte names its use (12: a drag event). */
class EventHolder(@JvmField val event: DragEvent, @JvmField val kind: Byte)

/** A node of the drag-and-drop tree: its size (packed: width upper, height lower), its children and the drag it took. */
open class DragDropNode : ModifierNode() {
    @JvmField var size: Long = 0L
    @JvmField val children = ArrayList<DragDropNode>()
    /** The latest event of the drag this node took, or null. */
    @JvmField var drag: EventHolder? = null
    @JvmField var started = false
    @JvmField var entered = false

    /** Takes the drag that starts with event; every node of this layer takes it. */
    fun accept(event: EventHolder): Boolean {
        drag = event
        return true
    }

    fun onStarted() {
        started = true
    }

    fun onMoved(event: EventHolder) {
        drag = event
        for (child in children) {
            if (child.drag != null) child.onMoved(event)
        }
    }

    /** Whether the drop is taken: by this node when the drag is over it, else by a child that took the drag. */
    fun onDrop(): Boolean = (drag != null && entered) || children.any { it.drag != null && it.onDrop() }

    fun onEntered() {
        entered = true
    }

    fun onExited() {
        entered = false
    }

    fun onEnded(event: EventHolder) {
        drag = null
        started = false
        entered = false
    }
}

/** The modifier of a drag-and-drop manager's root: its node is the manager's root node. */
class DragRootModifier(@JvmField val rootNode: DragDropNode) : NodeElement() {
    override fun create(): ModifierNode = rootNode

    override fun update(node: ModifierNode) {}
}

/** What a tree traversal does after a node: go on, skip the node's children, or stop. */
enum class TraversalDecision { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }

object NodeTraversal {
    /** Visits the nodes below root, depth first, as each visit decides. */
    @JvmStatic
    fun visitDescendants(root: DragDropNode, visitor: (DragDropNode) -> TraversalDecision) {
        visit(root, visitor)
    }

    private fun visit(node: DragDropNode, visitor: (DragDropNode) -> TraversalDecision): Boolean {
        for (child in node.children) {
            when (visitor(child)) {
                TraversalDecision.ContinueTraversal -> if (!visit(child, visitor)) return false
                TraversalDecision.SkipSubtreeAndContinueTraversal -> {}
                TraversalDecision.CancelTraversal -> return false
            }
        }
        return true
    }
}

/** At the start of a drag: each node visited takes it, and accepted is set when one did. */
class DragStartVisitor(
    private val event: EventHolder,
    private val root: DragDropNode,
    private val accepted: kotlin.jvm.internal.Ref.BooleanRef,
) : (DragDropNode) -> TraversalDecision {
    override fun invoke(node: DragDropNode): TraversalDecision {
        if (node.accept(event)) accepted.element = true
        return TraversalDecision.ContinueTraversal
    }
}

/** At the end of a drag: each node visited forgets it. */
class DragEndVisitor(private val event: EventHolder) : (DragDropNode) -> TraversalDecision {
    override fun invoke(node: DragDropNode): TraversalDecision {
        node.onEnded(event)
        return TraversalDecision.ContinueTraversal
    }
}
