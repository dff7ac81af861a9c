package unnamed;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Moves between the page and home: 1 is system back (back in the page's history, else home), 2 the
 * home button; the form without a kind is the button beside the address field, which stops a load
 * that runs and otherwise loads the page shown again.
 */
public final class NavigationAction implements Function0<Unit> {
    public final BrowserState state;
    public final BrowserConfig config;
    public final byte kind;

    public NavigationAction(BrowserState state, BrowserConfig config, byte kind) {
        this.state = state;
        this.config = config;
        this.kind = kind;
    }

    public NavigationAction(BrowserConfig config, BrowserState state) {
        this(state, config, (byte) 0);
    }

    @Override
    public Unit invoke() {
        WebView view = state.webView;
        switch (kind) {
            case 0:
                if (view != null && !config.isHome()) {
                    if (config.progress.getIntValue() < 100) {
                        view.stopLoading();
                    } else {
                        view.reload();
                    }
                }
                break;
            case 1:
                if (view != null && (Boolean) config.canGoBack.getValue()) {
                    view.goBack();
                } else {
                    state.loadHomeOrUrl(config);
                }
                break;
            default:
                state.loadHomeOrUrl(config);
                break;
        }
        return Unit.INSTANCE;
    }
}
