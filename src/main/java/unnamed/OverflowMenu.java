/*
 * Fills the bottom bar's menu with three items, and every click first sets open to false. The
 * JavaScript item is labelled from the setting read at composition time. On click it stores the
 * inverse in the current profile's preferences, applies it to the live WebView and reloads the
 * page unless home is shown. The networks item hands off to BrowserState.openNetworkSettings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/**
 * The bottom bar's menu: the bookmark dialog, the profile's JavaScript switch (kept in its
 * preferences "profil_" + id, "js", read by BrowserState.isJsEnabled; the page shown takes it at
 * once) and the store's networks tab. Each item closes the menu.
 */
public final class OverflowMenu implements Function2<Composer, Integer, Unit> {
    public final BrowserState state;
    public final BrowserConfig config;
    public final MutableState open;
    public final MutableState showBookmarkDialog;

    public OverflowMenu(BrowserState state, BrowserConfig config, MutableState open, MutableState showBookmarkDialog) {
        this.state = state;
        this.config = config;
        this.open = open;
        this.showBookmarkDialog = showBookmarkDialog;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        MenuUtil.item(NodeUpdater.string(R.string.browser_bookmarks, composer), () -> {
            open.setValue(Boolean.FALSE);
            showBookmarkDialog.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }, composer);
        // js is captured at composition, so the click writes the inverse of the value the label
        // showed.
        boolean js = state.isJsEnabled();
        MenuUtil.item(NodeUpdater.string(js ? R.string.browser_js_disable : R.string.browser_js_enable, composer), () -> {
            open.setValue(Boolean.FALSE);
            SharedPreferences prefs = state.getSharedPreferences("profil_".concat(state.getProfile().id), Context.MODE_PRIVATE);
            // The write is asynchronous, so the WebView setting is set directly below rather than
            // read back from the preferences.
            prefs.edit().putBoolean("js", !js).apply();
            WebView view = state.webView;
            if (view != null) {
                view.getSettings().setJavaScriptEnabled(!js);
                // The reload makes the page shown run under the new setting; the home screen is
                // left as it is.
                if (!config.isHome()) {
                    view.reload();
                }
            }
            return Unit.INSTANCE;
        }, composer);
        MenuUtil.item(NodeUpdater.string(R.string.browser_open_networks, composer), () -> {
            open.setValue(Boolean.FALSE);
            state.openNetworkSettings();
            return Unit.INSTANCE;
        }, composer);
        return Unit.INSTANCE;
    }
}
