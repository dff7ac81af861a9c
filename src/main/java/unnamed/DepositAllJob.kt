/*
 * Deposits every captured entry one after another on the IO dispatcher, then reports the outcome.
 * It first loads a folder string through ProviderSuspendLambda, then runs a DepositStep for each
 * entry, collects each RecordEntry result and removes the entry from captures. On success it
 * empties the cache folder and passes onDone a summary, the formatted records and any registry
 * error. On an exception it skips onDone and writes a partial count plus the formatted error into
 * resultState.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tech.melvonex.store.R

class DepositAllJob(
    private val captures: SnapshotStateList<Any?>,
    private val context: Context,
    private val onDone: (String) -> Unit,
    private val client: ApiClient,
    private val cache: CacheHolder,
    private val folderState: MutableState<SelectedDirectory?>,
    private val statusState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val countState: MutableState<String?>,
    private val resultState: MutableState<String?>
) {

    suspend operator fun invoke() {
        val results = ArrayList<RecordEntry>()
        var processingError: Exception? = null
        try {
            // Loaded once on Dispatchers.IO. The same string goes to every deposit step and into the
            // final message.
            val folder = withContext(
                Dispatchers.IO,
                ProviderSuspendLambda(client, cache, folderState, null, 4)
            ) as String
            // Iterates over a copy, so removing entries from captures inside the loop does not
            // disturb iteration. For example, three entries show the statuses 1/3, 2/3 and 3/3.
            val iterator = captures.toList().listIterator(0)
            val total = captures.size
            var position = 0
            while (iterator.hasNext()) {
                val entry = iterator.next()
                position++
                statusState.value = context.getString(R.string.depositing, position, total)
                val step = DepositStep(
                    client,
                    context,
                    cache,
                    folder,
                    entry,
                    folderState,
                    errorState,
                    countState,
                    null
                )
                // Steps run one at a time. An exception stops the loop and skips onDone.
                results += withContext(Dispatchers.IO, step) as RecordEntry
                // Removed only after its deposit returns, so on failure captures still holds the
                // failed entry and all later ones.
                captures.remove(entry)
            }
            // Empty the "prises" cache folder once every item is deposited
            File(context.cacheDir, "prises").listFiles()?.forEach { it.delete() }
            // Only the first non-null registryError among the results is reported; any later ones
            // are dropped.
            val registryError = results.firstNotNullOfOrNull { it.registryError }
            // Slashes in the folder get spaces around them, so "a/b" shows as "a / b".
            val done = context.getString(R.string.deposit_done, results.size, folder.replace("/", " / "))
            val details = results.joinToString("", transform = RecordFormatter(context, 1))
            // Stays empty unless some result carried a registry error.
            val failure = if (registryError != null) {
                "\n" + context.getString(R.string.registry_fail, registryError)
            } else {
                ""
            }
            onDone(done + details + failure)
            return
        } catch (ex: Exception) {
            processingError = ex
        }
        // Reached only after an exception, because the success path returns early.
        statusState.value = null
        val summary = if (results.isNotEmpty()) {
            // A partial count with an empty folder argument, so two successes out of five still
            // report two.
            context.getString(R.string.deposit_done, results.size, "") + "\n"
        } else {
            ""
        }
        val error = ErrorFormatter.format(context, processingError)
        resultState.value = StringBuilder(summary).append(error).toString()
    }
}
