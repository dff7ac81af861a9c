package unnamed;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 20: opens a url in the screen's page. Before the page exists (the network panel is shown)
 * the url waits in intentUrl, which loads once the page appears (TaskContinuation stage 1).
 */
public final class OpenUrl implements Function1<String, Unit> {
    public final BrowserState state;
    public final byte kind;

    public OpenUrl(BrowserState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String url) {
        WebView view = state.webView;
        if (view != null) {
            view.loadUrl(url);
        } else {
            state.intentUrl.setValue(url);
        }
        return Unit.INSTANCE;
    }
}
