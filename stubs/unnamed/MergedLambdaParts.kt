package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel

// Part of the UI layer that replaces compose-ui, compose-foundation and androidx internals: the
// pieces that the library kinds of the merged lambda classes (MultiLambda, TaskContinuation,
// MultiTaskCoroutine) work on, with the members they call. No job of the apps reaches them.

/** MultiLambda 0 and 12: an interaction source (foundation's MutableInteractionSource); handle emits one. */
open class ActionHandler {
    @JvmField val interactions = ArrayList<Any?>()

    fun handle(interaction: Any?) {
        interactions += interaction
    }
}

/** A press that ended without a click (PressInteraction.Cancel). */
class ActionArgs(@JvmField val press: Any?)

/** A press released (PressInteraction.Release). */
class ActionRequest(@JvmField val press: Any?)

/** MultiLambda 1: an owner whose work runs in a scope, its session's parameters and the running session. */
open class ViewModelScope(@JvmField val scope: CoroutineScope)

class ScopeParams(@JvmField val owner: Any?, @JvmField val service: Any?, @JvmField val scope: Any?)

class ContinuationFlow(@JvmField val owner: ViewModelScope, @JvmField val params: ContinuationParams)

/** MultiLambda 2: a popup placed where its provider says (compose-ui's PopupLayout). */
open class PositionedView {
    @JvmField var positionProvider: PositionProvider? = null
    @JvmField var layouts = 0

    fun setPositionProvider(provider: PositionProvider) {
        positionProvider = provider
    }

    fun relayout() {
        layouts++
    }
}

/** Where a popup of size goes beside its anchor (packed x, y). */
fun interface PositionProvider {
    fun position(anchor: Long, size: Long): Long
}

/** The effect result that has nothing to undo. */
class AnchorOffset(kind: Byte) : DisposableEffectResult {
    override fun dispose() {}
}

/** MultiLambda 3: gives a node the platform view to show. */
fun interface ViewSource {
    fun provide(other: ViewSource): InteropView
}

/** MultiLambda 4: a subscription that can be ended, a coroutine waiting for a signal, and their holders. */
fun interface Disposable {
    fun dispose()
}

class PendingContinuation(private val continuation: Continuation<Unit>) {
    fun resume(value: Unit) = continuation.resume(value)
}

class ViewModelState {
    @JvmField var disposable: Disposable? = null
}

class StateHolder {
    @JvmField var continuation: PendingContinuation? = null
}

class ActionResult

/** MultiLambda 5: a node that actions attach to, its binding and owner, and the queued actions. */
class NodeRef(@JvmField val owner: Any?) {
    @JvmField val attached = ArrayList<Any?>()
    @JvmField var state = DispatchState.Unknown

    companion object {
        @JvmStatic
        fun attach(node: NodeRef, target: Any?) {
            node.attached += target
        }
    }
}

/** MultiLambda 28: whether the gesture that began goes to the platform view. */
enum class DispatchState { Unknown, Dispatching, NotDispatching }

interface LayoutOwner {
    fun getRoot(): NodeRef
}

class NodeBinding {
    @JvmField var nodeRef: NodeRef? = null
    @JvmField var owner: LayoutOwner? = null
}

class ActionScope {
    @JvmField val actions = ArrayList<Any?>()
}

class MeasureParams(@JvmField val target: Any?, @JvmField val scope: ActionScope)

class InnerAction(@JvmField val scope: ActionScope, @JvmField val next: Any?)

class OuterAction(@JvmField val scope: ActionScope, @JvmField val inner: InnerAction)

/** What an effect undoes: kind 0 detaches the binding's target, 1 lowers the saving flag, 2 stops observing. */
class DeferredValue(private val owner: Any?, private val value: Any?, private val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        when (kind.toInt()) {
            0 -> (owner as NodeBinding).nodeRef?.attached?.remove((value as MeasureParams).target)
            1 -> (owner as SaveState).saving.value = false
            else -> (owner as ObserverHolder).observers.stop(value)
        }
    }
}

object CoroutineUtils {
    /** Reports a state that should not happen; the caller goes on. */
    @JvmStatic
    fun report(message: String) {
        Log.w("unnamed", message)
    }

    /** Stops the caller: a state that must not happen (MotionDurationScaleImpl). */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** MultiLambda 6: a node's graphics layer block (compose-ui's BlockGraphicsLayerModifier). */
class LayerParams(@JvmField var layerBlock: Function1<Any?, Any?>?) : ModifierNode() {
    /** Keeps its layout node, and gives the node's view the layer its block makes (CallbackNodeElement). */
    override fun apply(host: ContentHost) {
        this.host = host
        layerBlock?.invoke(GraphicsLayerScope(host))
    }
}

/** MultiLambda 7, 8, 10, 15 and the default kind: a draw scope over a canvas (compose-ui's DrawScope), sizes in px. */
open class DrawUtils(@JvmField val canvas: Canvas, @JvmField val width: Float, @JvmField val height: Float,
                     private val density: Float) {
    fun toPx(dp: Float): Float = dp * density

    /** The scope's size, packed as two float bits: width upper, height lower (Painter). */
    fun getSize(): Long =
        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)

    /** Text and drawing run left to right in this layer. */
    fun getLayoutDirection(): LayoutDirection = LayoutDirection.Ltr

    /** What the scope draws on, with the transform that moves it (Painter). */
    fun getDrawContext(): DrawContext = DrawContext(Transform(canvas))

    companion object {
        /** Draws painter over scope, tinted by brush: a FillBrush, or a SolidColor (one colour). */
        @JvmStatic
        fun drawPainter(scope: DrawUtils, painter: PaintSource, brush: Any?, alpha: Float, colorFilter: Any?, mask: Int) =
            painter.draw(scope, if (brush is SolidColor) FillBrush(brush.value) else brush as FillBrush?)

        @JvmStatic
        fun drawBrush(scope: DrawUtils, brush: FillBrush, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) =
            scope.canvas.drawRect(0f, 0f, scope.width, scope.height, brush.paint())

        /** A vertical line at x across the scope, as wide as a StrokeStyle says (1 px otherwise). */
        @JvmStatic
        fun drawLine(scope: DrawUtils, color: Long, x: Float, end: Long, style: Any?, mask: Int) {
            val paint = Paint().apply { this.color = color.toInt(); strokeWidth = (style as? StrokeStyle)?.width ?: 1f }
            scope.canvas.drawLine(x, 0f, x, scope.height, paint)
        }
    }
}

/** A draw scope whose node's own content drawContent draws (compose-ui's ContentDrawScope). */
class ContentDrawer(canvas: Canvas, width: Float, height: Float, density: Float, private val content: (Canvas) -> Unit) :
    DrawUtils(canvas, width, height, density) {
    fun drawContent() = content(canvas)
}

/** What a painter draws over a scope, tinted by brush when given (compose-ui's Painter). */
abstract class PaintSource {
    abstract fun draw(scope: DrawUtils, brush: FillBrush?)
}

class PainterHolder(@JvmField val painter: PaintSource)

/** A colour filter that tints with one colour. */
class FillBrush(@JvmField val color: Long) {
    fun paint() = Paint().apply { this.color = this@FillBrush.color.toInt() }
}

class ColorValue(@JvmField val value: Long)

class ToolbarState(@JvmField val showTop: State<Boolean>, @JvmField val showBottom: State<Boolean>)

class AudioState(@JvmField val colorFlow: State<ColorValue>)

class StrokeStyle(@JvmField val width: Float, miter: Float, cap: Int, join: Int, mask: Int)

enum class FillStyle { SOLID }

class DpValue(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun compare(a: Float, b: Float): Int = a.compareTo(b)
    }
}

object IndicatorDefaults {
    const val SIZE = 20f
}

/** MultiLambda 9: what events go out through. */
class EventDispatcher {
    @JvmField val channel = EventChannel()
}

class EventChannel {
    private val channel = Channel<Any?>(Channel.UNLIMITED)

    fun send(event: Any?) {
        channel.trySend(event)
    }

    suspend fun receive(): Any? = channel.receive()
}

class EventArgs

/** MultiLambda 13: font families, their fonts and the typefaces loaded for them (compose-ui's font resolution). */
abstract class FontFamilySpec

class FontCollection(@JvmField val fonts: List<FontEntry>) : FontFamilySpec()

class FontLocal : FontFamilySpec()

class FontRemote(@JvmField val data: Typeface?) : FontFamilySpec()

class FontEntry(@JvmField val fontWeight: TextWeight, @JvmField val resource: Any?)

/** Loads a font's data (compose-ui's PlatformFontLoader). */
fun interface PlatformFontLoader {
    fun load(entry: FontEntry): Any?
}

class FontParams(@JvmField val source: FontFamilySpec?, @JvmField val weight: TextWeight, @JvmField val style: Int,
                 @JvmField val context: Context)

class FontLoader(@JvmField val holder: TypefaceCacheHolder, @JvmField val scope: CoroutineScope)

class FontLoadContext(@JvmField val loader: FontLoader, @JvmField val platformLoader: PlatformFontLoader,
                      @JvmField val cache: Function1<Any?, Any?>)

class TypefaceCacheHolder(@JvmField val typefaces: TypefaceCache, @JvmField val slot: MemoryCache, @JvmField val disk: DiskCache)

data class CacheKey(val entry: FontEntry)

class CacheValue(@JvmField val value: Any?)

open class MemoryCache {
    private val map = HashMap<Any?, Any?>()

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}

class DiskCache : MemoryCache()

class FontSuccess(@JvmField val typeface: Any?, @JvmField val cacheable: Boolean)

class FontLoading(@JvmField val loader: AsyncFontLoader)

/** Loads the fonts after the first, then hands the typeface to callback. */
class AsyncFontLoader(@JvmField val remaining: List<*>, @JvmField val first: Any?, @JvmField val params: FontParams,
                      @JvmField val holder: TypefaceCacheHolder, @JvmField val callback: Function1<Any?, Any?>,
                      @JvmField val loader: PlatformFontLoader)

/** Kind 2: runs an AsyncFontLoader. */
class ResolveTask(private val resolver: AsyncFontLoader, completion: Continuation<Any?>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var typeface = resolver.first
        for (entry in resolver.remaining) {
            typeface = resolver.loader.load(entry as FontEntry) ?: typeface
        }
        resolver.callback.invoke(typeface)
    }
}

class TypefaceCache {
    companion object {
        /** The platform typeface of data (or the default one) at weight and style (1 italic). */
        @JvmStatic
        fun loadTypeface(data: Any?, weight: TextWeight, style: Int): Typeface =
            Typeface.create(data as? Typeface ?: Typeface.DEFAULT, weight.value, style == 1)

        @JvmStatic
        fun buildFont(context: Context, data: Any?, entry: FontEntry, weight: TextWeight, style: Int): Any? =
            loadTypeface(data, weight, style)

        /** Loads the platform's default typefaces once, off the main thread (MultiTaskCoroutine 1). */
        @JvmStatic
        fun initialize(context: Context) {
            loadTypeface(null, TextWeight.NORMAL, 0)
            loadTypeface(null, TextWeight.BOLD, 0)
        }
    }
}

/** MultiLambda 14: a handler of a looper (kotlinx's HandlerContext). */
class HandlerHolder(@JvmField val handler: Handler)

/** MultiLambda 16: what saves a request, and the flag shown while saving. */
fun interface Saver {
    fun save(request: SaveRequest)
}

class SaveRequest

class SaveState(@JvmField val saver: Saver, @JvmField val saving: MutableState<Boolean>)

/** MultiLambda 17, 18 and 25: observers of values, what makes them, and what they observe. */
class ObserverList {
    @JvmField val observers = ArrayList<ObserverEntry>()

    fun observe(value: Any?) {
        observers += ObserverEntry(value, null)
    }

    fun stop(value: Any?) {
        observers.removeAll { it.value == value }
    }
}

class ObserverEntry(@JvmField val value: Any?, @JvmField val item: EventItem?)

class EventItem

class ViewFactory

class ViewParams

class ObserverHolder(@JvmField val factory: ViewFactory, @JvmField val info: Map<*, *>, @JvmField val params: ViewParams) {
    @JvmField val observers = ObserverList()
}

/** MultiLambda 26 and 27: an offset node (offset computed, or x and y in dp with rtl awareness). */
class PackedValue(@JvmField val packed: Long)

class PointerHandler(@JvmField val offsetProvider: Function1<Any?, Any?>, @JvmField val clip: Boolean)

class BorderState(@JvmField val rounded: Boolean, @JvmField val width: Float, @JvmField val radius: Float)

/** MultiLambda 28: the touch handler of a platform view and what it calls. */
fun interface TouchCallback : (MotionEvent) -> Boolean

fun interface TouchHandler {
    fun callback(): TouchCallback
}

/** TaskContinuation 0: a slot holding the running job (the text cursor's blink), and the job's body. */
class JobHolder {
    @JvmField val job = AtomicReference<Job?>(null)
}

/** Kind 1: stops the job it replaces before going on. */
class JobBody(private val previous: Job?, private val holder: JobHolder, completion: Continuation<Any?>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
    }
}

/** TaskContinuation 2: a scope bound to a lifecycle, cancelled when it is destroyed (lifecycle's LifecycleCoroutineScope). */
class LifecycleObserverBinding(@JvmField val registry: Lifecycle, private val job: Job) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (registry.currentState <= Lifecycle.State.DESTROYED) {
            registry.removeObserver(this)
            job.cancel()
        }
    }
}

/** MultiTaskCoroutine 4: asks the user for permissions. */
fun interface PermissionRequester {
    fun requestPermissions(permissions: Array<String>)
}

/** MultiTaskCoroutine 5: the kind of text widget a classifier session is for, and its holder. */
enum class TextWidgetKind { EDIT_TEXT, TEXT_VIEW }

class ClassifierHolder(@JvmField val context: Context, @JvmField val widgetKind: TextWidgetKind) {
    @JvmField var classifier: android.view.textclassifier.TextClassifier? = null
}
