/*
 * Tests the browser's profile activities under Robolectric, where no page engine runs: page loads
 * are played by calling the shadow WebView's client and chrome callbacks, and system back by
 * calling onBackPressed. The network state a private profile waits for comes from the Reseaux
 * provider, registered under the network-config authority, whose JSON a test can change between
 * steps. open sets that JSON and registers the provider before building the activity, so the
 * profile's first check already reads it. The tests cover the toolbar and bottom bar, the load
 * bar, history and back handling, launch intents, per-profile bookmarks, the profile menu and
 * GoAction's choice between address and search.
 */
package tech.melvonex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import tech.melvonex.AppDriver;
import tech.melvonex.browser.app.Accueil;
import unnamed.BookmarkStore;
import unnamed.BrowserMode;
import unnamed.BrowserState;
import unnamed.GoAction;
import unnamed.TorProfile;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /** The store's /reseaux as the network tab publishes it, served here in its place. */
    public static final class Reseaux extends ContentProvider {
        /**
         * Static so a test can change the next answer without reaching the provider instance; null
         * gives a cursor with the column but no row, unlike "{}", which is a row naming no
         * network.
         */
        static String json;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"reseaux"});
            // Any other path, or no JSON, yields the empty cursor rather than null.
            if ("/reseaux".equals(uri.getPath()) && json != null) {
                cursor.addRow(new Object[]{json});
            }
            return cursor;
        }

        /**
         * Only query is used by the app; type, insert, delete and update answer nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The JSON is set before the provider is registered and the activity built, so a profile that
     * queries at creation sees it; each call registers a fresh provider instance.
     */
    private static AppDriver open(Class<? extends BrowserState> profile, String reseaux, Intent intent) {
        Reseaux.json = reseaux;
        Robolectric.setupContentProvider(Reseaux.class, "tech.melvonex.network.config");
        return new AppDriver(profile, intent);
    }

    /** The NORMAL profile, on its page. */
    private static AppDriver home() {
        AppDriver app = open(Accueil.class, null, null);
        // isExpanded turns true once the browser view is up, which for NORMAL happens without any
        // network check.
        app.await(() -> state(app).isExpanded());
        return app;
    }

    private static BrowserState state(AppDriver app) {
        return (BrowserState) app.activity;
    }

    private static WebView web(AppDriver app) {
        return state(app).webView;
    }

    /** The page engine's side of a load: started, history, progress, title, finished. */
    private static void page(AppDriver app, String url, String title) {
        WebView view = web(app);
        ShadowWebView shadow = shadowOf(view);
        // The history entry is pushed first, so getUrl and the back state already reflect the page
        // when the callbacks run; then come start, full progress, the title and finish, and idle
        // runs the work they post.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageStarted(view, url, null);
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        shadow.getWebChromeClient().onReceivedTitle(view, title);
        shadow.getWebViewClient().onPageFinished(view, url);
        app.idle();
    }

    private static EditText address(AppDriver app) {
        return app.field("Adresse ou recherche");
    }

    /** Types into the address field and presses the keyboard's action key. */
    private static void go(AppDriver app, String typed) {
        address(app).setText(typed);
        // Idling between the text and the action lets the field's listeners take the text before
        // the action reads it.
        app.idle();
        address(app).onEditorAction(EditorInfo.IME_ACTION_GO);
        app.idle();
    }

    @Test
    public void startsOnTheHomePageWithToolbarPageAndBottomBar() throws Exception {
        AppDriver app = home();
        for (String text : new String[]{"NORMAL", "Adresse ou recherche", "BROWSER", "Wikipédia", "DuckDuckGo",
                "←", "→", "⌂", "☆", "⋮"}) {
            app.text(text);
        }
        // The NORMAL profile never shows the network panel.
        assertFalse(app.shows("Vérification du réseau"));
        WebSettings settings = web(app).getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        // With an empty history the back button starts disabled.
        assertFalse(app.clickable("←").isEnabled());
        // Opening a profile records its name, here "normal", in the "dernier" file.
        assertEquals("normal", new String(Files.readAllBytes(new File(app.activity.getFilesDir(), "dernier").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void showsTheNetworkPanelUntilTheProfilesNetworkIsReady() throws Exception {
        AppDriver app = open(TorProfile.class,
                "{\"tor\":{\"actif\":true,\"pret\":false,\"progres\":40,\"detail\":\"circuits\"}}", null);
        app.await(() -> app.shows("Démarrage du réseau TOR… 40 %"));
        app.text("circuits");
        app.text("Vérifier à nouveau");
        assertNull(web(app));
        assertFalse(app.clickable("⌂").isEnabled());

        try (ServerSocket proxy = new ServerSocket(19050, 5, InetAddress.getByName("127.0.0.1"))) {
            Reseaux.json = "{\"tor\":{\"actif\":true,\"pret\":true,\"progres\":100,\"detail\":\"\"}}";
            app.click("Vérifier à nouveau");
            app.await(() -> state(app).isExpanded());
        }
        assertNotNull(web(app));
        assertTrue(app.shows("BROWSER"));
        // Once the TOR profile is ready its WebView uses a user agent containing "Android 10; K".
        assertTrue(web(app).getSettings().getUserAgentString().contains("Android 10; K"));
    }

    @Test
    public void theNetworkPanelFollowsTheNetworkAsItStarts() {
        AppDriver app = open(TorProfile.class, "{\"tor\":{\"actif\":true,\"pret\":false,\"progres\":10}}", null);
        app.await(() -> app.shows("Démarrage du réseau TOR… 10 %"));
        Reseaux.json = "{\"tor\":{\"actif\":true,\"pret\":false,\"progres\":70}}";
        // Moving the main looper two seconds on, without any click, lets the panel query again and
        // show the new 70 %.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.await(() -> app.shows("Démarrage du réseau TOR… 70 %"));
    }

    @Test
    public void aMissingOrStoppedNetworkOffersTheStoresNetworksTab() {
        // "{}" names no network, so the profile is unavailable; its button opens the store's
        // MainActivity on the "reseaux" tab.
        AppDriver app = open(TorProfile.class, "{}", null);
        app.await(() -> app.shows("Réseau privé indisponible"));
        app.click("Réglages des réseaux");
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("tech.melvonex.store.app.MainActivity", started.getComponent().getClassName());
        assertEquals("reseaux", started.getStringExtra("onglet"));

        // A Tor entry with actif false gives the switched-off message and the same settings
        // button.
        AppDriver stopped = open(TorProfile.class, "{\"tor\":{\"actif\":false}}", null);
        stopped.await(() -> stopped.shows("Le réseau TOR est éteint sur ce téléphone."));
        stopped.text("Réglages des réseaux");
    }

    @Test
    public void goesToATypedAddressOrSearchAndShowsTheLoadBar() {
        AppDriver app = home();
        go(app, "example.org/a");
        assertEquals("https://example.org/a", shadowOf(web(app)).getLastLoadedUrl());
        // Text containing a space becomes a search, its space encoded as "+".
        go(app, "chats noirs");
        assertEquals(GoAction.SEARCH + "chats+noirs", shadowOf(web(app)).getLastLoadedUrl());

        WebView view = web(app);
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://example.org/a", null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        app.idle();
        assertFalse(app.shows("BROWSER"));
        assertEquals("https://example.org/a", address(app).getText().toString());
        // A progress of 40 shows as 400 on the load bar, so the bar's scale is ten times the
        // percentage; during the load the address field shows the page URL instead of the home
        // title, and stop "✕" shows.
        assertEquals(400, loadBar(app).getProgress());
        app.text("✕");
        page(app, "https://example.org/a", "A");
        // After onPageFinished the load bar is gone and reload "⟳" takes the stop button's place.
        assertNull(loadBar(app));
        app.text("⟳");
    }

    /**
     * Returns the first ProgressBar in a depth-first walk of the window, or null when there is
     * none, which tells whether the load bar is shown.
     */
    private static ProgressBar loadBar(AppDriver app) {
        List<ProgressBar> bars = new ArrayList<>();
        collectBars(app.activity.getWindow().getDecorView(), bars);
        return bars.isEmpty() ? null : bars.get(0);
    }

    private static void collectBars(View view, List<ProgressBar> out) {
        // A ProgressBar's children are not searched; only ViewGroups are descended into.
        if (view instanceof ProgressBar) {
            out.add((ProgressBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBars(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void goesBackByTheButtonAndBySystemBackThenHomeThenOut() {
        AppDriver app = home();
        page(app, "https://a.example/", "A");
        // One history entry leaves nothing to go back to, so the button stays disabled.
        assertFalse(app.clickable("←").isEnabled());
        page(app, "https://b.example/", "B");
        app.click("←");
        assertEquals("https://a.example/", web(app).getUrl());
        page(app, "https://c.example/", "C");

        // system back: in the page's history first, then home, then out of the browser
        app.activity.onBackPressed();
        app.idle();
        // One goBack came from the button and one from system back, hence 2.
        assertEquals(2, shadowOf(web(app)).getGoBackInvocations());
        // canGoBack is turned off and onPageFinished is replayed, so the app reads the back state
        // again; the next back goes home, and only the one after that finishes the activity.
        shadowOf(web(app)).setCanGoBack(false);
        shadowOf(web(app)).getWebViewClient().onPageFinished(web(app), "https://a.example/");
        app.idle();
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.shows("BROWSER"));
        assertFalse(app.activity.isFinishing());
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void loadsTheUrlOfTheLaunchAndOfANewIntentOnce() {
        AppDriver app = open(Accueil.class, null, new Intent(Intent.ACTION_VIEW, Uri.parse("https://launch.example/")));
        app.await(() -> state(app).isExpanded());
        assertEquals("https://launch.example/", shadowOf(web(app)).getLastLoadedUrl());
        page(app, "https://launch.example/", "L");
        go(app, "other.example");
        app.controller.newIntent(new Intent(Intent.ACTION_MAIN));
        app.idle();
        assertEquals("https://other.example", shadowOf(web(app)).getLastLoadedUrl());

        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://new.example/")));
        app.idle();
        assertEquals("https://new.example/", shadowOf(web(app)).getLastLoadedUrl());
        // The intent's URL is cleared once loaded, so it loads only once.
        assertNull(state(app).intentUrl.getValue());
    }

    @Test
    public void bookmarksTheCurrentPageListsAndOpensThemPerProfile() {
        AppDriver app = home();
        page(app, "https://page.example/", "Une page");
        app.click("☆");
        // Starring the page turns the button to "★", and the bookmark lists under its title "Une
        // page" in the Favoris dialog.
        app.text("★");
        app.click("⋮");
        app.clickInDialog("Favoris");
        assertTrue(AppDriver.dialogShows().contains("Une page"));
        app.clickInDialog("Une page");
        // Choosing a bookmark closes the dialog and loads its URL.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://page.example/", shadowOf(web(app)).getLastLoadedUrl());
        app.click("★");
        app.text("☆");
        // Clicking "★" removes the bookmark from the NORMAL store.
        assertFalse(new BookmarkStore(state(app), BrowserMode.NORMAL).containsUrl("https://page.example/"));
        // starred before its title has come, a page is named by its address, not by the page before it
        shadowOf(web(app)).getWebViewClient().onPageStarted(web(app), "https://trois.example.org/", null);
        app.idle();
        app.click("☆");
        assertTrue(new BookmarkStore(state(app), BrowserMode.NORMAL).loadBookmarks()
                .contains(new Pair<>("https://trois.example.org/", "https://trois.example.org/")));

        AppDriver tor = open(TorProfile.class, "{}", null);
        // The TOR store is read from its own file under "navigateur/tor" and holds one entry,
        // separate from the NORMAL bookmarks added above.
        assertEquals(1, new BookmarkStore(state(tor), BrowserMode.TOR).loadBookmarks().size());
        assertTrue(new File(tor.activity.getFilesDir(), "navigateur/tor/favoris.json").exists());
    }

    @Test
    public void onTheHomePageTheStarOpensTheBookmarkDialog() {
        AppDriver app = home();
        // On the home page no page is loaded, so the star opens the bookmark dialog, listing the
        // defaults, instead of adding a bookmark.
        app.click("☆");
        assertTrue(AppDriver.dialogShows().contains("Wikipédia"));
        app.clickInDialog("Fermer");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCorruptBookmarkFileGivesTheDefaultsAndIsLeftAsItIs() throws Exception {
        AppDriver app = home();
        BookmarkStore store = new BookmarkStore(state(app), BrowserMode.NORMAL);
        // Unreadable JSON makes loadBookmarks return the profile's defaults without rewriting the
        // file.
        Files.write(store.favoritesFile.toPath(), "pas du json".getBytes(StandardCharsets.UTF_8));
        assertEquals(BrowserMode.NORMAL.defaultBookmarks(), store.loadBookmarks());
        assertEquals("pas du json", new String(Files.readAllBytes(store.favoritesFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theProfileMenuOpensAnotherProfile() {
        AppDriver app = home();
        app.click("NORMAL");
        // The menu lists all four profiles, the current one marked "●"; choosing TOR starts its
        // activity in a new task and closes the dialog.
        assertTrue(AppDriver.dialogShows().containsAll(List.of("● NORMAL", "TOR", "I2P", "YGGDRASIL")));
        app.clickInDialog("TOR");
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(TorProfile.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        app.click("⋮");
        // The "⋮" menu also reaches the store's network tab, like the unavailable panel does.
        app.clickInDialog("Réglages des réseaux");
        assertEquals("reseaux", shadowOf(app.activity).getNextStartedActivity().getStringExtra("onglet"));
    }

    @Test
    public void typedTextBecomesAnAddressOrASearch() {
        // A dotted host gets https, while ".onion" and ".i2p" hosts get http; a given scheme is
        // kept; other text is a search, UTF-8 percent-encoded, so "é" is "%C3%A9", and a single
        // word without a dot such as "tor" is a search too.
        assertEquals("https://example.org", GoAction.urlFor("example.org"));
        assertEquals("http://abc.onion/x", GoAction.urlFor("abc.onion/x"));
        assertEquals("http://site.i2p", GoAction.urlFor("site.i2p"));
        assertEquals("ftp://x.example/", GoAction.urlFor("ftp://x.example/"));
        assertEquals(GoAction.SEARCH + "r%C3%A9seau+priv%C3%A9", GoAction.urlFor("réseau privé"));
        assertEquals(GoAction.SEARCH + "tor", GoAction.urlFor("tor"));
    }
}
