package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import tech.melvonex.store.R

/**
 * What must outlive a session of the account name (prefs "arca_<name>"): slot is the
 * name of the agent's folder, under which the deposits go when no folder is chosen.
 */
class CacheHolder(private val prefs: SharedPreferences) {
    @JvmField var slot: String? = prefs.getString("agent", null)

    fun keep(agent: String) {
        slot = agent
        prefs.edit().putString("agent", agent).apply()
    }

    companion object {
        const val PREFIX = "arca_"

        /** The account's cache; reset forgets all of it (a refused login: it belonged to the old one). */
        @JvmStatic
        fun create(context: Context, name: String, reset: Boolean): CacheHolder {
            val prefs = context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE)
            if (reset) prefs.edit().clear().apply()
            return CacheHolder(prefs)
        }
    }
}

/** One deposited capture: its name, its path on the server, its number in the registry or the registry's error. */
class RecordEntry(@JvmField val name: String, @JvmField val path: String, @JvmField val number: String?,
                  @JvmField val registryError: String?)

/** Kind 1: a record as one line of the deposit summary. */
class RecordFormatter(private val context: Context, private val kind: Int) : (RecordEntry) -> CharSequence {
    override fun invoke(record: RecordEntry): CharSequence =
        "\n" + context.getString(R.string.deposit_line, record.name, record.number ?: "—")
}

/**
 * Kind 4: the folder the deposits go to (MultiLambda kind 24), the agent's folder taken from the
 * loaded config first when it names one.
 */
class ProviderSuspendLambda(private val client: ApiClient, private val cache: CacheHolder,
                            private val folderState: MutableState<SelectedDirectory?>, completion: Continuation<Any?>?,
                            kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val agent = client.loadedConfig?.optString("agent").orEmpty()
        if (agent.isNotEmpty()) cache.keep(agent)
        return MultiLambda(cache, folderState, 24).invoke(client.davClient)
    }
}

/**
 * Deposits one capture (a file of the cache folder "prises") in folder: the folders made as
 * needed, the file put, then recorded in the codex server's registry (POST <url>/arca/registre
 * with its path, SHA-256, size and the chosen folder). A registry that refuses does not undo the
 * deposit: its error goes in the record and in errorState; the number it gives goes in countState.
 */
class DepositStep(private val client: ApiClient, private val context: Context, cache: CacheHolder,
                  private val folder: String, private val entry: Any?,
                  private val folderState: MutableState<SelectedDirectory?>, private val errorState: MutableState<String?>,
                  private val countState: MutableState<String?>, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val file = entry as File
        val dav = client.davClient!!
        val bytes = file.readBytes()
        var made = ""
        for (segment in folder.split('/')) {
            made = if (made.isEmpty()) segment else "$made/$segment"
            dav.execute(Request.Builder().url(dav.toUrl(made)).method("MKCOL", null), setOf(201, 405)).close()
        }
        val path = "$folder/${file.name}"
        dav.execute(Request.Builder().url(dav.toUrl(path)).put(bytes.toRequestBody("application/octet-stream".toMediaType())),
            setOf(201, 204)).close()
        val record = JSONObject().put("chemin", path).put("taille", bytes.size)
            .put("sha256", MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) })
            .put("dossier", folderState.value?.path ?: JSONObject.NULL)
        var number: String? = null
        var registryError: String? = null
        try {
            val request = Request.Builder().url(client.config.url + "/arca/registre")
                .post(record.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            number = dav.execute(request, setOf(201)).use { JSONObject(it.body!!.string()).optString("numero") }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            registryError = ErrorFormatter.describe(context, e)
        }
        errorState.value = registryError
        countState.value = number
        return RecordEntry(file.name, path, number, registryError)
    }
}
