/*
 * Bundles three unrelated suspend routines behind one invoke that chooses among them by the kind
 * byte. The ProgressRequest constructor always sets kind 1, while the other constructor takes the
 * kind from its caller and leaves receiver null. Kind 0 cancels a job and then posts a TimedResult
 * to a handler. Kind 1 reports a TimedEvent and then runs a worker. Any other kind replaces the
 * TimedResult held in a state holder.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class StepSuspendLambda private constructor(
    private val kind: Byte,
    private val value: Long,
    private val receiver: Any?,
    private val first: Any?,
    private val second: Any?
) {

    constructor(target: ProgressRequest, value: Long, worker: StepWorker, step: StepArgs) :
        this(1, value, target, worker, step)

    constructor(first: Any?, value: Long, handler: ActionHandler?, kind: Byte) :
        this(kind, value, null, first, handler)

    /**
     * Every kind other than 0 or 1 falls through to runResultStep.
     */
    suspend fun invoke(): Any? = when (kind.toInt()) {
        0 -> runNetworkStep()
        1 -> runProgressStep()
        else -> runResultStep()
    }

    private suspend fun runNetworkStep(): Any? {
        val job = first as Job
        val handler = second as ActionHandler
        // Waits for the job to finish, so the handler never sees the result while that job is
        // still running.
        job.cancelAndJoin()
        val entry = TimedResult(value)
        val finished = ActionRequest(entry)
        // The handler always receives the bare entry before its ActionRequest wrapper.
        handler.handle(entry)
        handler.handle(finished)
        return Unit
    }

    private suspend fun runProgressStep(): Any? {
        val target = receiver as ProgressRequest
        val worker = first as StepWorker
        val step = second as StepArgs
        val reporter = target.callback
        // A missing callback only skips the report; the worker still runs.
        if (reporter != null) {
            reporter.invoke(TimedEvent(value))
        }
        worker.run(step)
        return Unit
    }

    private suspend fun runResultStep(): Any? {
        val handler = second as ActionHandler?
        val stateHolder = first as MutableState<TimedResult?>
        val current = stateHolder.value
        // Any previous result is announced as ActionArgs and cleared before the new one is made.
        // With a null handler, the state is still swapped.
        if (current != null) {
            val args = ActionArgs(current)
            if (handler != null) {
                handler.handle(args)
            }
            stateHolder.value = null
        }
        val replacement = TimedResult(value)
        if (handler != null) {
            handler.handle(replacement)
        }
        // The handler sees the replacement before the state holder exposes it.
        stateHolder.value = replacement
        return Unit
    }
}
