package unnamed;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 0: the panel's button to the store's networks tab; 1 and 2: the bottom bar's back and forward in the page's history. */
public final class PageAction implements Function0<Unit> {
    public final BrowserState state;
    public final byte kind;

    public PageAction(BrowserState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        WebView view = state.webView;
        switch (kind) {
            case 0:
                state.openNetworkSettings();
                break;
            case 1:
                if (view != null) {
                    view.goBack();
                }
                break;
            default:
                if (view != null) {
                    view.goForward();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
