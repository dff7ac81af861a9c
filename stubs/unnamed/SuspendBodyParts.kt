// Part of the UI layer that replaces compose-foundation, compose-ui and compose-animation internals: the types the library variants of SuspendLambdaContinuation drive (interactions, gestures, scrolling, popups, text-field cursor, animations, flow helpers); no job of the suite reaches them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** Runs block as a suspending call of the caller whose continuation is given: its value, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
internal fun callSuspending(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

/** Flow calls made with an explicit continuation. */
object FlowUtils {
    fun collect(flow: Flow<Any?>, collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { flow.collect(collector) }

    fun emit(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { collector.emit(value) }
}

/** Calls that cannot return. */
object Failures {
    fun unreachable(): Nothing = throw KotlinNothingValueException()

    fun unsupportedContext(): Unit = throw IllegalStateException("withFrameNanos is not supported with an infinite animation policy")
}

/** A source of interactions (press, hover...): what it emits, its subscribers see. */
class InteractionSourceImpl {
    val interactions = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun emit(interaction: Any?, continuation: Continuation<Any?>): Any? = callSuspending(continuation) { interactions.emit(interaction) }
}

/** The start of an interaction, and its end. */
class InteractionStart

class InteractionEnd(val start: InteractionStart)

/** A node that shows the interactions of its source. */
class EventSourceNode(val interactionSource: InteractionSourceImpl) {
    val active: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * Collects interactions: 2 keeps the started ones in items and says in state whether one is going
 * on; 4 shows the same on the node.
 */
class CollectorLambda(val items: ArrayList<Any?>?, val state: MutableState<Any?>?, val node: EventSourceNode?,
    val scope: CoroutineScope?, val kind: Byte) : FlowCollector<Any?> {
    constructor(items: ArrayList<Any?>, state: MutableState<Any?>, kind: Byte) : this(items, state, null, null, kind)
    constructor(node: EventSourceNode, scope: CoroutineScope, kind: Byte) : this(arrayListOf(), null, node, scope, kind)

    override suspend fun emit(value: Any?) {
        val started = items!!
        when (value) {
            is InteractionStart -> started.add(value)
            is InteractionEnd -> started.remove(value.start)
        }
        state?.value = started.isNotEmpty()
        node?.active?.value = started.isNotEmpty()
    }
}

/** A listener kept registered while its owner's flow is collected. */
class RegisteredListener {
    @Volatile
    var active = false

    fun activate() {
        active = true
    }
}

class ListenerRegistry {
    val listener = RegisteredListener()
    val current = AtomicReference<Registration?>()
}

class ListenerOwner(val registry: ListenerRegistry)

class Registration(val registry: ListenerRegistry, val listener: RegisteredListener)

/** 0: the collection ended: the registration is dropped and the listener stops. */
class UnregisterLambda(val scope: Any?, val owner: ListenerOwner, val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.registry.current.set(null)
        owner.registry.listener.active = false
    }
}

/** A popup window's view placed at its anchor view. */
class PositionedPopup(val popupView: View, val anchorView: View) {
    val locationOnScreen = IntArray(2)

    val isAttachedToWindow: Boolean
        get() = popupView.isAttachedToWindow

    /** Places the popup again at the anchor's place on screen. */
    fun updatePosition() {
        popupView.translationX = locationOnScreen[0].toFloat()
        popupView.translationY = locationOnScreen[1].toFloat()
    }
}

/** A frame callback; 11 waits for the frame only. */
class FrameLambda(val kind: Byte) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = Unit
}

/** The context element of an infinite animation policy. */
object ContextKeys {
    val animationPolicy: CoroutineContext.Key<*> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

/** The frame clock of a coroutine context, called with an explicit continuation. */
object FrameClocks {
    fun frameClock(context: CoroutineContext): FrameClock = FrameClock(context[MonotonicFrameClock]!!)
}

class FrameClock(val clock: MonotonicFrameClock) {
    fun withFrameNanos(onFrame: (Long) -> Any?, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { clock.withFrameNanos(onFrame) }
}

/** A rectangle in pixels. */
class Bounds(var left: Float, var top: Float, var right: Float, var bottom: Float)

/** 7: keeps the latest bounds a flow gives. */
class BoundsCollector(val bounds: Bounds, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val next = value as Bounds
        bounds.left = next.left
        bounds.top = next.top
        bounds.right = next.right
        bounds.bottom = next.bottom
    }
}

/** A flow builder's block, run with its collector and an explicit continuation. */
fun interface FlowBlock {
    fun run(collector: FlowCollector<Any?>?, continuation: Continuation<Any?>): Any?
}

/** A swipe-to-dismiss state: the offset animates back to 0, then the item is hidden. */
class DismissState(val offset: DismissOffset, val visibility: DismissVisibility)

class DismissOffset {
    var position = 0.0f

    fun animateBy(delta: Float, continuation: Continuation<Any?>): Any? {
        position += delta
        return Unit
    }
}

class DismissVisibility {
    val shown: MutableState<Any?> = mutableStateOf(true)
}

/** A text field's state as its cursor is brought into view: value, offset mapping and layout. */
class TextFieldStateHolder(val offsetMapping: OffsetMapping, var value: FieldValue, var layoutState: FieldLayoutState?) {
    fun currentValue(): FieldValue = value
}

/** The selection packs its start in the upper 32 bits and its end in the lower. */
class FieldValue(val text: String, val selection: Long)

/** Offsets of the text as typed and as shown. */
class OffsetMapping {
    fun originalToTransformed(offset: Int): Int = offset
}

class FieldLayoutState(val result: FieldLayoutResult?) {
    fun layoutResult(): FieldLayoutResult? = result
}

class FieldLayoutResult(val layout: FieldLayout)

class FieldLayout(val input: FieldLayoutInput, val lineHeight: Float, val charWidth: Float) {
    /** The cursor before this character: one character wide, one line high. */
    fun cursorRect(offset: Int): Bounds = Bounds(offset * charWidth, 0.0f, offset * charWidth + 1.0f, lineHeight)
}

class FieldLayoutInput(val text: TextValue)

class TextValue(val value: String)

/** Brings a rectangle of its node into view. */
class ViewRequester(val view: View) {
    fun bringIntoView(rect: Bounds, continuation: Continuation<Any?>): Any? {
        view.requestRectangleOnScreen(android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(),
            rect.bottom.toInt()))
        return Unit
    }
}

/** A holder of the element a rectangle request names. */
class RectRef(val element: Any?)

/** The pointer input scope of a gesture, and of a text field's drag. */
class GestureScope

class InputScope

/** 1: the drag of a text field's selection handle. */
class FieldCallback(val field: TextFieldStateHolder, val kind: Byte)

/** The drag gesture's defaults. */
object DragDefaults {
    val config = Any()
}

/** 6: a gesture's detection, run in its own coroutine scope until the gesture ends. */
class ScopedBlock(val gestureScope: Any?, val config: Any?, val callback: Any?, completion: Continuation<Any?>?, val kind: Byte) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScopedBlock(gestureScope, config, callback, completion as Continuation<Any?>, kind) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ScopedBlock).invokeSuspend(Result.success(Unit))
}

/** Detects gestures in scope with block. */
object GestureDetection {
    fun detect(scope: InputScope, block: ScopedBlock, continuation: Continuation<Any?>): Any? =
        CoroutineHelpers.coroutineScope(block, continuation)
}

/** Coroutine helpers called with an explicit continuation. */
object CoroutineHelpers {
    @Suppress("UNCHECKED_CAST")
    fun coroutineScope(block: Any, continuation: Continuation<Any?>): Any? =
        callSuspending(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    fun toMessage(spec: MessageSpec): Any? = spec.text
}

/** The value a sink keeps from a flow. */
class ValueSink {
    var value: Any? = null
}

/** 1: keeps each value the flow gives in the sink. */
class SinkCollector(val sink: ValueSink, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sink.value = value
    }
}

/** Which scroll wins when two run at once. */
enum class MutationPriority { Default, UserInput, PreventUserInput }

/** The scrolling logic of a scrollable node: a scroll block, a fling. */
class ScrollLogic {
    var offset = 0.0f

    fun scroll(priority: MutationPriority, block: Function2<*, *, *>, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(this, continuation)
    }

    fun dispatchFling(velocity: Long, reverse: Boolean, continuation: Continuation<Any?>): Any? = Unit
}

class ScrollNode(val logic: ScrollLogic)

class ScrollableNode(val logic: ScrollLogic)

/** A fling: its velocity (x and y float bits packed) and whether the layout is reversed. */
class FlingEvent(val velocity: Long, val reverse: Boolean)

/** 2: a job that does nothing but wait to be cancelled. */
class BackgroundBlock(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BackgroundBlock(2, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return callSuspending(this) { awaitCancellation() }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as BackgroundBlock).invokeSuspend(Result.success(Unit))
}

/** 0: the work of a composition's effects, held until cancelled. */
class RecomposeBlock(arity: Int, completion: Continuation<Any?>?, val kind: Byte) : SuspendLambda(arity, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RecomposeBlock(2, completion as Continuation<Any?>, kind) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return callSuspending(this) { awaitCancellation() }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as RecomposeBlock).invokeSuspend(Result.success(Unit))
}

/** A suspending source of a value, run with an explicit continuation. */
fun interface SuspendSource {
    fun run(continuation: Continuation<Any?>): Any?
}

/** A message and the channel it is sent to. */
class MessageSpec(val text: Any?)

open class MessageSink

class MessageSinkImpl : MessageSink() {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    fun send(message: Any?) {
        channel.trySend(message)
    }
}

/** 1: hands each event of a flow to its target. */
class EventTarget {
    val events = ArrayList<Any?>()
}

class EventCollector(val target: EventTarget, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.events.add(value)
    }
}

/** An animated float: animateTo moves it to its target. */
class AnimatedValue(var value: Float) {
    companion object {
        fun animateTo(animation: AnimatedValue, target: Float, config: AnimationConfig, continuation: Continuation<Any?>): Any? {
            animation.value = target
            return Unit
        }
    }
}

class AnimationHolder(val animation: Any?)

/** How an animation runs: its duration in milliseconds. */
class AnimationConfig(val durationMillis: Int)

/** The composition context a view holds in its tag. */
object CompositionContexts {
    fun compositionContextOf(view: View): CompositionContext? =
        view.getTag(tech.melvonex.store.R.id.androidx_compose_ui_view_composition_context) as? CompositionContext
}
