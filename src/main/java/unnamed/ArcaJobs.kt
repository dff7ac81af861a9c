package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/** ARCA's jobs as its activity starts them on its scope. */
object ArcaJobs {
    /** Enrols (enrollAccount), then has the connected client tell onConfig its config (TaskContinuation stage 6). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun enrol(scope: CoroutineScope, context: Context, status: MutableState<Any?>, client: MutableState<Any?>,
              onConfig: (JSONObject?) -> Unit): Job = scope.launch {
        enrollAccount(context, status, client)
        val connected = client.value ?: return@launch
        launch(block = TaskContinuation(connected, onConfig, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /** Lists the folder filter names (refreshItems) now and whenever the client, the folder or the counter changes. */
    @JvmStatic
    fun keepListed(scope: CoroutineScope, items: SnapshotStateList<Any?>, client: MutableState<ApiClient?>,
                   loading: MutableState<Boolean>, filter: MutableState<String>, counter: MutableState<Int>,
                   error: MutableState<Any?>, context: Context): Job = scope.launch {
        snapshotFlow { Triple(client.value, filter.value, counter.value) }.collect {
            refreshItems(items, client, loading, filter, error, context)
        }
    }

    @JvmStatic
    fun deposit(scope: CoroutineScope, job: DepositAllJob): Job = scope.launch { job() }
}
