package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import tech.melvonex.browser.app.Accueil;

/**
 * The browser's profiles. Each has its activity (a BrowserState subclass), its own bookmarks and
 * preferences, and, but for NORMAL, the private network it goes through: the address of that
 * network's local proxy on this phone, and networkName, its key in the store's /reseaux
 * (NetworkType.key). No profile has a home url of its own, so each starts on the built-in home page.
 */
public enum BrowserMode {
    NORMAL(0xFF4FC3F7, "NORMAL", "normal", Accueil.class, null, null,
            CollectionsKt.listOf(new Pair("Wikipédia", "https://fr.wikipedia.org/"),
                    new Pair("DuckDuckGo", "https://duckduckgo.com/"))),
    TOR(0xFFB39DDB, "TOR", "tor", TorProfile.class, "socks5://127.0.0.1:19050", "tor",
            CollectionsKt.listOf(new Pair("Vérifier Tor", "https://check.torproject.org/"))),
    I2P(0xFFFFB74D, "I2P", "i2p", I2pProfile.class, "http://127.0.0.1:14444", "i2p", CollectionsKt.emptyList()),
    YGG(0xFF81C784, "YGGDRASIL", "ygg", YggProfile.class, "socks5://127.0.0.1:11080", "ygg",
            CollectionsKt.emptyList());

    /** The accent colour, ARGB. */
    public final int color;
    public final String title;
    /** Names the profile in the file "dernier" and its preferences "profil_" + id. */
    public final String id;
    /** Null: home is the built-in page of shortcuts. */
    public final String homeUrl;
    /** The directory navigateur/prefGroup holds the profile's bookmarks. */
    public final String prefGroup;
    public final Class activityClass;
    /** The network's proxy on this phone; null when the profile needs no network. */
    public final String phoneAddress;
    /** The network's proxy on the suite's server; none is known, so every profile runs from the phone. */
    public final String serverAddress;
    public final String networkName;
    private final List bookmarks;

    BrowserMode(int color, String title, String id, Class activityClass, String phoneAddress, String networkName,
            List bookmarks) {
        this.color = color;
        this.title = title;
        this.id = id;
        this.homeUrl = null;
        this.prefGroup = id;
        this.activityClass = activityClass;
        this.phoneAddress = phoneAddress;
        this.serverAddress = null;
        this.networkName = networkName;
        this.bookmarks = bookmarks;
    }

    /** SERVEUR when the network is reached on the suite's server only, else TELEPHONE. */
    public final ConnectionMode modeFor(Context context) {
        return phoneAddress == null && serverAddress != null ? ConnectionMode.SERVEUR : ConnectionMode.TELEPHONE;
    }

    /** The bookmarks (Pairs of title and url) a profile starts with. */
    public final List defaultBookmarks() {
        return bookmarks;
    }
}
