// Stands in for compose-ui's pointer input (androidx.compose.ui.input.pointer), part of the UI layer
// that replaces compose-ui: the pointer events of a node's view, and the scopes that wait for them.
// unnamed.PointerInputElement feeds them from the view's touch events.

package androidx.compose.ui.input.pointer

import android.view.MotionEvent

/** What a pointer-input modifier runs: suspends on the node's pointer events for as long as the node is there. */
interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

/** The pointer input of one node. */
interface PointerInputScope {
    /** Runs block, which waits for the node's pointer events one after the other. */
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

interface AwaitPointerEventScope {
    /** The next pointer event of the node; every pass sees the same events here. */
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

/** Which pass over the node tree an event is seen in: from the root down, back up, then down again. */
enum class PointerEventPass { Initial, Main, Final }

/** One touch event of the node's view (a copy, owned by the event). */
class PointerEvent(@JvmField val motionEvent: MotionEvent) {
    /** Whether a pointer is still down after this event. */
    val pressed: Boolean
        get() = motionEvent.actionMasked != MotionEvent.ACTION_UP && motionEvent.actionMasked != MotionEvent.ACTION_CANCEL
}
