// Part of the UI layer that replaces compose-ui's pointerInput modifier: a node that runs its
// handler on the touch events of its layout node's view, from the node's application until the
// node leaves the chain.

package unnamed

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** The element of pointerInput(key, handler): equal keys and handlers keep one node. */
class PointerInputElement(@JvmField val key: Any?, @JvmField val handler: PointerInputEventHandler) : NodeElement() {
    override fun create(): ModifierNode = PointerInputNode(handler)

    override fun update(node: ModifierNode) {}

    override fun equals(other: Any?): Boolean =
        other is PointerInputElement && other.key == key && other.handler == handler

    override fun hashCode(): Int = (key?.hashCode() ?: 0) * 31 + handler.hashCode()

    companion object {
        /** The modifier that runs handler on the node's pointer events; a new key starts it again. */
        @JvmStatic
        fun pointerInput(modifier: UiModifier, key: Any?, handler: PointerInputEventHandler): UiModifier =
            modifier.then(PointerInputElement(key, handler))
    }
}

/** Listens to the touch events of its node's view (leaving them to the view too) and runs the handler on them. */
class PointerInputNode(private val handler: PointerInputEventHandler) : ModifierNode(), PointerInputScope,
    AwaitPointerEventScope {
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)
    private var job: Job? = null

    override fun apply(host: ContentHost) {
        this.host = host
        host.setOnTouchListener { _, event ->
            events.trySend(PointerEvent(MotionEvent.obtain(event)))
            false
        }
        job = CoroutineScope(Dispatchers.Main).launch { with(handler) { invoke() } }
    }

    override fun runDetach() {
        job?.cancel()
        host?.setOnTouchListener(null)
    }

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = block()

    override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = events.receive()
}

/** What StateCollector asks of each pointer event. */
object StateChecks {
    /** Whether no pointer is down any more once event has happened. */
    @JvmStatic
    fun check(event: PointerEvent): Boolean = !event.pressed
}
