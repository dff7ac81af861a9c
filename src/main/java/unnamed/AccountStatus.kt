package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The account's state on ARCA's screen (enrollAccount): connecting, connected, or the error to show. */
object LoadingStatus

object ReadyStatus

class ErrorStatus(@JvmField val message: String)

/** Work that turns one item into a result, run off the main thread by updateState. */
fun interface ItemConsumer {
    fun consume(item: Any?): Any?
}

/** Shows item as the current one, then its result once source has made it. */
suspend fun updateState(item: Any?, source: ItemConsumer, current: MutableState<Any?>, result: MutableState<Any?>) {
    current.value = item
    result.value = withContext(Dispatchers.IO) { source.consume(item) }
}
