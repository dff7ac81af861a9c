package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import org.bouncycastle.openpgp.PGPSecretKeyRing
import org.pgpainless.PGPainless

/**
 * Creates the own key from the key tab's name and detail fields, stores it and returns it. The
 * user id is "name" alone, "name <detail>" when the detail is a mail address, else "name (detail)".
 * Slow (key generation): loadConfig runs it on Dispatchers.IO.
 */
fun loadKeyRing(context: Context, nameState: MutableState<Any?>, detailState: MutableState<Any?>): PGPSecretKeyRing {
    val name = (nameState.value as String).trim()
    val detail = (detailState.value as String).trim()
    val userId = when {
        detail.isEmpty() -> name
        '@' in detail -> "$name <$detail>"
        else -> "$name ($detail)"
    }
    val ring = PGPainless.generateKeyRing().modernKeyRing(userId)
    PgpUtil.storeSecretKey(context, ring)
    return ring
}
