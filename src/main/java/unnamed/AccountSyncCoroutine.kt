package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import org.bouncycastle.openpgp.PGPSecretKeyRing
import org.json.JSONObject
import tech.melvonex.store.R

/** Launches an update per received element, preferring an element already queued behind it. */
suspend fun CoroutineScope.forwardItems(items: ReceiveChannel<Any?>, source: ItemConsumer, current: MutableState<Any?>, result: MutableState<Any?>) {
    // When a second element is already queued, only that newer one is launched; with A and B
    // waiting, A is dropped and B runs.
    for (element in items) { val item = items.tryReceive().getOrNull() ?: element; launch { updateState(item, source, current, result) } }
}

suspend fun createKey(context: Context, name: MutableState<Any?>, detail: MutableState<Any?>, keyRingState: MutableState<Any?>, loading: MutableState<Any?>) {
    // loading ends false whether the key is made or not, so the button comes back
    try {
        val ring: PGPSecretKeyRing = withContext(Dispatchers.IO) { loadKeyRing(context, name, detail) }
        keyRingState.value = ring
    } finally {
        loading.value = false
    }
}

/** Reads the account settings from the store app's provider, only if that app is signed with the same key and owns the provider. */
fun readServerConfig(context: Context): ServerConfig? {
    return try {
        // Returns null unless the store app is signed with the same key and is the provider's
        // owner; any exception below also ends in null.
        if (context.packageManager.checkSignatures(context.packageName, "tech.melvonex.store") != PackageManager.SIGNATURE_MATCH) return null
        if (context.packageManager.resolveContentProvider("tech.melvonex.network.config", 0)?.packageName != "tech.melvonex.store") return null
        val cursor = context.contentResolver.query(Uri.parse("content://tech.melvonex.network.config/tout"), null, null, null, null) ?: return null
        // Only the first column of the first row is read; an empty cursor yields null.
        val raw = cursor.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        val json = JSONObject(raw)
        val code = json.optJSONObject("personne")?.optString("code") ?: ""
        val codex = json.optJSONObject("codex")
        val pass = codex?.optString("mot_de_passe") ?: ""
        val domain = codex?.optString("domaine") ?: ""
        if (code.isEmpty() || pass.isEmpty() || !domain.startsWith("codex.")) return null
        ServerConfig("https://" + domain.removePrefix("codex."), code, pass)
    } catch (_: Exception) {
        null
    }
}

suspend fun enrollAccount(context: Context, state: MutableState<Any?>, clientState: MutableState<Any?>) {
    // Loading is shown before the provider is read, and is replaced by either an error or ready.
    state.value = LoadingStatus
    val config = readServerConfig(context)
    if (config == null) {
        state.value = ErrorStatus(context.getString(R.string.not_enrolled))
        return
    }
    try {
        val client = ApiClient(context, config)
        withContext(Dispatchers.IO) { connect(client) }
        // The client is published only after connect succeeds.
        clientState.value = client
        state.value = ReadyStatus
    } catch (e: Exception) {
        state.value = ErrorStatus(context.getString(R.string.error_fmt, ErrorFormatter.describe(context, e)))
    }
}

suspend fun refreshItems(
    items: SnapshotStateList<Any?>,
    clientState: MutableState<ApiClient?>, loading: MutableState<Boolean>,
    filter: MutableState<String>, errorState: MutableState<Any?>,
    context: Context
) {
    // Without a client, nothing changes, not even the loading flag.
    val client = clientState.value ?: return
    loading.value = true
    try {
        val result = withContext(Dispatchers.IO) { fetchItems(client, filter) }
        items.clear(); items.addAll(result)
    } catch (e: Exception) {
        errorState.value = ErrorFormatter.describe(context, e)
        // On failure the list keeps its old items; a 404 with a non-empty filter swaps the filter
        // for its fallback.
        if (e is CodedException && e.code == HttpURLConnection.HTTP_NOT_FOUND && filter.value.isNotEmpty()) filter.value = ErrorFormatter.fallback(filter.value)
    }
    loading.value = false
}

suspend fun runAction(
    client: ApiClient, action: (ApiClient) -> Unit,
    result: MutableState<String?>, counter: MutableState<Int>,
    text: String?, context: Context
) {
    // A null text leaves the previous result unless the action throws.
    try { withContext(Dispatchers.IO) { action(client) }; if (text != null) result.value = text }
    catch (e: Exception) { result.value = ErrorFormatter.describe(context, e) }
    // The counter increases after every run, whether it succeeded or failed.
    counter.value++
}
