package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/**
 * Screen base class whose subclasses pick the profile through getProfile(). The web page, address
 * bar, bookmarks and network panel are all drawn from BrowserScreen.
 */
public abstract class BrowserState extends xo {
    public static final int $stable;
    public WebView webView;
    /**
     * Starts null and is set from the launching or new intent's data string.
     */
    public final o81 intentUrl = xg0.p(null);
    /**
     * Starts false, so the network status panel is drawn until this becomes true.
     */
    public final o81 expanded = xg0.p(Boolean.FALSE);

    static {
        $stable = 0;
    }

    public static final void setFlagState(g11 state, boolean value) {
        state.setValue(value);
    }

    public static final void setToggleState(g11 state, boolean value) {
        state.setValue(value);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Throws NullPointerException on a null context before it is wrapped by kv.E.
        context.getClass();
        super.attachBaseContext(kv.E(context));
    }

    /**
     * Draws the whole browser screen: toolbar with profile chip and address field, load bar, page
     * or status panel, bottom bar and the bookmark dialog.
     */
    public final void BrowserScreen(int changed, vb0 composer) {
        composer.X(1241708553);
        // Bit 4 marks `this` as changed and bit 2 as unchanged. With changed = 0 and an unchanged
        // `this`, dirty is 2, so (dirty & 3) != 2 is false.
        int dirty = changed | (composer.h(this) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            long accent = d62.c(getProfile().color);
            // Each remembered object below is built only when L() returns the tq.a marker. Later
            // passes reuse the object that f0 stored.
            Object rememberedConfig = composer.L();
            va1 empty = tq.a;
            if (rememberedConfig == empty) {
                rememberedConfig = new BrowserConfig();
                composer.f0(rememberedConfig);
            }
            BrowserConfig config = (BrowserConfig) rememberedConfig;
            Object rememberedStatus = composer.L();
            if (rememberedStatus == empty) {
                rememberedStatus = xg0.p(null);
                composer.f0(rememberedStatus);
            }
            st1 networkStatusState = (g11) rememberedStatus;
            Object rememberedRetry = composer.L();
            if (rememberedRetry == empty) {
                rememberedRetry = new l81(0);
                composer.f0(rememberedRetry);
            }
            l81 retryCount = (l81) rememberedRetry;
            Object rememberedAddress = composer.L();
            String addressValue = "";
            if (rememberedAddress == empty) {
                rememberedAddress = xg0.p("");
                composer.f0(rememberedAddress);
            }
            g11 addressText = (g11) rememberedAddress;
            Object rememberedEditing = composer.L();
            if (rememberedEditing == empty) {
                rememberedEditing = xg0.p(Boolean.FALSE);
                composer.f0(rememberedEditing);
            }
            g11 editingAddress = (g11) rememberedEditing;
            Object rememberedMenu = composer.L();
            if (rememberedMenu == empty) {
                rememberedMenu = xg0.p(Boolean.FALSE);
                composer.f0(rememberedMenu);
            }
            g11 menuExpanded = (g11) rememberedMenu;
            Object rememberedProfileMenu = composer.L();
            if (rememberedProfileMenu == empty) {
                rememberedProfileMenu = xg0.p(Boolean.FALSE);
                composer.f0(rememberedProfileMenu);
            }
            g11 profileMenuExpanded = (g11) rememberedProfileMenu;
            Object rememberedDialog = composer.L();
            if (rememberedDialog == empty) {
                rememberedDialog = xg0.p(Boolean.FALSE);
                composer.f0(rememberedDialog);
            }
            g11 showBookmarkDialog = (g11) rememberedDialog;
            Object rememberedBookmarked = composer.L();
            if (rememberedBookmarked == empty) {
                rememberedBookmarked = xg0.p(Boolean.FALSE);
                composer.f0(rememberedBookmarked);
            }
            g11 isBookmarked = (g11) rememberedBookmarked;
            Object rememberedBookmarks = composer.L();
            if (rememberedBookmarks == empty) {
                rememberedBookmarks = new BookmarkStore(this, getProfile());
                composer.f0(rememberedBookmarks);
            }
            BookmarkStore bookmarks = (BookmarkStore) rememberedBookmarks;
            // The network status effect is handed the retry count. The onRetry callback given to
            // NetworkStatusView is built from this same retryCount.
            Integer retryKey = retryCount.h();
            boolean thisChangedForStatus = composer.h(this);
            Object statusEffect = composer.L();
            // The status effect is rebuilt when `this` differs, and is otherwise reused from the
            // stored slot.
            if (thisChangedForStatus || statusEffect == empty) {
                statusEffect = new e7(this, networkStatusState, null, (byte) 2);
                composer.f0(statusEffect);
            }
            m5.m(composer, retryKey, (Function2) statusEffect);
            Boolean expandedKey = isExpanded();
            String url = (String) this.intentUrl.getValue();
            boolean thisChangedForIntent = composer.h(this);
            Object intentEffect = composer.L();
            if (thisChangedForIntent || intentEffect == empty) {
                intentEffect = new av(this, config, null, (byte) 1);
                composer.f0(intentEffect);
            }
            // The intent effect is handed isExpanded() and the current intent url.
            m5.n(expandedKey, url, (Function2) intentEffect, composer);
            String currentUrl = config.getUrl();
            o81 canGoBack = config.canGoBack;
            // The bookmark check is handed the current url. Its lambda is rebuilt only when the
            // bookmarks store object differs.
            boolean bookmarksChanged = composer.h(bookmarks);
            Object bookmarkEffect = composer.L();
            if (bookmarksChanged || bookmarkEffect == empty) {
                bookmarkEffect = new a70(config, bookmarks, isBookmarked, null, (byte) 0);
                composer.f0(bookmarkEffect);
            }
            m5.m(composer, currentUrl, (Function2) bookmarkEffect);
            // Back is handled when the page can go back, or to return home from a page without a home url.
            boolean backEnabled = (Boolean) canGoBack.getValue()
                    || !config.isHome() && getProfile().homeUrl == null && config.getUrl().length() > 0;
            boolean thisChangedForBack = composer.h(this);
            Object backHandler = composer.L();
            if (thisChangedForBack || backHandler == empty) {
                backHandler = new n60(this, config, (byte) 1);
                composer.f0(backHandler);
            }
            // System back uses backEnabled, which can be true even when the on-screen back button
            // at the bottom bar is disabled.
            ok0.a(backEnabled, (Function0) backHandler, composer, 0);
            k70 fillMaxSize = jr1.b;
            long background = BrowserColors.background;
            je0 rectangle = ok0.O;
            ly0 rootModifier = ok0.k(fillMaxSize, background, rectangle);
            pd top = jh.d;
            og start = y20.n;
            un rootColumn = sn.a(top, start, composer, 0);
            int rootKey = Long.hashCode(composer.T);
            r91 rootLocals = composer.l();
            ly0 rootMaterialized = d62.B(composer, rootModifier);
            nq.N.getClass();
            composer.Z();
            boolean inserting = composer.S;
            hr nodeFactory = mn0.W;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            yp setMeasurePolicy = y20.y;
            rh0.B(composer, rootColumn, setMeasurePolicy);
            yp setLocals = y20.x;
            rh0.B(composer, rootLocals, setLocals);
            Integer rootKeyValue = rootKey;
            yp setKey = y20.z;
            rh0.B(composer, rootKeyValue, setKey);
            rh0.A(composer);
            yp setModifier = y20.w;
            rh0.B(composer, rootMaterialized, setModifier);
            xb2 statusBarsPadding = new xb2();
            long toolbarColor = BrowserColors.toolbar;
            ly0 toolbarModifier = f51.u(ok0.k(statusBarsPadding, toolbarColor, rectangle));
            un toolbarColumn = sn.a(top, start, composer, 0);
            int toolbarKey = Long.hashCode(composer.T);
            r91 toolbarLocals = composer.l();
            ly0 toolbarMaterialized = d62.B(composer, toolbarModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, toolbarColumn, setMeasurePolicy);
            rh0.B(composer, toolbarLocals, setLocals);
            zs.u(toolbarKey, composer, setKey, composer);
            rh0.B(composer, toolbarMaterialized, setModifier);
            k70 fillMaxWidth = jr1.a;
            ly0 addressRowModifier = fh.D(fillMaxWidth, 8.0F, 6.0F);
            pg centerVertically = y20.l;
            mj1 addressRow = lj1.a(jh.b, centerVertically, composer, 48);
            int addressRowKey = Long.hashCode(composer.T);
            r91 addressRowLocals = composer.l();
            ly0 addressRowMaterialized = d62.B(composer, addressRowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, addressRow, setMeasurePolicy);
            rh0.B(composer, addressRowLocals, setLocals);
            zs.u(addressRowKey, composer, setKey, composer);
            rh0.B(composer, addressRowMaterialized, setModifier);
            qg topStart = y20.b;
            mx0 titleBox = qh.c(topStart, false);
            int titleKey = Long.hashCode(composer.T);
            r91 titleLocals = composer.l();
            iy0 emptyModifier = iy0.a;
            ly0 titleMaterialized = d62.B(composer, emptyModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, titleBox, setMeasurePolicy);
            rh0.B(composer, titleLocals, setLocals);
            zs.u(titleKey, composer, setKey, composer);
            rh0.B(composer, titleMaterialized, setModifier);
            String profileTitle = getProfile().title;
            cb0 bold = cb0.h;
            long titleSize = jf0.o(12);
            long titleSpacing = jf0.o(1);
            ly0 titleBackground = ok0.k(emptyModifier, accent, fj1.a(6.0F));
            Object onTitleClick = composer.L();
            if (onTitleClick == empty) {
                onTitleClick = new p9(profileMenuExpanded, (byte) 5);
                composer.f0(onTitleClick);
            }
            c12.b(profileTitle, fh.D(kv.j(titleBackground, false, null, (Function0) onTitleClick, 15), 10.0F, 7.0F), background,
                    titleSize, bold, null, titleSpacing, null, 0L, 0, false, 0, 0, null, composer, 102260736, 0, 261800);
            boolean profileMenuOpen = (Boolean) profileMenuExpanded.getValue();
            Object onProfileMenuDismiss = composer.L();
            if (onProfileMenuDismiss == empty) {
                onProfileMenuDismiss = new p9(profileMenuExpanded, (byte) 7);
                composer.f0(onProfileMenuDismiss);
            }
            o7.a(profileMenuOpen, (Function0) onProfileMenuDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ok0.B(1500151086, new at(this, profileMenuExpanded, (byte) 1), composer), composer, 48);
            composer.p(true);
            zh0.e(composer, jr1.k(emptyModifier, 8.0F));
            // While editing, the field shows the typed text. Otherwise it shows the page url, or
            // stays "" on the home page.
            if ((Boolean) editingAddress.getValue()) {
                addressValue = (String) addressText.getValue();
            } else if (!config.isHome()) {
                addressValue = config.getUrl();
            }
            // The field takes the remaining row weight (1.0, filled) at a height of 52.
            ly0 fieldModifier = jr1.c(new bo0(1.0F, true), 52.0F);
            t12 fieldTextStyle = new t12(0L, jf0.o(14), null, 0L, 0, 0L, 16777213);
            im0 keyboardOptions = new im0(5, 113);
            boolean thisChangedForGo = composer.h(this);
            Object onGo = composer.L();
            if (thisChangedForGo || onGo == empty) {
                // The keyboard action and the go button use separate lambdas. Both are rebuilt
                // when `this` differs.
                onGo = new ba(this, addressText, editingAddress, (byte) 7);
                composer.f0(onGo);
            }
            Function1 goAction = (Function1) onGo;
            hm0 keyboardActions = new hm0(goAction, 61);
            ej1 fieldShape = fj1.a(10.0F);
            long fieldColor = BrowserColors.fieldBackground;
            long transparent = en.f;
            long unspecified = en.g;
            wy1 fieldColors = va1.o((jn) composer.j(ln.a), (n12) composer.j(o12.a))
                    .a(unspecified, unspecified, unspecified, unspecified, fieldColor, fieldColor, unspecified, unspecified,
                    unspecified, unspecified, null, transparent, transparent, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified);
            Object onAddressChange = composer.L();
            if (onAddressChange == empty) {
                onAddressChange = new m60(addressText, editingAddress, (byte) 0);
                composer.f0(onAddressChange);
            }
            sf0.j(addressValue, (Function1) onAddressChange, fieldModifier, false, fieldTextStyle,
                    ok0.B(950813086, new l60(this, (byte) 3), composer), null, keyboardOptions, keyboardActions, true,
                    0, 0, fieldShape, fieldColors, composer, 12779568);
            boolean thisChangedForGoButton = composer.h(this);
            Object onGoClick = composer.L();
            if (thisChangedForGoButton || onGoClick == empty) {
                onGoClick = new n60(config, this);
                composer.f0(onGoClick);
            }
            ok0.h((Function0) onGoClick, null, false, null, null, ok0.B(1468434523, new s(config, (byte) 11), composer),
                    composer, 1572864, 62);
            composer.p(true);
            // Both branches use the same full-width 2.0 height, so the content below keeps its
            // place when progress reaches 100.
            if (config.progress.h() < 100) {
                composer.W(838485082);
                Object progressValue = composer.L();
                if (progressValue == empty) {
                    progressValue = new c8(config, (byte) 15);
                    composer.f0(progressValue);
                }
                he1.b((Function0) progressValue, jr1.c(fillMaxWidth, 2.0F), accent, 0L, 0, 0.0F, null, composer, 54);
                composer.p(false);
            } else {
                composer.W(838489744);
                zh0.e(composer, ok0.k(jr1.c(fillMaxWidth, 2.0F), en.b(0.6F, accent), rectangle));
                composer.p(false);
            }
            composer.p(true);
            ly0 contentModifier = kv.l(new bo0(1.0F, true).c(fillMaxWidth));
            mx0 contentBox = qh.c(topStart, false);
            int contentKey = Long.hashCode(composer.T);
            r91 contentLocals = composer.l();
            ly0 contentMaterialized = d62.B(composer, contentModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, contentBox, setMeasurePolicy);
            rh0.B(composer, contentLocals, setLocals);
            zs.u(contentKey, composer, setKey, composer);
            rh0.B(composer, contentMaterialized, setModifier);
            NetworkStatus status = (NetworkStatus) networkStatusState.getValue();
            // The page and its overlays appear only when expanded. Otherwise the network status
            // panel fills the content box.
            if (isExpanded()) {
                composer.W(2144494728);
                boolean thisChangedForWeb = composer.h(this);
                Object webViewFactory = composer.L();
                if (thisChangedForWeb || webViewFactory == empty) {
                    webViewFactory = new g(this, config, (byte) 11);
                    composer.f0(webViewFactory);
                }
                fx0.b((Function1) webViewFactory, fillMaxSize, null, composer, 48);
                // The shortcut list is drawn after the web view inside the same box, and only
                // while the home page is shown.
                if (config.isHome()) {
                    composer.W(900465722);
                    boolean thisChangedForShortcut = composer.h(this);
                    Object onShortcut = composer.L();
                    if (thisChangedForShortcut || onShortcut == empty) {
                        onShortcut = new q(this, (byte) 20);
                        composer.f0(onShortcut);
                    }
                    // Shifting by 6 moves this screen's `this` bits (2 or 4) into ShortcutList's
                    // 0x180 slot (128 or 256). The 8 makes ShortcutList compare bookmarks with h()
                    // instead of f().
                    ShortcutList(bookmarks, (Function1) onShortcut, composer, dirty << 6 & 0x380 | 8);
                } else {
                    composer.W(2144676853);
                }
                composer.p(false);
                String error = (String) config.errorMessage.getValue();
                // The W/p(false) pair is kept even when there is no error, so both branches match.
                if (error == null) {
                    composer.W(2144719043);
                    composer.p(false);
                } else {
                    composer.W(2144719044);
                    String errorText = rh0.E(R.string.page_error, new Object[]{error}, composer);
                    long errorColor = BrowserColors.errorText;
                    long errorSize = jf0.o(13);
                    c12.b(errorText, fh.C(ok0.k(q42.k(y20.i).c(fillMaxWidth), toolbarColor, rectangle), 10.0F), errorColor,
                            errorSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.W(900477747);
                Object onRetry = composer.L();
                if (onRetry == empty) {
                    onRetry = new y60(retryCount, (byte) 0);
                    composer.f0(onRetry);
                }
                // Shifting by 9 moves `this` bits (2 or 4) into the 0xc00 slot (1024 or 2048). The
                // 0x180 sets the onRetry slot, so NetworkStatusView does not check onRetry itself.
                NetworkStatusView(status, accent, (Function0) onRetry, composer, dirty << 9 & 0x1c00 | 0x180);
                composer.p(false);
            }
            composer.p(true);
            ly0 bottomBarBase = f51.q(ok0.k(new xb2().c(fillMaxWidth), toolbarColor, rectangle));
            sa2 navigationBars = f51.b0;
            ly0 bottomBarModifier = bottomBarBase.c(new hw1(navigationBars));
            mj1 bottomBar = lj1.a(jh.f, y20.k, composer, 6);
            int bottomBarKey = Long.hashCode(composer.T);
            r91 bottomBarLocals = composer.l();
            ly0 bottomBarMaterialized = d62.B(composer, bottomBarModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, bottomBar, setMeasurePolicy);
            rh0.B(composer, bottomBarLocals, setLocals);
            zs.u(bottomBarKey, composer, setKey, composer);
            rh0.B(composer, bottomBarMaterialized, setModifier);
            boolean thisChangedForBackButton = composer.h(this);
            Object onBackClick = composer.L();
            if (thisChangedForBackButton || onBackClick == empty) {
                onBackClick = new p60(this, (byte) 1);
                composer.f0(onBackClick);
            }
            // The on-screen back button follows canGoBack only. Returning home from a page without
            // a home url goes through system back.
            ok0.h((Function0) onBackClick, null, (Boolean) canGoBack.getValue(), null, null, kv.backIcon, composer, 1572864, 58);
            boolean thisChangedForForward = composer.h(this);
            Object onForwardClick = composer.L();
            if (thisChangedForForward || onForwardClick == empty) {
                onForwardClick = new p60(this, (byte) 2);
                composer.f0(onForwardClick);
            }
            ok0.h((Function0) onForwardClick, null, (Boolean) config.canGoForward.getValue(), null, null, kv.d, composer,
                    1572864, 58);
            boolean thisChangedForHome = composer.h(this);
            Object onHomeClick = composer.L();
            if (thisChangedForHome || onHomeClick == empty) {
                onHomeClick = new n60(this, config, (byte) 2);
                composer.f0(onHomeClick);
            }
            // Home and bookmark buttons are enabled only while the page view is expanded.
            ok0.h((Function0) onHomeClick, null, isExpanded(), null, null, kv.e, composer, 1572864, 58);
            boolean bookmarksChangedForToggle = composer.h(bookmarks);
            Object onBookmarkClick = composer.L();
            if (bookmarksChangedForToggle || onBookmarkClick == empty) {
                e6 toggleBookmark = new e6(config, bookmarks, isBookmarked, showBookmarkDialog, (byte) 2);
                composer.f0(toggleBookmark);
                onBookmarkClick = toggleBookmark;
            }
            ok0.h((Function0) onBookmarkClick, null, isExpanded(), null, null,
                    ok0.B(-1462184200, new w5(accent, isBookmarked, (byte) 1), composer), composer, 1572864, 58);
            mx0 menuBox = qh.c(topStart, false);
            int menuKey = Long.hashCode(composer.T);
            r91 menuLocals = composer.l();
            ly0 menuMaterialized = d62.B(composer, emptyModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, menuBox, setMeasurePolicy);
            rh0.B(composer, menuLocals, setLocals);
            zs.u(menuKey, composer, setKey, composer);
            rh0.B(composer, menuMaterialized, setModifier);
            Object onMenuClick = composer.L();
            if (onMenuClick == empty) {
                onMenuClick = new p9(menuExpanded, (byte) 3);
                composer.f0(onMenuClick);
            }
            ok0.h((Function0) onMenuClick, null, false, null, null, kv.f, composer, 1572870, 62);
            boolean menuOpen = (Boolean) menuExpanded.getValue();
            Object onMenuDismiss = composer.L();
            if (onMenuDismiss == empty) {
                onMenuDismiss = new p9(menuExpanded, (byte) 4);
                composer.f0(onMenuDismiss);
            }
            o7.a(menuOpen, (Function0) onMenuDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ok0.B(807100644, new qo0(this, config, menuExpanded, showBookmarkDialog), composer), composer, 48);
            // Each composer.Z() above has a matching composer.p(true). These three match the menu
            // box, the bottom bar and the root column, so their count must follow the nesting.
            composer.p(true);
            composer.p(true);
            composer.p(true);
            // The dialog is composed after the root column has been matched, outside it.
            if ((Boolean) showBookmarkDialog.getValue()) {
                composer.W(-803516878);
                Object onDialogDismiss = composer.L();
                if (onDialogDismiss == empty) {
                    onDialogDismiss = new p9(showBookmarkDialog, (byte) 6);
                    composer.f0(onDialogDismiss);
                }
                pk0.a((Function0) onDialogDismiss, ok0.B(659922454, new c6(showBookmarkDialog, (byte) 2), composer), null, null,
                        kv.m, ok0.B(-460449893, new f6(bookmarks, this, showBookmarkDialog, (byte) 5), composer), null,
                        fieldColor, 0L, 0L, 0L, null, composer, 1769526, 16028);
                composer.p(false);
            } else {
                composer.W(-802341575);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        // The callback stored on the scope receives the caller's original changed flags, not
        // dirty.
        pf1 scope = composer.s();
        if (scope != null) {
            scope.d = new l60(this, changed);
        }
    }

    /**
     * Draws the home page: logo, title, hint, then one clickable card per bookmark shortcut. A
     * card's click passes its url to onOpen.
     */
    public final void ShortcutList(BookmarkStore bookmarks, Function1 onOpen, vb0 composer, int changed) {
        yp setModifier = y20.w;
        yp setKey = y20.z;
        yp setLocals = y20.x;
        yp setMeasurePolicy = y20.y;
        pd top = jh.d;
        composer.X(2066126904);
        int dirty;
        // A nonzero 0x6 slot means the caller already settled bookmarks. Otherwise bit 8 selects
        // h() over f() for the comparison.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(bookmarks) : composer.h(bookmarks)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onOpen) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(this) ? 256 : 128;
        }
        // 146 = 2 | 16 | 128, meaning bookmarks, onOpen and `this` are all reported unchanged.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            ly0 listModifier = fh.C(d62.P(ok0.k(jr1.b, BrowserColors.background, ok0.O), d62.H(composer)), 24.0F);
            un listColumn = sn.a(top, y20.p, composer, 48);
            int listKey = Long.hashCode(composer.T);
            r91 listLocals = composer.l();
            ly0 listMaterialized = d62.B(composer, listModifier);
            nq.N.getClass();
            composer.Z();
            boolean inserting = composer.S;
            hr nodeFactory = mn0.W;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            rh0.B(composer, listColumn, setMeasurePolicy);
            rh0.B(composer, listLocals, setLocals);
            rh0.B(composer, listKey, setKey);
            rh0.A(composer);
            rh0.B(composer, listMaterialized, setModifier);
            iy0 emptyModifier = iy0.a;
            zh0.e(composer, jr1.c(emptyModifier, 30.0F));
            BrowserColors.Logo(jr1.c(emptyModifier, 26.0F), composer, 6, 0);
            long accent = d62.c(getProfile().color);
            cb0 bold = cb0.h;
            long spacing = jf0.o(6);
            c12.b("BROWSER", fh.G(emptyModifier, 0.0F, 8.0F, 0.0F, 13), accent, 0L, bold, null, spacing, null, 0L, 0, false, 0,
                    0, null, composer, 102236214, 0, 261816);
            String hint = rh0.D(R.string.home_hint, composer);
            long hintColor = BrowserColors.secondaryText;
            long hintSize = jf0.o(13);
            c12.b(hint, fh.G(emptyModifier, 0.0F, 18.0F, 0.0F, 13), hintColor, hintSize, null, null, 0L, new sx1(3), 0L, 0,
                    false, 0, 0, null, composer, 24624, 0, 261096);
            zh0.e(composer, jr1.c(emptyModifier, 24.0F));
            composer.W(1287739722);
            // The W before the loop is matched by the p(false) after it. Every card inside is
            // matched by its own p(true). An empty shortcut list leaves only the header.
            for (c81 shortcut : (List<c81>) bookmarks.getShortcuts()) {
                String name = (String) shortcut.a;
                String url = (String) shortcut.b;
                ly0 itemBackground = ok0.k(fh.E(jr1.a, 0.0F, 4.0F, 1), BrowserColors.fieldBackground, fj1.a(10.0F));
                // 32 in the 0x70 slot means onOpen changed, so each card's click lambda is rebuilt
                // even for an unchanged url.
                boolean openChanged = (dirty & 0x70) == 32;
                boolean urlChanged = composer.f(url) | openChanged;
                Object onClick = composer.L();
                if (urlChanged || onClick == tq.a) {
                    onClick = new t60(onOpen, url, (byte) 0);
                    composer.f0(onClick);
                }
                ly0 itemModifier = fh.C(kv.j(itemBackground, false, null, (Function0) onClick, 15), 14.0F);
                un itemColumn = sn.a(top, y20.n, composer, 0);
                int itemKey = Long.hashCode(composer.T);
                r91 itemLocals = composer.l();
                ly0 itemMaterialized = d62.B(composer, itemModifier);
                nq.N.getClass();
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                rh0.B(composer, itemColumn, setMeasurePolicy);
                rh0.B(composer, itemLocals, setLocals);
                rh0.B(composer, itemKey, setKey);
                rh0.A(composer);
                rh0.B(composer, itemMaterialized, setModifier);
                c12.b(name, null, 0L, 0L, cb0.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                c12.b(url, null, BrowserColors.secondaryText, jf0.o(12), null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 24576, 24960, 241642);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        pf1 scope = composer.s();
        if (scope != null) {
            scope.d = new y8(this, bookmarks, onOpen, changed, (byte) 6);
        }
    }

    /**
     * Draws the profile title, a message for the server state, optional progress, settings and
     * retry buttons, and the content source line.
     */
    public final void NetworkStatusView(NetworkStatus status, long accent, Function0 onRetry, vb0 composer, int changed) {
        composer.X(527439847);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(status) : composer.h(status)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(accent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onRetry) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(this) ? 2048 : 1024;
        }
        // 1170 = 2 | 16 | 128 | 1024, meaning status, accent, onRetry and `this` are all reported
        // unchanged.
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ly0 panelModifier = fh.C(jr1.b, 28.0F);
            un panelColumn = sn.a(jh.e, y20.p, composer, 54);
            int panelKey = Long.hashCode(composer.T);
            r91 panelLocals = composer.l();
            ly0 panelMaterialized = d62.B(composer, panelModifier);
            nq.N.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(mn0.W);
            } else {
                composer.i0();
            }
            rh0.B(composer, panelColumn, y20.y);
            rh0.B(composer, panelLocals, y20.x);
            rh0.B(composer, panelKey, y20.z);
            rh0.A(composer);
            rh0.B(composer, panelMaterialized, y20.w);
            String title = getProfile().title;
            cb0 bold = cb0.h;
            long titleSize = jf0.o(22);
            long titleSpacing = jf0.o(3);
            // Moves the accent bits from the 0x30 slot (16 or 32) up to 0x380 (128 or 256), where
            // c12.b and he1.b receive the color.
            int accentFlags = dirty << 3 & 0x380;
            c12.b(title, null, accent, titleSize, bold, null, titleSpacing, null, 0L, 0, false, 0, 0, null, composer,
                    accentFlags | 0x6186000, 0, 261802);
            iy0 emptyModifier = iy0.a;
            zh0.e(composer, jr1.c(emptyModifier, 14.0F));
            ServerState state;
            if (status != null) {
                state = status.state;
            } else {
                state = null;
            }
            int branch;
            // A null status or state maps to -1, so it shows the checking message without indexing
            // the switch table.
            if (state == null) {
                branch = -1;
            } else {
                branch = ServerStateSwitch.$SwitchMap$unnamed$ServerState[state.ordinal()];
            }
            String message;
            switch (branch) {
                case -1:
                    composer.W(-737247914);
                    message = rh0.D(R.string.net_checking, composer);
                    composer.p(false);
                    break;
                case 1:
                    composer.W(-1379746831);
                    message = status.detail;
                    // An empty detail falls back to the server-down text with the profile title.
                    if (message.length() == 0) {
                        message = rh0.E(R.string.net_server_down, new Object[]{getProfile().title}, composer);
                    }
                    composer.p(false);
                    break;
                case 2:
                    composer.W(-737240893);
                    message = rh0.E(R.string.net_phone_off, new Object[]{getProfile().title}, composer);
                    composer.p(false);
                    break;
                case 3:
                    composer.W(-737237811);
                    message = rh0.E(R.string.net_starting, new Object[]{getProfile().title, status.serverName}, composer);
                    composer.p(false);
                    break;
                case 4:
                    composer.W(-737234279);
                    message = rh0.D(R.string.network_missing, composer);
                    composer.p(false);
                    break;
                case 5:
                    composer.W(-737231690);
                    message = rh0.D(R.string.net_checking, composer);
                    composer.p(false);
                    break;
                default:
                    composer.W(-737248664);
                    composer.p(false);
                    h41.m();
                    return;
            }
            c12.b(message, null, 0L, 0L, null, null, 0L, new sx1(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261118);
            ServerState currentState = status != null ? status.state : null;
            ServerState starting = ServerState.DEMARRAGE;
            va1 empty = tq.a;
            // currentState can equal DEMARRAGE only when status is non-null, so status.detail
            // below is read from a real status.
            if (currentState == starting) {
                composer.W(-1379178260);
                zh0.e(composer, jr1.c(emptyModifier, 10.0F));
                k70 fillMaxWidth = jr1.a;
                // The progress lambda is rebuilt when the status slot reads 4 (changed), or when
                // bit 8 is set and h(status) reports a change.
                int statusChanged = (dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.h(status)) ? 0 : 1;
                Object progressValue = composer.L();
                if (statusChanged != 0 || progressValue == empty) {
                    progressValue = new c8(status, (byte) 16);
                    composer.f0(progressValue);
                }
                he1.b((Function0) progressValue, fillMaxWidth, accent, 0L, 0, 0.0F, null, composer, accentFlags | 0x30);
                if (status.detail.length() > 0) {
                    composer.W(-1378969196);
                    String detail = status.detail;
                    long detailColor = BrowserColors.secondaryText;
                    long detailSize = jf0.o(12);
                    c12.b(detail, fh.G(emptyModifier, 0.0F, 6.0F, 0.0F, 13), detailColor, detailSize, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                } else {
                    composer.W(-1378879823);
                }
                composer.p(false);
                composer.p(false);
            } else {
                composer.W(-1378865935);
                composer.p(false);
            }
            zh0.e(composer, jr1.c(emptyModifier, 20.0F));
            boolean fromPhone = getProfile().getSource(this) == ContentSource.TELEPHONE;
            // The settings button appears only for ETEINT_TELEPHONE or NETWORK_ABSENT.
            if ((status != null ? status.state : null) != ServerState.ETEINT_TELEPHONE
                    && (status != null ? status.state : null) != ServerState.NETWORK_ABSENT) {
                composer.W(-1378416559);
                composer.p(false);
            } else {
                composer.W(-737208438);
                boolean thisChanged = composer.h(this);
                Object openSettings = composer.L();
                if (thisChanged || openSettings == empty) {
                    openSettings = new p60(this, (byte) 0);
                    composer.f0(openSettings);
                }
                Function0 onOpenSettings = (Function0) openSettings;
                x71 buttonDefaults = cj.a;
                fx0.c(onOpenSettings, null, false, null, cj.a(accent, BrowserColors.background, composer), null, null, null,
                        kv.o, composer, 805306368, 494);
                composer.p(false);
            }
            // Retry appears only for a known status that is not PRET, and never for the NORMAL
            // profile. Both paths without it use the same group key.
            if (status != null && status.state != ServerState.PRET) {
                BrowserMode mode = getProfile();
                mode.getClass();
                if (mode != BrowserMode.NORMAL) {
                    composer.W(-737198353);
                    // A value of 256 in the 0x380 slot means onRetry changed, so the retry lambda
                    // is rebuilt along with it.
                    boolean retryChanged = composer.h(this) | composer.g(fromPhone) | (dirty & 0x380) == 256;
                    Object onRetryClick = composer.L();
                    if (retryChanged || onRetryClick == empty) {
                        onRetryClick = new hz(this, fromPhone, onRetry);
                        composer.f0(onRetryClick);
                    }
                    fx0.g((Function0) onRetryClick, fh.G(emptyModifier, 0.0F, 10.0F, 0.0F, 13), false, null, null, null, null,
                            ok0.B(-429057460, new q60(fromPhone, (byte) 0), composer), composer, 805306416, 508);
                    composer.p(false);
                } else {
                    composer.W(-1377976111);
                    composer.p(false);
                }
            } else {
                composer.W(-1377976111);
                composer.p(false);
            }
            String sourceText = rh0.D(fromPhone ? R.string.source_is_phone : R.string.source_is_server, composer);
            long sourceColor = BrowserColors.secondaryText;
            long sourceSize = jf0.o(12);
            c12.b(sourceText, fh.G(emptyModifier, 0.0F, 16.0F, 0.0F, 13), sourceColor, sourceSize, null, null, 0L,
                    new sx1(3), 0L, 0, false, 0, 0, null, composer, 24624, 0, 261096);
            composer.p(true);
        } else {
            composer.R();
        }
        pf1 scope = composer.s();
        if (scope != null) {
            scope.d = new r60(this, status, accent, onRetry, changed);
        }
    }

    /**
     * Without a home url, this switches to the built-in home page and clears the page url and
     * title. With one, it loads that url, and does nothing while webView is null.
     */
    public final void goHome(BrowserConfig config) {
        String homeUrl = getProfile().homeUrl;
        if (homeUrl == null) {
            config.showHome.setValue(Boolean.TRUE);
            config.pageUrl.setValue("");
            config.pageTitle.setValue("");
            return;
        }
        WebView view = this.webView;
        if (view != null) {
            view.loadUrl(homeUrl);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Writes the current profile id to the "dernier" file in the app's files directory.
            ok0.K(new File(getFilesDir(), "dernier"), getProfile().id);
        } catch (Exception e) {
            // Failing to store the last used profile is ignored.
        }
        Intent intent = getIntent();
        String data = intent != null ? intent.getDataString() : null;
        // Stored before the content is set, so the first composition already sees the launch url,
        // which may be null.
        intentUrl.setValue(data);
        l60 content = new l60(this, (byte) 0);
        yo.a(this, new qp(1546864794, true, content));
    }

    @Override
    public final void onDestroy() {
        WebView view = this.webView;
        if (view != null) {
            // The WebView is destroyed and the field is cleared, so goHome and later callers see
            // null and skip it.
            view.destroy();
        }
        this.webView = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Throws NullPointerException on a null intent before the base class sees it.
        intent.getClass();
        super.onNewIntent(intent);
        String dataString = intent.getDataString();
        // An intent without data keeps the current intentUrl instead of clearing it.
        if (dataString != null) {
            intentUrl.setValue(dataString);
        }
    }

    public final boolean isExpanded() {
        return (Boolean) expanded.getValue();
    }

    public final boolean isJsEnabled() {
        // Reads the "js" flag from the profile's own preferences file "profil_" + id, opened with
        // mode 0 (MODE_PRIVATE). It returns true when the flag was never stored.
        return getSharedPreferences("profil_".concat(getProfile().id), 0).getBoolean("js", true);
    }

    public final void launchActivity(BrowserMode mode, String url) {
        // Starts the activity class of the given mode. A null url starts it without data.
        Intent intent = new Intent(this, mode.activityClass);
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        startActivity(intent.addFlags(268435456));
    }

    public final void openNetworkSettings() {
        try {
            // Opens another app's main activity by explicit component, with the "onglet" extra set
            // to "reseaux".
            startActivity(new Intent()
                    .setComponent(new ComponentName("tech.melvonex.store", "tech.melvonex.store.app.MainActivity"))
                    .putExtra("onglet", "reseaux").addFlags(268435456));
            return;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.network_missing, 1).show();
            return;
        }
    }

    public abstract BrowserMode getProfile();
}
