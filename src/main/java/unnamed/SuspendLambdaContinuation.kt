/*
 * Runs twenty-eight different suspend lambda bodies from one continuation class, with a byte kind
 * code choosing the body, on top of the coroutine library's SuspendLambda. A caller invokes an
 * instance as a two-argument function. invoke clones it through create with a fresh completion,
 * either copying state or replacing it with the first argument, and then calls invokeSuspend with
 * a successful Unit result. invokeSuspend switches on kind, and each branch does its first step
 * while started is false. Each branch sets started before a call that may return
 * COROUTINE_SUSPENDED, and on re-entry it reads the awaited result from its input. The captured
 * field holds the lambda's fixed values, while state holds its argument and is reused for whatever
 * the resumed step needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import tech.melvonex.store.app.MainActivity

/** withContext and delay called with a lambda as their continuation, as compiled suspend code calls them. */
private val withContextCall: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
/**
 * Calling these through function references lets startCoroutineUninterceptedOrReturn pass this
 * object as the continuation, so invokeSuspend is re-entered with started set once the context
 * switch or the delay ends.
 */
private val delayCall: suspend (Long) -> Unit = ::delay

/**
 * One suspend lambda body per kind code (0 to 26, and 27 for any other code), sharing a single
 * class. The started flag decides whether invokeSuspend runs the first step or resumes after a
 * suspension, and state carries what the resumed step needs.
 */
class SuspendLambdaContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * False until a branch reaches its suspending call. Every branch sets it just before that
     * call, so a resumed invokeSuspend skips the first step and only unwraps the result.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Selects the body in both create and invokeSuspend. create maps every other code, including
     * negative bytes, to 27, and invokeSuspend runs that code in its else branch.
     */
    @JvmField
    val kind: Byte

    /**
     * Copied unchanged into each clone made by create. Each branch casts it to the type it
     * expects, so a kind paired with the wrong captured value fails with ClassCastException when
     * the body first runs.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var state: Any? = null

    /**
     * The arity 2 passed to SuspendLambda matches Function2. completion is the continuation that
     * receives the body's result once the body returns anything other than COROUTINE_SUSPENDED.
     */
    constructor(state: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.state = state
        this.captured = captured
    }

    /**
     * Used by variants whose state comes from create's value argument, or for kind 14, from
     * invokeSuspend itself.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * The coroutine machinery calls this override with the value first. It delegates to the
     * overload below with the two parameters swapped, and the casts only change the continuation's
     * declared type.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<Unit>

    /**
     * Builds a fresh instance for one run. Kinds 2, 3, 6, 7, 13, 18, 20 and 26 take their state
     * from value, the argument passed to invoke. Kind 14 starts with null state, and all other
     * kinds copy this instance's state and ignore value. For example, kind 6 invoked with a
     * producer scope gets that scope as state, while kind 0 keeps the interaction source it was
     * built with.
     */
    fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = when (kind) {
        0.toByte() -> SuspendLambdaContinuation(state, captured, completion, 0.toByte())
        1.toByte() -> SuspendLambdaContinuation(state, captured, completion, 1.toByte())
        2.toByte() -> SuspendLambdaContinuation(captured, completion, 2.toByte()).also { it.state = value }
        3.toByte() -> SuspendLambdaContinuation(captured, completion, 3.toByte()).also { it.state = value }
        4.toByte() -> SuspendLambdaContinuation(state, captured, completion, 4.toByte())
        5.toByte() -> SuspendLambdaContinuation(state, captured, completion, 5.toByte())
        6.toByte() -> SuspendLambdaContinuation(captured, completion, 6.toByte()).also { it.state = value }
        7.toByte() -> SuspendLambdaContinuation(captured, completion, 7.toByte()).also { it.state = value }
        8.toByte() -> SuspendLambdaContinuation(state, captured, completion, 8.toByte())
        9.toByte() -> SuspendLambdaContinuation(state, captured, completion, 9.toByte())
        10.toByte() -> SuspendLambdaContinuation(state, captured, completion, 10.toByte())
        11.toByte() -> SuspendLambdaContinuation(state, captured, completion, 11.toByte())
        12.toByte() -> SuspendLambdaContinuation(state, captured, completion, 12.toByte())
        13.toByte() -> SuspendLambdaContinuation(captured, completion, 13.toByte()).also { it.state = value }
        14.toByte() -> SuspendLambdaContinuation(captured, completion, 14.toByte())
        15.toByte() -> SuspendLambdaContinuation(state, captured, completion, 15.toByte())
        16.toByte() -> SuspendLambdaContinuation(state, captured, completion, 16.toByte())
        17.toByte() -> SuspendLambdaContinuation(state, captured, completion, 17.toByte())
        18.toByte() -> SuspendLambdaContinuation(captured, completion, 18.toByte()).also { it.state = value }
        19.toByte() -> SuspendLambdaContinuation(state, captured, completion, 19.toByte())
        20.toByte() -> SuspendLambdaContinuation(captured, completion, 20.toByte()).also { it.state = value }
        21.toByte() -> SuspendLambdaContinuation(state, captured, completion, 21.toByte())
        22.toByte() -> SuspendLambdaContinuation(state, captured, completion, 22.toByte())
        23.toByte() -> SuspendLambdaContinuation(state, captured, completion, 23.toByte())
        24.toByte() -> SuspendLambdaContinuation(state, captured, completion, 24.toByte())
        25.toByte() -> SuspendLambdaContinuation(state, captured, completion, 25.toByte())
        26.toByte() -> SuspendLambdaContinuation(captured, completion, 26.toByte()).also { it.state = value }
        else -> SuspendLambdaContinuation(state, captured, completion, 27.toByte())
    }

    /**
     * Runs or resumes the body for kind. Each branch calls input.getOrThrow first, so a failure
     * delivered on resumption is rethrown into the body. Returning COROUTINE_SUSPENDED leaves the
     * coroutine parked, and any other return value completes it and is handed to completion.
     */
    override fun invokeSuspend(input: Result<Any?>): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        return when (kind) {
            // Emits the captured start interaction into the source. Resumption means emit has
            // finished, so both paths end with Unit.
            0.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val source = state as InteractionSourceImpl
                    val interaction = captured as InteractionStart
                    started = true
                    if (source.emit(interaction, this) === suspended) return suspended
                }
                unit
            }
            // Same flow as kind 0, but emits the captured end interaction.
            1.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val source = state as InteractionSourceImpl
                    val interaction = captured as InteractionEnd
                    started = true
                    if (source.emit(interaction, this) === suspended) return suspended
                }
                unit
            }
            // Activates the owner's listener, stores a Registration for it in current, and then
            // waits on a cancellable continuation that nothing in this branch resumes. The body
            // therefore normally ends by cancellation, which runs UnregisterLambda with the scope
            // and owner.
            2.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val scope = state as ProducerScope<*>
                    val owner = captured as ListenerOwner
                    state = scope
                    started = true
                    val continuation = CancellableContinuationImpl(intercepted(), 1)
                    // initCancellability links the continuation to the parent job, so cancelling
                    // the producer's job runs the handler attached below.
                    continuation.initCancellability()
                    val registry = owner.registry
                    val listener = registry.listener
                    listener.activate()
                    val registration = Registration(registry, listener)
                    registry.current.set(registration)
                    continuation.invokeOnCancellation(UnregisterLambda(scope, owner, 0.toByte()))
                    // getResult yields COROUTINE_SUSPENDED while the continuation is still
                    // pending, which parks this body until cancellation.
                    if (continuation.getResult() === suspended) return suspended
                }
                Failures.unreachable()
                null
            }
            // Loops once per frame while the scope is active. It waits for the next frame through
            // the context's frame clock, then repositions the popup if its anchor moved.
            // afterFrame is true on resumption, so the loop does the position check first and then
            // waits again.
            3.toByte() -> {
                val scope: CoroutineScope
                var afterFrame: Boolean
                if (started) {
                    scope = state as CoroutineScope
                    input.getOrThrow()
                    afterFrame = true
                } else {
                    input.getOrThrow()
                    scope = state as CoroutineScope
                    afterFrame = false
                }
                while (true) {
                    if (afterFrame) {
                        // Re-position the popup whenever its anchor moved on screen.
                        val popup = captured as PositionedPopup
                        val location = popup.locationOnScreen
                        if (popup.isAttachedToWindow) {
                            // location is the popup's own array, and getLocationOnScreen
                            // overwrites it, so the old coordinates must be read before that call.
                            // For example, a stored (100, 200) and an anchor now at (100, 260)
                            // trigger updatePosition, and the array keeps (100, 260) for the next
                            // frame.
                            val oldX = location[0]
                            val oldY = location[1]
                            popup.anchorView.getLocationOnScreen(location)
                            if (oldX != location[0] || oldY != location[1]) {
                                popup.updatePosition()
                            }
                        }
                        afterFrame = false
                        continue
                    }
                    // Cancelling the scope ends the loop with Unit. The check runs before each
                    // frame wait, not during one.
                    if (!scope.isActive) return unit
                    val frameCallback = FrameLambda(11.toByte())
                    state = scope
                    started = true
                    val context = this.context
                    // A context carrying the animationPolicy key is rejected before any frame
                    // wait. If that call returns, the loop breaks and the branch returns null.
                    if (context.get(ContextKeys.animationPolicy) != null) {
                        Failures.unsupportedContext()
                        break
                    }
                    // state and started are set before this call, so the resumed entry restores
                    // the scope and starts the loop with afterFrame true.
                    if (FrameClocks.frameClock(context).withFrameNanos(frameCallback, this) === suspended) return suspended
                    afterFrame = true
                }
                null
            }
            // Collects the flow with a BoundsCollector over the captured bounds and completes with
            // Unit when collection ends.
            4.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val flow = state as Flow<Any?>
                    val bounds = captured as Bounds
                    val collector = BoundsCollector(bounds, 7.toByte())
                    started = true
                    if (FlowUtils.collect(flow, collector, this) === suspended) return suspended
                }
                unit
            }
            // Collects the flow straight into the captured collector.
            5.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val flow = state as Flow<Any?>
                    val collector = captured as FlowCollector<Any?>
                    started = true
                    if (FlowUtils.collect(flow, collector, this) === suspended) return suspended
                }
                unit
            }
            // Runs the captured flow block against a SendingCollector over the producer channel.
            // state is cleared before the call, so the channel is not kept in this object across
            // suspension. The non-null assertion requires create to have received a channel as
            // value.
            6.toByte() -> {
                val channel = state as ProducerScope<Any?>?
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val block = captured as FlowBlock
                    state = null
                    started = true
                    if (block.run(SendingCollector(channel!!), this) === suspended) return suspended
                }
                unit
            }
            // Like kind 6, but hands the collector received as value to the block directly,
            // without wrapping it; that collector may be null.
            7.toByte() -> {
                val emitter = state as FlowCollector<Any?>?
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val block = captured as FlowBlock
                    state = null
                    started = true
                    if (block.run(emitter, this) === suspended) return suspended
                }
                unit
            }
            // Animates the offset back to zero by moving it by its negated position; for example,
            // position 40 gives a delta of -40. Hiding the visibility state and running the
            // captured callback happen only after the animation completes, on either path.
            8.toByte() -> {
                val dismiss = state as DismissState
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val offset = dismiss.offset
                    started = true
                    if (offset.animateBy(0.0f - offset.position, this) === suspended) return suspended
                }
                dismiss.visibility.shown.value = false
                (captured as Runnable).run()
                unit
            }
            // Brings the cursor into view. The high 32 bits of the packed selection are mapped
            // into transformed coordinates and clamped to the text length, so an offset of 12 in a
            // 10-character text becomes 10 before cursorRect is asked for a rectangle.
            9.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val field = state as TextFieldStateHolder
                    val mapping = field.offsetMapping
                    val selection = field.currentValue().selection
                    val cursor = mapping.originalToTransformed((selection shr 32).toInt())
                    // The non-null assertion throws NullPointerException when no layout result
                    // exists yet.
                    val layoutResult = field.layoutState?.layoutResult()!!
                    val layout = layoutResult.layout
                    val rect = layout.cursorRect(cursor.coerceIn(0, layout.input.text.value.length))
                    val requester = captured as ViewRequester
                    started = true
                    if (requester.bringIntoView(rect, this) === suspended) return suspended
                }
                unit
            }
            // Runs a scoped gesture block with the default drag config and a field callback inside
            // coroutineScope, so the branch completes only after every child started in that block
            // finishes.
            10.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val gestureScope = state as GestureScope
                    val field = captured as TextFieldStateHolder
                    val callback = FieldCallback(field, 1.toByte())
                    started = true
                    val config = DragDefaults.config
                    if (CoroutineHelpers.coroutineScope(ScopedBlock(gestureScope, config, callback, null, 6.toByte()), this) === suspended) return suspended
                }
                unit
            }
            // Collects the source's interactions into a CollectorLambda that holds a new list and
            // the captured state. The first step reports COROUTINE_SUSPENDED whatever collect
            // returned, and a later resumption ends with Unit.
            11.toByte() -> {
                if (started) {
                    input.getOrThrow()
                    unit
                } else {
                    input.getOrThrow()
                    val items = ArrayList<Any?>()
                    val interactions = (state as InteractionSourceImpl).interactions
                    val collector = CollectorLambda(items, captured as MutableState<Any?>, 2.toByte())
                    started = true
                    FlowUtils.collect(interactions, collector, this)
                    suspended
                }
            }
            // Starts gesture detection on the input scope with the captured block and reports
            // suspension. If the body is ever resumed, it goes to Failures.unreachable and returns
            // null.
            12.toByte() -> {
                if (started) {
                    input.getOrThrow()
                    Failures.unreachable()
                    null
                } else {
                    input.getOrThrow()
                    val scope = state as InputScope
                    val block = captured as ScopedBlock
                    started = true
                    GestureDetection.detect(scope, block, this)
                    suspended
                }
            }
            // Loads the catalog on Dispatchers.IO through StoreSyncCoroutine kind 0 and publishes
            // the list to catalogApps. It then refreshes installed versions, installs outdated
            // apps once if asked, and launches one AppTask per app in the scope. loading is set to
            // false after success and after any caught Exception.
            13.toByte() -> {
                val activity = captured as MainActivity
                val errorText: MutableState<Any?> = activity.pendingError
                val scope = state as CoroutineScope
                val resumed = started
                // A failure delivered on first entry is rethrown outside the try, so it neither
                // becomes an error message nor clears loading.
                if (!resumed) input.getOrThrow()
                try {
                    val loaded: Any?
                    if (resumed) {
                        input.getOrThrow()
                        loaded = input.getOrThrow()
                    } else {
                        state = scope
                        started = true
                        // this is passed as the continuation, so when the IO work finishes
                        // invokeSuspend re-enters with started true and reads the list from input.
                        loaded = withContextCall.startCoroutineUninterceptedOrReturn(Dispatchers.IO, StoreSyncCoroutine(activity, null, 0.toByte()) as suspend CoroutineScope.() -> Any?, this)
                        if (loaded === suspended) return suspended
                    }
                    val apps = loaded as List<*>
                    (activity.catalogApps as MutableState<Any?>).value = apps
                    activity.refreshInstalledVersions()
                    // The flag is cleared before the outdated list is built, so the batch install
                    // is requested once per time the flag is set, not on every load.
                    if (activity.installOutdatedOnLoad) {
                        activity.installOutdatedOnLoad = false
                        // Apps that are not installed or installed in an older version.
                        val outdated = ArrayList<Any?>()
                        for (item in activity.getVisibleApps()) {
                            val app = item as CatalogApp
                            val installed = activity.installedVersions[app.packageName] as Pair<*, *>?
                            if (installed == null || (installed.first as Number).toLong() < app.versionCode) {
                                outdated.add(item)
                            }
                        }
                        activity.installApks(outdated)
                    }
                    for (app in apps) {
                        // Launches one task per app in the list just loaded, not in getVisibleApps().
                        ActivityHelper.launch(scope, null, AppTask(activity, app as CatalogApp, null, 3.toByte()), 3)
                    }
                } catch (e: AppException) {
                    // Any failure is turned into an errorText message. AppException supplies its
                    // own message resource and any other Exception shows the network error.
                    errorText.value = activity.getString(e.messageRes)
                } catch (e: Exception) {
                    errorText.value = activity.getString(tech.melvonex.store.R.string.error_network)
                }
                (activity.loading as MutableState<Any?>).value = false
                unit
            }
            // Fetches a value on Dispatchers.IO with StoreSyncCoroutine kind 3 and writes it into
            // the activity's vpnUp state. That state object is kept in state, so the resumed step
            // can write it without the activity.
            14.toByte() -> {
                val target: MutableState<Any?>
                val loaded: Any?
                if (started) {
                    target = state as MutableState<Any?>
                    input.getOrThrow()
                    loaded = input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val activity = captured as MainActivity
                    target = activity.vpnUp
                    state = target
                    started = true
                    loaded = withContextCall.startCoroutineUninterceptedOrReturn(Dispatchers.IO, StoreSyncCoroutine(activity, null, 3.toByte()) as suspend CoroutineScope.() -> Any?, this)
                    if (loaded === suspended) return suspended
                }
                target.value = loaded
                unit
            }
            // Tries an install and returns its result. An AppException carrying the network-error
            // message leads to a 3000 ms delay and one more attempt with an InstallCallback of
            // kind 1, whose result is returned instead. Any other AppException propagates.
            15.toByte() -> {
                val app = captured as CatalogApp
                val activity = state as MainActivity
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    try {
                        return AppInstaller.install(activity, app, InstallCallback(activity, app, 0.toByte()))
                    } catch (e: AppException) {
                        if (e.messageRes != tech.melvonex.store.R.string.error_network) throw e
                        // Retry once after a network error.
                        started = true
                        if (delayCall.startCoroutineUninterceptedOrReturn(3000L, this) === suspended) return suspended
                    }
                }
                AppInstaller.install(activity, app, InstallCallback(activity, app, 1.toByte()))
            }
            // Collects the StateFlow into a SinkCollector over the captured sink. Collecting a
            // StateFlow does not complete normally, so the steps after collect run only if it
            // returns anyway.
            16.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val flow: Flow<Any?> = state as StateFlow<Any?>
                    val collector = SinkCollector(captured as ValueSink, 1.toByte())
                    started = true
                    if (FlowUtils.collect(flow, collector, this) === suspended) return suspended
                }
                Failures.unreachable()
                null
            }
            // Runs the captured block as a scroll with user-input priority on the node's scroll
            // logic, completing with Unit when the scroll ends.
            17.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val logic = (state as ScrollNode).logic
                    val block = captured as Function2<*, *, *>
                    started = true
                    if (logic.scroll(MutationPriority.UserInput, block, this) === suspended) return suspended
                }
                unit
            }
            // Launches a background job in the scope and then runs the captured source. The job is
            // cancelled whether the source returns, throws, or resumes with a failure, so it lives
            // only as long as the source runs. The source's result becomes the lambda's result.
            18.toByte() -> {
                val job: Job
                val result: Any?
                if (started) {
                    job = state as Job
                    result = try {
                        input.getOrThrow()
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    input.getOrThrow()
                    job = ActivityHelper.launch(state as CoroutineScope, null, BackgroundBlock(2, null), 3)
                    result = try {
                        val source = captured as SuspendSource
                        // The job replaces the scope in state, so the resumed step can cancel it.
                        state = job
                        started = true
                        source.run(this)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                    if (result === suspended) return suspended
                }
                job.cancel(null)
                result
            }
            // Invokes the captured block with the classifier and this continuation, and returns
            // whatever it yields; a COROUTINE_SUSPENDED from the block parks the coroutine. A null
            // classifier skips the block and completes with null.
            19.toByte() -> {
                var result: Any? = null
                if (started) {
                    input.getOrThrow()
                    result = input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val classifier = state as TextClassifier?
                    if (classifier != null) {
                        @Suppress("UNCHECKED_CAST")
                        val block = captured as Function2<Any?, Any?, Any?>
                        started = true
                        result = block.invoke(classifier, this)
                    }
                }
                result
            }
            // Collects the node's interactions with a CollectorLambda over the node and the scope
            // received as value, reporting suspension on the first step.
            20.toByte() -> {
                if (started) {
                    input.getOrThrow()
                    unit
                } else {
                    input.getOrThrow()
                    val scope = state as CoroutineScope
                    val owner = captured as EventSourceNode
                    val interactions = owner.interactionSource.interactions
                    val collector = CollectorLambda(owner, scope, 4.toByte())
                    started = true
                    FlowUtils.collect(interactions, collector, this)
                    suspended
                }
            }
            21.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    // Velocity packs two floats into a long, x in the high 32 bits and y in the
                    // low 32. Both are multiplied by sign and repacked; for example, (300, -50)
                    // with reverse set becomes (-300, 50) before dispatchFling.
                    val event = state as FlingEvent
                    // A reversed fling flips the sign of both velocity components.
                    val sign = if (event.reverse) -1.0f else 1.0f
                    val logic = (captured as ScrollableNode).logic
                    val velocity = event.velocity
                    val x = Float.fromBits((velocity shr 32).toInt()) * sign
                    val y = Float.fromBits((velocity and 0xffffffffL).toInt()) * sign
                    // Masking y's bits to 32 stops the sign extension of a negative y from
                    // overwriting x in the high half.
                    val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    started = true
                    if (logic.dispatchFling(scaled, false, this) === suspended) return suspended
                }
                unit
            }
            // Converts the captured spec to a message and sends it to the sink without suspending.
            // The cast requires the sink to be a MessageSinkImpl.
            22.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val sink = state as MessageSink
                    val message = CoroutineHelpers.toMessage(captured as MessageSpec)
                    started = true
                    (sink as MessageSinkImpl).send(message)
                }
                unit
            }
            // Brings the bounds held in the captured reference into view through the requester,
            // completing with Unit once that returns.
            23.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val requester = state as ViewRequester
                    val rect = (captured as RectRef).element as Bounds
                    started = true
                    if (requester.bringIntoView(rect, this) === suspended) return suspended
                }
                unit
            }
            24.toByte() -> {
                if (started) {
                    input.getOrThrow()
                    unit
                } else {
                    input.getOrThrow()
                    val flow = state as Flow<Any?>
                    val collector = EventCollector(captured as EventTarget, 1.toByte())
                    started = true
                    // As in kind 11, the collect result is ignored and the first step always
                    // reports suspension.
                    FlowUtils.collect(flow, collector, this)
                    suspended
                }
            }
            // Animates the holder's value to 0 with the captured animation config and completes
            // with Unit afterwards.
            25.toByte() -> {
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val animation = (state as AnimationHolder).animation as AnimatedValue
                    val target = 0.0f
                    val config = captured as AnimationConfig
                    started = true
                    if (AnimatedValue.animateTo(animation, target, config, this) === suspended) return suspended
                }
                unit
            }
            // Emits the value passed to invoke into the captured collector. state is cleared
            // before the emit, so the value is not kept in this object across suspension.
            26.toByte() -> {
                val value = state
                if (started) {
                    input.getOrThrow()
                } else {
                    input.getOrThrow()
                    val emitter = captured as FlowCollector<Any?>
                    state = null
                    started = true
                    if (FlowUtils.emit(emitter, value, this) === suspended) return suspended
                }
                unit
            }
            else -> {
                // Runs RecomposeBlock in the recomposer's effect coroutine context. Afterwards,
                // and on failure too, it detaches the recomposer from the view's
                // composition-context tag.
                val recomposer = state as Recomposer
                val view = captured as View
                val resumed = started
                // As in kind 13, a failed input on the first entry is rethrown before the
                // cleanup in the try block applies.
                if (!resumed) input.getOrThrow()
                try {
                    if (resumed) {
                        input.getOrThrow()
                    } else {
                        started = true
                        // this is the continuation, so completion of the block re-enters the
                        // resumed path, where a failure is rethrown inside the try and still
                        // reaches the tag cleanup.
                        val result = withContextCall.startCoroutineUninterceptedOrReturn(recomposer.effectCoroutineContext, RecomposeBlock(2, null, 0.toByte()) as suspend CoroutineScope.() -> Any?, this)
                        if (result === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // The view's composition-context tag is cleared only while it still points at
                    // this recomposer, so a recomposer attached later is left in place. This check
                    // runs on failure and again after success.
                    if (CompositionContexts.compositionContextOf(view) === recomposer) {
                        view.setTag(tech.melvonex.store.R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (CompositionContexts.compositionContextOf(view) === recomposer) {
                    view.setTag(tech.melvonex.store.R.id.androidx_compose_ui_view_composition_context, null)
                }
                unit
            }
        }
    }

    /**
     * Entry used when the lambda is called as a function: p1 is the receiver or argument, and p2
     * is the completion. Kinds 2, 12 and 16 always report COROUTINE_SUSPENDED to the caller,
     * whatever the body returned. Other kinds return the body's result, which is
     * COROUTINE_SUSPENDED only if the body parked.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        return when (kind) {
            2.toByte(), 12.toByte(), 16.toByte() -> {
                (create(p2 as Continuation<Any?>?, p1) as SuspendLambdaContinuation).invokeSuspend(Result.success(unit))
                suspended
            }
            else -> (create(p2 as Continuation<Any?>?, p1) as SuspendLambdaContinuation).invokeSuspend(Result.success(unit))
        }
    }
}
