package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HexFormat;
import java.util.Set;

/**
 * The suite's repository: its address (the enrolment's depot, null for the default), the packages
 * the catalog leaves out (the tools this APK holds), and downloads with their SHA-256.
 */
public final class RepoUtils {
    public static String repoUrl;
    public static final Collection<String> excludedPackages = Set.of("tech.melvonex.kryptos", "tech.melvonex.browser",
            "tech.melvonex.arca");

    private RepoUtils() {
    }

    /** A connection to url, not yet connected. */
    public static URLConnection openConnection(Context context, String url) throws IOException {
        return new URL(url).openConnection();
    }

    /** The body of a GET of url; anything but 200 is an IOException. */
    public static byte[] download(Context context, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) openConnection(context, url);
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }

    public static String sha256Hex(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }
}
