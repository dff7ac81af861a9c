// Stands in for the codex server's enrolment endpoints (/enrol/v1, /enrol/v1/config, /enrol/v1/connexion, /enrol/v1/mandat), served by SuiteServer.
package tech.melvonex.suite;

import com.sun.net.httpserver.HttpExchange;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The enrolment side of the codex server, at https://&lt;domain&gt;/enrol/v1...; all bodies are JSON.
 * <ul>
 * <li>An invitation (invite) is a one-use join token of 40 hex digits for a person, with or without
 * a VPN. POST /enrol/v1 {jeton, cle_publique} spends it: the device's WireGuard public key is kept
 * and the reply is the account: ok, personne {code, nom}, codex {domaine, mot_de_passe}, the
 * repository (depot: SuiteRepository's, unless another is set), and for a VPN account vpn {adresse, cle_serveur,
 * point_acces, dns} and ygg {adresse, reseau}.</li>
 * <li>POST /enrol/v1/config {code, secret} answers the account's current telnyx, telnyx_lignes,
 * sip_postes, ygg and vpn_secours (absent keys absent); with action "desinscrire" the device is
 * forgotten.</li>
 * <li>A web sign-in shows a connect code (connectCode, 32 hex digits); POST /enrol/v1/connexion
 * {code, secret, challenge} approves it for the account. A verification link carries a mandate
 * token (verificationToken); POST /enrol/v1/mandat {code, secret, token} checks it for the account
 * and answers its message.</li>
 * </ul>
 * Errors are a status other than 200 with {erreur}. Every account-bound request needs the code and
 * the password of an enrolled device.
 */
public final class CodexServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final KeyPair SERVER_KEY = new KeyPair();
    private static final Map<String, JSONObject> invitations = new ConcurrentHashMap<>();
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> connections = new ConcurrentHashMap<>();
    private static final Map<String, String> mandates = new ConcurrentHashMap<>();
    private static volatile String repository;
    private static int devices;

    /** An enrolled device: its password, its WireGuard key and the config it is given. */
    private record Account(String code, String password, String publicKey, JSONObject config) {
    }

    /** A reply: its status and its JSON body. */
    public record Answer(int code, JSONObject body) {
    }

    private CodexServer() {
    }

    /** A one-use join token for this person (name, code), with a VPN or not. */
    public static String invite(String name, String code, String vpn) throws Exception {
        String token = hex(20);
        invitations.put(token, new JSONObject().put("nom", name).put("code", code).put("vpn", Boolean.parseBoolean(vpn)));
        return token;
    }

    /** The repository the replies name as "depot" from now on (null: this server's, SuiteRepository). */
    public static void repository(String url) {
        repository = url;
    }

    /** Sets (or, for null, removes) a key of the config the account is given: telnyx, ygg, vpn_secours ... */
    public static void configure(String code, String key, String json) throws Exception {
        JSONObject config = account(code).config;
        synchronized (config) {
            if (json == null) {
                config.remove(key);
            } else {
                config.put(key, new JSONObject("{\"v\":" + json + "}").get("v"));
            }
        }
    }

    /** A new web sign-in waiting for the phone's approval: its connect code. */
    public static String connectCode() {
        String code = hex(16);
        connections.put(code, "");
        return code;
    }

    /** The account that approved the sign-in of this connect code, "" while none did. */
    public static String approvedBy(String connectCode) {
        return connections.getOrDefault(connectCode, "");
    }

    /** A new mandate to verify: the token of its link, which names what it gives. */
    public static String verificationToken(String what) {
        String token = hex(16);
        mandates.put(token, what);
        return token;
    }

    /** Whether a device of this account is enrolled; its WireGuard public key, else "". */
    public static String deviceKey(String code) {
        Account account = accounts.get(code);
        return account == null ? "" : account.publicKey;
    }

    static Answer handle(HttpExchange exchange, String host, String path) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "méthode non permise : " + exchange.getRequestMethod());
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject request;
        try {
            request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return error(400, "corps JSON attendu");
        }
        if (!type.startsWith("application/json")) {
            return error(415, "corps JSON attendu");
        }
        String domain = host.replaceFirst("^codex\\.", "");
        switch (path) {
            case "/enrol/v1":
                return join(request, domain);
            case "/enrol/v1/config":
            case "/enrol/v1/connexion":
            case "/enrol/v1/mandat":
                break;
            default:
                return error(404, "chemin inconnu : " + path);
        }
        Account account = accounts.get(request.optString("code"));
        if (account == null || !account.password.equals(request.optString("secret"))) {
            return error(403, "identifiants invalides");
        }
        switch (path) {
            case "/enrol/v1/config": {
                if (request.has("action")) {
                    if (!request.optString("action").equals("desinscrire")) {
                        return error(400, "action inconnue : " + request.optString("action"));
                    }
                    accounts.remove(account.code);
                    return new Answer(200, ok());
                }
                JSONObject reply = ok();
                synchronized (account.config) {
                    for (String key : new String[] {"telnyx", "telnyx_lignes", "sip_postes", "ygg", "vpn_secours"}) {
                        if (account.config.has(key)) {
                            reply.put(key, account.config.get(key));
                        }
                    }
                }
                return new Answer(200, reply);
            }
            case "/enrol/v1/connexion": {
                String challenge = request.optString("challenge");
                if (!challenge.matches("[0-9a-f]{32}") || !connections.replace(challenge, "", account.code)) {
                    return error(404, "code de connexion inconnu ou déjà utilisé");
                }
                return new Answer(200, ok());
            }
            default: {
                String what = mandates.remove(request.optString("token"));
                if (what == null) {
                    return error(404, "lien de vérification inconnu ou déjà utilisé");
                }
                return new Answer(200, ok().put("message", "Mandat vérifié pour " + account.code + " : " + what));
            }
        }
    }

    private static Answer join(JSONObject request, String domain) throws Exception {
        String token = request.optString("jeton");
        Key key;
        try {
            key = Key.fromBase64(request.optString("cle_publique"));
        } catch (KeyFormatException e) {
            return error(400, "clé publique WireGuard invalide");
        }
        JSONObject invitation = token.matches("[0-9a-f]{40}") ? invitations.remove(token) : null;
        if (invitation == null) {
            return error(403, "invitation inconnue ou déjà utilisée");
        }
        int device;
        synchronized (CodexServer.class) {
            device = ++devices;
        }
        String code = invitation.getString("code");
        Account account = new Account(code, hex(12), key.toBase64(), new JSONObject());
        JSONObject reply = ok()
                .put("personne", new JSONObject().put("code", code).put("nom", invitation.getString("nom")))
                .put("codex", new JSONObject().put("domaine", "codex." + domain).put("mot_de_passe", account.password));
        reply.put("depot", repository != null ? repository : "https://" + domain + "/depot");
        if (invitation.getBoolean("vpn")) {
            reply.put("vpn", new JSONObject().put("adresse", "10.66." + (device / 250) + "." + (device % 250 + 2) + "/32")
                    .put("cle_serveur", SERVER_KEY.getPublicKey().toBase64())
                    .put("point_acces", "vpn." + domain.replaceFirst(":\\d+$", "") + ":51820").put("dns", "10.66.0.1"));
            JSONObject ygg = new JSONObject().put("adresse", "201:" + hex(2) + ":" + hex(2) + "::" + device).put("reseau", "200::/7");
            reply.put("ygg", ygg);
            account.config.put("ygg", ygg);
        }
        accounts.put(code, account);
        // the codex's WebDAV (ARCA) takes the same code and password
        SuiteDav.account(code, account.password);
        return new Answer(200, reply);
    }

    private static Account account(String code) {
        Account account = accounts.get(code);
        if (account == null) {
            throw new IllegalArgumentException("compte non inscrit : " + code);
        }
        return account;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("ok", true);
    }

    private static Answer error(int code, String message) throws Exception {
        return new Answer(code, new JSONObject().put("erreur", message));
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return HexFormat.of().formatHex(random);
    }
}
