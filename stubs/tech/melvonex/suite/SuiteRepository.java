// Stands in for the suite's app repository (index-v1.jar, APKs and icons at https://<domain>/depot/), served by SuiteServer.
package tech.melvonex.suite;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import jdk.security.jarsigner.JarSigner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The suite's repository in the layout the store reads: GET /depot/index-v1.jar, the index
 * (index-v1.json: repo {name, timestamp}, apps [{packageName, name, summary, localized {en-US
 * {icon}}}], packages {pkg: [{versionCode, versionName, apkName, size, hash, hashType}]}) in a jar
 * signed by this server's own key; GET /depot/&lt;apkName&gt;, the APKs the index lists, whose size
 * and SHA-256 are the index's; GET /depot/&lt;pkg&gt;/en-US/icon.png, each app's icon.
 *
 * <p>The store pins its repository's signing certificate, and no key for that pin is made here:
 * the store refuses this index with error_signature, which is the right result.
 */
public final class SuiteRepository {
    /** The apps: package, name, summary, icon colour, then the versions (code, name) it holds. */
    private static final List<Object[]> APPS = List.of(
            new Object[] {"tech.melvonex.app", "Melvonex", "L'application de la suite", 0xFF1F5F8B, new Object[] {3, "1.3", 4, "1.4"}},
            new Object[] {"tech.melvonex.codex", "Codex", "Vos documents, partout", 0xFF2E7D32, new Object[] {17, "2.0"}},
            new Object[] {"tech.melvonex.polaris", "Polaris", "Téléphonie de la suite", 0xFFA15C00, new Object[] {23, "3.1"}},
            new Object[] {"tech.melvonex.store", "Store", "Le magasin de la suite", 0xFF5F6B76, new Object[] {2, "1.1"}},
            new Object[] {"tech.melvonex.kryptos", "Kryptos", "Messages chiffrés", 0xFF6750A4, new Object[] {5, "1.0"}});
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private SuiteRepository() {
    }

    /** Answers a GET of https://&lt;domain&gt;/depot/...; false for any other request. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (!host.toLowerCase(Locale.ROOT).equals(SuiteServer.DOMAIN) || !path.startsWith("/depot/")) {
            return false;
        }
        byte[] body;
        try {
            body = file(path.substring("/depot/".length()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (body == null || !exchange.getRequestMethod().equals("GET")) {
            body = "{\"erreur\":\"introuvable\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/java-archive");
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** The repository's file at this path, made on first use; null if there is none. */
    private static synchronized byte[] file(String name) throws Exception {
        if (files.isEmpty()) {
            build();
        }
        return files.get(name);
    }

    private static void build() throws Exception {
        JSONArray apps = new JSONArray();
        JSONObject packages = new JSONObject();
        for (Object[] app : APPS) {
            String packageName = (String) app[0];
            apps.put(new JSONObject().put("packageName", packageName).put("name", app[1]).put("summary", app[2])
                    .put("localized", new JSONObject().put("en-US", new JSONObject().put("icon", "icon.png"))));
            files.put(packageName + "/en-US/icon.png", icon((Integer) app[3]));
            JSONArray versions = new JSONArray();
            Object[] codes = (Object[]) app[4];
            for (int i = 0; i < codes.length; i += 2) {
                String apkName = packageName + "_" + codes[i] + ".apk";
                byte[] apk = apk(packageName, (Integer) codes[i], (String) codes[i + 1]);
                files.put(apkName, apk);
                versions.put(new JSONObject().put("versionCode", codes[i]).put("versionName", codes[i + 1])
                        .put("apkName", apkName).put("size", apk.length).put("hashType", "sha256")
                        .put("hash", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk))));
            }
            packages.put(packageName, versions);
        }
        JSONObject index = new JSONObject()
                .put("repo", new JSONObject().put("name", "Dépôt de la suite").put("timestamp", System.currentTimeMillis()))
                .put("apps", apps).put("packages", packages);
        files.put("index-v1.jar", signed(index.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** A jar of index-v1.json, signed with a key of this server (not the repository's pinned one). */
    private static byte[] signed(byte[] json) throws Exception {
        File unsigned = File.createTempFile("index", ".jar");
        unsigned.deleteOnExit();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(unsigned))) {
            jar.putNextEntry(new JarEntry("index-v1.json"));
            jar.write(json);
        }
        KeyPair keys = SuiteServer.keys();
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        JarSigner signer = new JarSigner.Builder(keys.getPrivate(),
                factory.generateCertPath(List.of(SuiteServer.certificate(keys, "Dépôt de la suite"))))
                .digestAlgorithm("SHA-256").signatureAlgorithm("SHA256withRSA").signerName("SUITE").build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(unsigned)) {
            signer.sign(zip, out);
        }
        Files.delete(unsigned.toPath());
        return out.toByteArray();
    }

    /** An APK of this package and version: a zip whose manifest names them. */
    private static byte[] apk(String packageName, int versionCode, String versionName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("AndroidManifest.xml");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("<manifest package=\"" + packageName + "\" versionCode=\"" + versionCode + "\" versionName=\""
                    + versionName + "\"/>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A 96-pixel icon: a disc of this colour. */
    private static byte[] icon(int argb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                if ((x - 47.5) * (x - 47.5) + (y - 47.5) * (y - 47.5) <= 48 * 48) {
                    image.setRGB(x, y, argb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
