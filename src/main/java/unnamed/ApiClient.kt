package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.Request
import org.json.JSONObject

/**
 * ARCA's session with the codex server. connect (MultiTaskCoroutine kind 3) loads the account's
 * config and builds davClient; fetchItems (TaskContinuation stage 5) lists through it. cache keeps
 * what must outlive a session (the agent's folder), under cacheName.
 */
class ApiClient(@JvmField val context: Context, @JvmField val config: ServerConfig) {
    @JvmField var davClient: DavClient? = null
    @JvmField var loadedConfig: JSONObject? = null
    @JvmField val cacheName: String = config.code
    @JvmField var cache: CacheHolder = CacheHolder.create(context, cacheName, false)
    private val listeners = ArrayList<(JSONObject?) -> Unit>()

    /** listener hears the loaded config now and each time connect loads it again. */
    fun register(listener: (JSONObject?) -> Unit) {
        listeners += listener
        listener(loadedConfig)
    }

    internal fun loaded() {
        for (listener in listeners) listener(loadedConfig)
    }

    companion object {
        /**
         * The account's config from the codex server (GET <url>/arca/config, the agent's folder in
         * "agent"), kept in the account's cache. Unless force, a copy loaded within the hour is taken
         * as it is.
         */
        @JvmStatic
        fun loadConfig(context: Context, config: ServerConfig, force: Boolean): JSONObject {
            val prefs = context.getSharedPreferences(CacheHolder.PREFIX + config.code, Context.MODE_PRIVATE)
            val kept = prefs.getString("config", null)
            if (!force && kept != null && System.currentTimeMillis() - prefs.getLong("loaded", 0) < 3_600_000L) {
                return JSONObject(kept)
            }
            val request = Request.Builder().url(config.url + "/arca/config")
            val text = DavClient(config).execute(request, setOf(200)).use { it.body!!.string() }
            val loaded = JSONObject(text)
            prefs.edit().putString("config", text).putLong("loaded", System.currentTimeMillis()).apply()
            return loaded
        }
    }
}

/** Loads the account's config and builds the WebDAV client (MultiTaskCoroutine kind 3). */
@Suppress("UNCHECKED_CAST")
suspend fun connect(client: ApiClient) {
    coroutineScope(MultiTaskCoroutine(client, null, 3) as suspend CoroutineScope.() -> Any?)
    client.loaded()
}

/** The items of the folder filter names, "" being the root (TaskContinuation stage 5). */
@Suppress("UNCHECKED_CAST")
suspend fun fetchItems(client: ApiClient, filter: MutableState<String>): List<Any?> =
    coroutineScope(TaskContinuation(client, filter, null, 5) as suspend CoroutineScope.() -> Any?) as List<Any?>
