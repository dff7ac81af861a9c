package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.melvonex.store.R

/** ARCA's texts for errors and paths, its file actions launched from the screen, and its action row. */
object ErrorFormatter {
    /** The error as the user reads it. */
    @JvmStatic
    fun describe(context: Context, e: Exception?): String = when (e) {
        is DavException -> context.getString(R.string.arca_refused)
        is CodedException -> context.getString(R.string.arca_http, e.message, e.code)
        is UnknownHostException, is ConnectException, is SocketTimeoutException -> context.getString(R.string.arca_unreachable)
        null -> "?"
        else -> e.message ?: e.javaClass.simpleName
    }

    /** The failure report of a deposit. */
    @JvmStatic
    fun format(context: Context, e: Exception?): String = context.getString(R.string.deposit_failed, describe(context, e))

    /** Where the list goes when the folder it shows is gone: its parent. */
    @JvmStatic
    fun fallback(filter: String): String = parentOf(filter)

    /** The folder that holds path, "" for the root. */
    @JvmStatic
    fun parentOf(path: String): String = path.trim('/').substringBeforeLast('/', "")

    /** Runs action on the WebDAV client of the connected account (runAction): text or the error in result, counter bumped. */
    @JvmStatic
    fun submit(scope: CoroutineScope, clientState: MutableState<*>, context: Context, result: MutableState<String?>,
               counter: MutableState<Int>, action: Function1<Any?, Any?>, text: String?) {
        val client = clientState.value as ApiClient? ?: return
        scope.launch { runAction(client, { action.invoke(it.davClient) }, result, counter, text, context) }
    }

    /** A row that runs onClick: the action's name, then what it acts on; greyed and inert unless enabled. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun actionRow(key: String, title: String, enabled: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1311752946)
        var dirty = changed
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(key)) 4 else 2
        if (changed and 48 == 0) dirty = dirty or if (composer.changed(title)) 32 else 16
        if (changed and 384 == 0) dirty = dirty or if (composer.changed(enabled)) 256 else 128
        if (changed and 3072 == 0) dirty = dirty or if (composer.changedInstance(onClick)) 2048 else 1024
        if (composer.shouldExecute(dirty and 1171 != 1170, dirty and 1)) {
            val row = ActivityHelper.clickable(PaddingUtil.symmetric(UiParts.background(SizeSpec.fillWidth, ColorUtil.surface,
                DpUtil.rounded(8f)), 12f, 10f), enabled, null, onClick, 0)
            ContentHost.emit(composer, RowPolicy(SpacedArrangement(10f, SpacingLambda(3)), ComposeDefaults.rowCenter), row, null) { c: Composer, _: Int ->
                TextUtil.text(key, null, if (enabled) ColorUtil.accent else ColorUtil.muted, 0L, TextWeight.strong, null, 0L,
                    null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
                TextUtil.text(title, null, ColorUtil.muted, SpUtil.sp(13), null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    c, 0, 0, 241658)
            }
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.updateScope(ArcaActionRowRestart(key, title, enabled, onClick, changed))
    }
}
