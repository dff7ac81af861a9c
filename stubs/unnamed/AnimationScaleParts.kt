// Part of the UI layer that replaces compose-ui's window recomposer: the flow of the
// "animator_duration_scale" setting that MotionDurationScaleImpl reads.

package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/** Signals on channel each change of the setting it observes. */
class ScaleSettingObserver(@JvmField val channel: Channel<Unit>, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}

/**
 * The body of the setting's flow: observes uri while collected and emits the setting each time
 * the observer signals a change. The completion argument is the compiled lambda's and is not used.
 */
class ScaleFlowProducer(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserver,
    private val channel: Channel<Unit>,
    private val context: Context,
    completion: Continuation<Any?>?,
) : suspend (FlowCollector<Float>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (signal in channel) {
                collector.emit(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
