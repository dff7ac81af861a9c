package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The state of the page of one browser screen, written by the WebView's clients (BrowserViewClient,
 * BrowserChromeClient) and by loadHomeOrUrl. It starts on the home page with no load running.
 */
public final class BrowserConfig {
    public final MutableState canGoBack = mutable(Boolean.FALSE);
    public final MutableState canGoForward = mutable(Boolean.FALSE);
    public final MutableState showHome = mutable(Boolean.TRUE);
    public final MutableState pageUrl = mutable("");
    public final MutableState pageTitle = mutable("");
    /** The error of the last main page load, or null. */
    public final MutableState errorMessage = mutable(null);
    /** The load progress in percent; 100 when no load runs. */
    public final MutableIntState progress = SnapshotIntStateKt.mutableIntStateOf(100);

    private static MutableState mutable(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The url of the page shown, "" on the home page. */
    public final String getUrl() {
        return (String) pageUrl.getValue();
    }

    public final boolean isHome() {
        return (Boolean) showHome.getValue();
    }
}
