/*
 * Derives values from a registration response stored as JSON in the "inscription" preferences:
 * WireGuard config text, an origin URL, and whether the response lacks a vpn section.
 * buildWireguardConfig combines the response's vpn, fallback and ygg sections with the stored
 * private key and the "etape" value from the "vpn" preferences. It then excludes this app and the
 * listed packages that are installed. getResponseJson is the shared reader, and a missing or
 * unparseable response makes every reader give null or false.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class VpnConfigUtils {

    /**
     * Candidate packages to keep outside the tunnel, of which only those installed on the device
     * reach the config.
     */
    public static final List vpnAppPackages = CollectionsKt.listOf(new String[]{"com.google.android.youtube", "com.google.android.apps.youtube.music", "app.revanced.android.youtube", "app.rvx.android.youtube", "org.schabi.newpipe", "org.polymorphicshade.newpipe", "org.polymorphicshade.tubular", "com.github.libretube", "com.github.libretube.debug", "free.rm.skytube.oss", "com.spotify.music"});

    public static String buildWireguardConfig(Context ctx) {
        // JSON getString calls throw checked exceptions, which the catch rethrows unchecked
        // through sneakyThrow.
        try {
            JSONObject response = getResponseJson(ctx);
            // Returns null if the response, its vpn object or the stored private key is missing.
            if (response != null) {
                JSONObject vpn = response.optJSONObject("vpn");
                if (vpn != null) {
                    PrefsProvider prefs = PrefsProvider.INSTANCE;
                    String privateKey = prefs.open(ctx, "inscription").getString("cle_privee", null);
                    if (privateKey != null) {
                        JSONObject fallback = response.optJSONObject("vpn_secours");
                        // The fallback section is kept only if its "cle" is non-empty and its
                        // "point_acces" contains a colon, so an endpoint of "h" with no port drops
                        // it.
                        if (fallback != null) {
                            String fallbackKey = fallback.optString("cle");
                            if (fallbackKey.length() > 0) {
                                String fallbackEndpoint = fallback.optString("point_acces");
                                if (!StringsKt.contains(fallbackEndpoint, ':', false)) {
                                    fallback = null;
                                }
                            } else {
                                fallback = null;
                            }
                        }
                        // The fallback is used only when it survived the check above and etape is
                        // 2.
                        boolean useFallback = fallback != null && prefs.open(ctx, "vpn").getInt("etape", 0) == 2;
                        JSONObject ygg = response.optJSONObject("ygg");
                        if (ygg != null) {
                            String yggAddress = ygg.optString("adresse");
                            // The ygg section is kept only if its address contains a colon and the
                            // fallback is not in use.
                            if (!StringsKt.contains(yggAddress, ':', false) || useFallback) {
                                ygg = null;
                            }
                        }
                        // With vpn address A and ygg address B, this gives "A, B", or just "A"
                        // when ygg was dropped.
                        String address = Intrinsics.stringPlus(vpn.getString("adresse"),
                                ygg != null ? Intrinsics.stringPlus(", ", ygg.getString("adresse")) : "");
                        // Routes all IPv4 traffic through the tunnel, and adds the ygg network
                        // (with its default) when ygg is kept.
                        String allowedIps = "0.0.0.0/0"
                                .concat(ygg != null ? Intrinsics.stringPlus(", ", ygg.optString("reseau", "200::/7")) : "");
                        String dns = vpn.optString("dns", "1.1.1.1");
                        String publicKey;
                        // The peer key and endpoint both come from the fallback when it is used,
                        // and otherwise from the vpn section.
                        if (useFallback) {
                            publicKey = fallback.getString("cle");
                        } else {
                            publicKey = vpn.getString("cle_serveur");
                        }
                        String endpoint;
                        if (useFallback) {
                            endpoint = fallback.getString("point_acces");
                        } else {
                            // substringBeforeLast cuts at the last colon, so "h:1234" becomes
                            // "h:4500".
                            String serverEndpoint = vpn.getString("point_acces");
                            // In step 1 the server's port is replaced by 4500.
                            endpoint = prefs.open(ctx, "vpn").getInt("etape", 0) == 1 && StringsKt.contains(serverEndpoint, ':', false)
                                    ? StringsKt.substringBeforeLast(serverEndpoint, ':', serverEndpoint).concat(":4500") : serverEndpoint;
                        }
                        // The text is built indented, and trimIndent strips the shared indentation
                        // and the blank first and last lines, leaving [Interface] and [Peer]
                        // sections.
                        StringBuilder builder = StringsKt.append(new StringBuilder(), "\n            [Interface]\n            PrivateKey = ", privateKey,
                                "\n            Address = ", address, "\n            DNS = ");
                        StringsKt.append(builder, dns, "\n\n            [Peer]\n            PublicKey = ", publicKey,
                                "\n            Endpoint = ");
                        String config = StringsKt.trimIndent(builder.append(endpoint).append("\n            AllowedIPs = ").append(allowedIps)
                                .append("\n            PersistentKeepalive = 25\n        ").toString());
                        // The exclusion list starts with this app's own package, so its traffic
                        // bypasses the tunnel.
                        List bypass = CollectionsKt.listOf(ctx.getPackageName());
                        ArrayList apps = new ArrayList<>();
                        Iterator iterator = vpnAppPackages.iterator();
                        while (iterator.hasNext()) {
                            Object pkg = iterator.next();
                            try {
                                // Throws for packages that are not installed, and the catch skips
                                // them.
                                ctx.getPackageManager().getPackageInfo((String) pkg, 0);
                            } catch (Exception e) {
                                continue;
                            }
                            apps.add(pkg);
                        }
                        // Puts the exclusion line just before the DNS line: "DNS = x" becomes
                        // "ExcludedApplications = self, a\nDNS = x". A limit of -1 means the list
                        // is never truncated.
                        return StringsKt.replace(config, "DNS = ",
                                "ExcludedApplications = " + CollectionsKt.joinToString(CollectionsKt.plus((java.util.Collection) bypass, (Iterable) apps), ", ", "", "", -1, "...", null)
                                + "\nDNS = ", false);
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public static void markTunnelExcluded(Context ctx) {
        PrefsProvider.INSTANCE.open(ctx, "inscription").edit().putBoolean("tunnel_exclut", true).apply();
    }

    public static String getOrigin(Context ctx) {
        // A saved origin takes priority over anything derived from the response.
        String savedOrigin = PrefsProvider.INSTANCE.open(ctx, "inscription").getString("origine", null);
        if (savedOrigin == null) {
            JSONObject response = getResponseJson(ctx);
            if (response == null) {
                return null;
            }
            JSONObject codex = response.optJSONObject("codex");
            if (codex == null) {
                return null;
            }
            String domain = codex.optString("domaine");
            // Only a domain starting with "codex." yields an origin.
            if (domain == null || !StringsKt.startsWith(domain, "codex.", false)) {
                domain = null;
            }
            if (domain != null) {
                return "https://".concat(StringsKt.removePrefix(domain, "codex."));
            }
            return null;
        }
        return savedOrigin;
    }

    public static JSONObject getResponseJson(Context ctx) {
        String saved = PrefsProvider.INSTANCE.open(ctx, "inscription").getString("reponse", null);
        if (saved == null) {
            return null;
        }
        try {
            // A parse failure is treated like a missing response and returns null.
            return new JSONObject(saved);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With no readable response this returns false, and it returns true only for a parsed response
     * without a "vpn" key.
     */
    public static boolean hasNoVpn(Context ctx) {
        JSONObject json = getResponseJson(ctx);
        if (json == null) {
            return false;
        }
        return !json.has("vpn");
    }

    // Rethrows checked JSON errors without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so a checked exception passes through
        // undeclared.
        throw (T) thrown;
    }
}
