package tech.melvonex.browser.app;

import unnamed.BrowserMode;
import unnamed.BrowserState;

/** The browser as the store's tools grid opens it: the NORMAL profile, on its home page. */
public final class Accueil extends BrowserState {
    @Override
    public BrowserMode getProfile() {
        return BrowserMode.NORMAL;
    }
}
