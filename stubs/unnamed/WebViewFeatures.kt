package unnamed

import android.webkit.WebView
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface

// Stands in for androidx.webkit (WebViewFeature, WebViewCompat's glue to the WebView provider), as
// MultiLambda kind 11 calls it. The platform WebView here (Robolectric's) offers none of the
// support library's features, so isSupported says no and the document-start script is not added.

object WebViewFeatures {
    /** Whether the installed WebView offers feature ("DOCUMENT_START_SCRIPT" ...): none here. */
    @JvmStatic
    fun isSupported(feature: String): Boolean = false

    /** Whether the framework and the WebView APK both offer the API the feature needs. */
    @JvmField
    val apiCheck = ApiFeature()
}

class ApiFeature {
    fun isAvailable(): Boolean = false
}

object ErrorReporter {
    /** Says an API cannot be used on this WebView (androidx.webkit throws; the caller here goes on without it). */
    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w("webkit", message)
    }
}

object ReflectionUtils {
    /** The support library's object as the boundary interface type asks (here it already is one). */
    @JvmStatic
    fun castTo(type: Class<*>, value: Any?): Any? = type.cast(value)
}

object WebViewGlue {
    @JvmField
    val factory = WebViewProviderFactory()
}

/** Gives each WebView its support-library side. */
class WebViewProviderFactory {
    fun createWebView(view: WebView) = WebViewProviderAdapter(view)
}

/** A WebView's support-library side: the scripts it runs at document start, with their origin rules. */
class WebViewProviderAdapter(@JvmField val view: WebView) {
    @JvmField
    val scripts = ArrayList<Pair<String, List<String>>>()

    fun addDocumentStartJavaScript(script: String, allowedOriginRules: Array<String>): Any {
        val entry = script to allowedOriginRules.toList()
        scripts += entry
        return ScriptHandlerBoundaryInterface { scripts.remove(entry) }
    }
}
