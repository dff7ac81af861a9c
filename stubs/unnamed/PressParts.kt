// Part of the UI layer that replaces compose-foundation's press handling: the press interaction
// that StepSuspendLambda emits on an interaction source (ActionHandler), next to the cancel
// (ActionArgs) and release (ActionRequest) of MergedLambdaParts, and the step it runs on a press.

package unnamed

/** A press at a position (packed Offset: x float bits upper, y lower), compose's PressInteraction.Press. */
class TimedResult(@JvmField val pressPosition: Long)

/** A press reported to a listener, at a position (packed as above). */
class TimedEvent(@JvmField val position: Long)

/** A press whose listener (when there is one) hears of it before the press is handled. */
class ProgressRequest(@JvmField val callback: ((TimedEvent) -> Unit)?)

/** What handles a press: a suspending step run with its arguments. */
fun interface StepWorker {
    suspend fun run(step: StepArgs)
}

/** The arguments of a press's step. */
class StepArgs
