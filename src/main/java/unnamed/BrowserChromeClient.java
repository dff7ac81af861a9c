package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Gives a screen's BrowserConfig the load progress and the title of its page. */
public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserConfig config;

    public BrowserChromeClient(BrowserConfig config) {
        this.config = config;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        config.progress.setIntValue(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        config.pageTitle.setValue(title != null ? title : "");
    }
}
