package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps a screen's BrowserConfig in step with its WebView: a page that starts leaves the home page
 * and clears the last error; history moves update back and forward; a main page that fails to load
 * gives the error line. Links of other schemes than the web's go to the app that handles them.
 */
public final class BrowserViewClient extends WebViewClient {
    public final BrowserConfig config;
    public final BrowserState state;

    public BrowserViewClient(BrowserConfig config, BrowserState state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        config.showHome.setValue(Boolean.FALSE);
        config.errorMessage.setValue(null);
        config.pageUrl.setValue(url != null ? url : "");
        config.pageTitle.setValue("");
        history(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        history(view);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (url != null && !config.isHome()) {
            config.pageUrl.setValue(url);
        }
        history(view);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            config.errorMessage.setValue(String.valueOf(error.getDescription()));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")) {
            return false;
        }
        try {
            state.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no app takes this link: it stays unopened
        }
        return true;
    }

    private void history(WebView view) {
        config.canGoBack.setValue(view.canGoBack());
        config.canGoForward.setValue(view.canGoForward());
    }
}
