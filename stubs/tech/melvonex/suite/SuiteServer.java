// Stands in for the suite's servers (the mailbox relay with its directory; later the codex server, the repository and WebDAV).
package tech.melvonex.suite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base32;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One HTTPS server on 127.0.0.1 that answers for every host name of the suite, told apart by the
 * Host header: {@code boite.<domain>} is the mailbox relay and the directory. Its self-signed
 * certificate is made at start and this JVM is made to trust it (JSSE's trust store, which OkHttp's
 * JVM and Conscrypt platforms both read, and HttpsURLConnection's default factory). The suite's
 * names resolve to 127.0.0.1 through the hosts file that surefire passes as jdk.net.hosts.file, and
 * the port rides along in the domain, {@code suite.test:<port>}, so the apps reach it unchanged from
 * their stored config ({@code codex.domaine = "codex.suite.test:<port>"}).
 *
 * <p>One server per JVM, in the copy of this class that the system class loader holds (Robolectric
 * loads the class again in each sandbox; tech.melvonex.Suite calls that copy).
 */
public final class SuiteServer {
    public static final String DOMAIN = "suite.test";
    private static final char[] PASSWORD = "suite".toCharArray();
    private static SuiteServer running;

    private final HttpsServer https;
    private final String onion;
    private final String i2p;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Letter> letters = new ConcurrentHashMap<>();
    private final List<String> keys = new CopyOnWriteArrayList<>();

    /** A deposited envelope: its text, read once or not, and the end of its lifetime (epoch ms). */
    private record Letter(String text, boolean once, long expires) {
    }

    private record Reply(int code, String type, String body) {
    }

    /** Starts the server unless it runs, and returns its domain, {@code suite.test:<port>}. */
    public static synchronized String start() throws Exception {
        if (running == null) {
            running = new SuiteServer();
        }
        return DOMAIN + ":" + running.https.getAddress().getPort();
    }

    /** Adds an armored public key to the directory that GET https://boite.&lt;domain&gt;/annuaire lists. */
    public static void publish(String armoredKey) throws Exception {
        start();
        running.keys.add(armoredKey);
    }

    private SuiteServer() throws Exception {
        KeyPair keyPair = keys();
        X509Certificate certificate = certificate(keyPair, DOMAIN, DOMAIN, "*." + DOMAIN);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("suite", keyPair.getPrivate(), PASSWORD, new X509Certificate[] {certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, PASSWORD);
        // The first provider's TLS, as for the clients: under Robolectric that is Conscrypt, and
        // the JDK's own TLS then fails in its EC set-up (Conscrypt's EC parameters).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        byte[] publicKey = keyPair.getPublic().getEncoded();
        onion = name(Arrays.copyOf(MessageDigest.getInstance("SHA-512").digest(publicKey), 35)) + ".onion";
        i2p = name(MessageDigest.getInstance("SHA-256").digest(publicKey)) + ".b32.i2p";

        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "suite-server");
            thread.setDaemon(true);
            return thread;
        }));
        https.createContext("/", this::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon, so
        // the server never keeps the JVM alive.
        Thread starter = new Thread(https::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        trust(certificate);
    }

    /**
     * A fresh RSA key pair. (SunEC's EC generator fails once Conscrypt, which Robolectric installs,
     * is the first provider: it takes that provider's EC parameters.)
     */
    public static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** A self-signed certificate of keyPair for CN=name, valid for a year for the DNS names given. */
    public static X509Certificate certificate(KeyPair keyPair, String name, String... dnsNames) throws Exception {
        long now = System.currentTimeMillis();
        X500Name subject = new X500Name("CN=" + name);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now),
                new Date(now - 86_400_000L), new Date(now + 365 * 86_400_000L), subject, keyPair.getPublic());
        if (dnsNames.length > 0) {
            GeneralName[] names = new GeneralName[dnsNames.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = new GeneralName(GeneralName.dNSName, dnsNames[i]);
            }
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        }
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
    }

    /**
     * Makes this JVM trust certificate beside the CAs it trusts: a trust store file of both becomes
     * javax.net.ssl.trustStore (read again by every TrustManagerFactory.init(null), which is where
     * OkHttp takes its trust, directly or through Conscrypt), and the default SSL context and
     * HttpsURLConnection's default factory trust it too.
     */
    private static void trust(X509Certificate certificate) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        int n = 0;
        for (X509Certificate ca : ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()) {
            store.setCertificateEntry("ca" + n++, ca);
        }
        store.setCertificateEntry("suite", certificate);
        File file = File.createTempFile("suite", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        factory.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private static String name(byte[] bytes) {
        return Base32.toBase32String(bytes).replace("=", "").toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (SuiteRepository.serve(exchange)) {
            return;
        }
        if (SuiteDav.serve(exchange)) {
            return;
        }
        Reply reply;
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            String path = exchange.getRequestURI().getPath();
            reply = switch (host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT)) {
                case "boite." + DOMAIN -> relay(exchange, host, path);
                case DOMAIN -> {
                    // the codex server's enrolment endpoints, /enrol/v1...
                    CodexServer.Answer answer = CodexServer.handle(exchange, host, path);
                    yield json(answer.code(), answer.body());
                }
                default -> error(404, "hôte inconnu : " + host);
            };
        } catch (Exception e) {
            reply = error(500, e.toString());
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The mailbox relay: POST /depot, GET /lettre/&lt;id&gt;, GET /annuaire. */
    private Reply relay(HttpExchange exchange, String host, String path) throws Exception {
        String method = exchange.getRequestMethod();
        if (path.equals("/depot")) {
            return method.equals("POST") ? deposit(exchange, host) : error(405, "méthode non permise : " + method);
        }
        if (path.startsWith("/lettre/")) {
            return method.equals("GET") ? letter(path.substring("/lettre/".length())) : error(405, "méthode non permise : " + method);
        }
        if (path.equals("/annuaire")) {
            return method.equals("GET") ? json(200, new JSONObject().put("cles", new JSONArray(keys)))
                    : error(405, "méthode non permise : " + method);
        }
        return error(404, "chemin inconnu : " + path);
    }

    private Reply deposit(HttpExchange exchange, String host) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("text/plain")) {
            return error(415, "la lettre doit être du text/plain");
        }
        String reading = exchange.getRequestHeaders().getFirst("X-Lecture");
        if (!"unique".equals(reading) && !"multiple".equals(reading)) {
            return error(400, "X-Lecture doit valoir unique ou multiple");
        }
        int hours;
        try {
            hours = Integer.parseInt(String.valueOf(exchange.getRequestHeaders().getFirst("X-Duree")));
        } catch (NumberFormatException e) {
            hours = 0;
        }
        if (hours <= 0) {
            return error(400, "X-Duree doit être un nombre d'heures positif");
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return error(400, "lettre vide");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String id = HexFormat.of().formatHex(bytes);
        letters.put(id, new Letter(text, reading.equals("unique"), System.currentTimeMillis() + hours * 3_600_000L));
        JSONObject addresses = new JSONObject()
                .put("tor", "http://" + onion + "/lettre/" + id)
                .put("i2p", "http://" + i2p + "/lettre/" + id)
                .put("vpn", "https://" + host + "/lettre/" + id);
        return json(201, new JSONObject().put("adresses", addresses));
    }

    private Reply letter(String id) {
        Letter letter = letters.get(id);
        if (letter == null) {
            return error(404, "lettre inconnue ou déjà lue");
        }
        if (System.currentTimeMillis() >= letter.expires) {
            letters.remove(id);
            return error(410, "lettre expirée");
        }
        // A letter read once goes with its first read; of two reads at once, one gets it.
        if (letter.once && !letters.remove(id, letter)) {
            return error(404, "lettre inconnue ou déjà lue");
        }
        return new Reply(200, "text/plain; charset=utf-8", letter.text);
    }

    private static Reply json(int code, JSONObject body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString());
    }

    private static Reply error(int code, String message) {
        return new Reply(code, "application/json; charset=utf-8", "{\"erreur\":" + JSONObject.quote(message) + "}");
    }
}
