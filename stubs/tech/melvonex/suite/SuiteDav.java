// Stands in for the codex server's WebDAV tree and its deposit registry (ARCA), served by SuiteServer.
package tech.melvonex.suite;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The files of the codex server, https://&lt;domain&gt;/dav/..., kept in a temporary folder that holds
 * COMMUN/Dépôt, MISSIONS and AGENTS (with a folder per account): PROPFIND (depth 0 or 1), MKCOL,
 * GET, PUT and MOVE, each with the account's code and password (Basic). Beside them,
 * GET /arca/config gives the account's agent folder, and POST /arca/registre {chemin, sha256,
 * taille, dossier} records a deposited file: it must be there with that SHA-256, and a SHA-256
 * already recorded is refused. Errors are {erreur} with their status.
 */
public final class SuiteDav {
    private static final Map<String, String> accounts = new ConcurrentHashMap<>();
    private static final List<JSONObject> registry = new ArrayList<>();
    private static Path root;

    private SuiteDav() {
    }

    /** An account the server knows by its code and password; its agent folder is made under AGENTS. */
    public static synchronized void account(String code, String password) throws IOException {
        accounts.put(code, password);
        Files.createDirectories(root().resolve("AGENTS").resolve(code));
    }

    private static synchronized Path root() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("codex");
            root.toFile().deleteOnExit();
            Files.createDirectories(root.resolve("COMMUN").resolve("Dépôt"));
            Files.createDirectories(root.resolve("MISSIONS"));
            Files.createDirectories(root.resolve("AGENTS"));
        }
        return root;
    }

    /** Answers the exchange when it is for the codex's files or registry; false otherwise. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (!host.equalsIgnoreCase(SuiteServer.DOMAIN) || !(path.startsWith("/dav/") || path.startsWith("/arca/"))) {
            return false;
        }
        int code;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String account = account(exchange.getRequestHeaders().getFirst("Authorization"));
            if (account == null) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"codex\"");
                throw new Refusal(401, "identifiants refusés");
            }
            if (path.startsWith("/arca/")) {
                body = arca(exchange, path, account).toString().getBytes(StandardCharsets.UTF_8);
                code = exchange.getRequestMethod().equals("POST") ? 201 : 200;
            } else {
                Path file = resolve(path.substring("/dav/".length()));
                switch (exchange.getRequestMethod()) {
                    case "PROPFIND" -> {
                        // Any Depth other than "0" lists only the folder and its direct entries,
                        // and an absent Depth header counts as 1 here, unlike WebDAV, where an
                        // absent Depth means infinity and the whole subtree is listed.
                        body = propfind(file, !"0".equals(exchange.getRequestHeaders().getFirst("Depth")));
                        type = "application/xml; charset=utf-8";
                        code = 207;
                    }
                    case "GET" -> {
                        if (!Files.isRegularFile(file)) {
                            throw new Refusal(404, "fichier introuvable : " + path);
                        }
                        body = Files.readAllBytes(file);
                        type = "application/octet-stream";
                        code = 200;
                    }
                    case "PUT" -> {
                        if (Files.isDirectory(file)) {
                            throw new Refusal(405, "c'est un dossier : " + path);
                        }
                        parent(file);
                        code = Files.exists(file) ? 204 : 201;
                        Files.write(file, exchange.getRequestBody().readAllBytes());
                        body = new byte[0];
                    }
                    case "MKCOL" -> {
                        parent(file);
                        try {
                            Files.createDirectory(file);
                        } catch (FileAlreadyExistsException e) {
                            throw new Refusal(405, "existe déjà : " + path);
                        }
                        code = 201;
                        body = new byte[0];
                    }
                    case "MOVE" -> {
                        code = move(exchange, file);
                        body = new byte[0];
                    }
                    default -> throw new Refusal(405, "méthode non permise : " + exchange.getRequestMethod());
                }
            }
        } catch (Refusal e) {
            code = e.code;
            body = error(e.getMessage());
        } catch (NoSuchFileException e) {
            code = 404;
            body = error("introuvable : " + path);
        } catch (Exception e) {
            code = 500;
            body = error(e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** The account whose Basic credentials these are, or null. */
    private static String account(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                StandardCharsets.UTF_8).split(":", 2);
        return pair.length == 2 && pair[1].equals(accounts.get(pair[0])) ? pair[0] : null;
    }

    private static JSONObject arca(HttpExchange exchange, String path, String account) throws Exception {
        if (path.equals("/arca/config") && exchange.getRequestMethod().equals("GET")) {
            return new JSONObject().put("agent", account);
        }
        if (!path.equals("/arca/registre") || !exchange.getRequestMethod().equals("POST")) {
            throw new Refusal(404, "chemin inconnu : " + path);
        }
        JSONObject record = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Path file = resolve(record.optString("chemin"));
        if (!Files.isRegularFile(file)) {
            throw new Refusal(404, "fichier non déposé : " + record.optString("chemin"));
        }
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file)));
        if (!sha256.equals(record.optString("sha256"))) {
            throw new Refusal(409, "empreinte différente du fichier déposé");
        }
        synchronized (registry) {
            for (JSONObject kept : registry) {
                if (kept.getString("sha256").equals(sha256)) {
                    throw new Refusal(409, "empreinte déjà enregistrée sous le n° " + kept.getInt("numero"));
                }
            }
            record.put("numero", registry.size() + 1).put("compte", account).put("date", System.currentTimeMillis());
            registry.add(record);
        }
        return new JSONObject().put("numero", record.getInt("numero"));
    }

    /** The file of a path under the root (percent-decoded already), never outside it. */
    private static Path resolve(String path) throws IOException {
        Path file = root().resolve(path.replaceAll("^/+|/+$", "")).normalize();
        if (!file.startsWith(root)) {
            throw new Refusal(403, "hors du codex : " + path);
        }
        return file;
    }

    private static void parent(Path file) throws Refusal {
        if (!Files.isDirectory(file.getParent())) {
            throw new Refusal(409, "dossier parent absent");
        }
    }

    private static int move(HttpExchange exchange, Path file) throws Exception {
        String destination = exchange.getRequestHeaders().getFirst("Destination");
        String target = destination == null ? "" : URI.create(destination).getPath();
        if (!target.startsWith("/dav/")) {
            throw new Refusal(400, "destination hors du codex");
        }
        Path to = resolve(target.substring("/dav/".length()));
        if (!Files.exists(file)) {
            throw new Refusal(404, "introuvable : " + exchange.getRequestURI().getPath());
        }
        // An existing destination is refused with 412 whatever the Overwrite header says, since
        // this stub never reads it, unlike WebDAV, where an absent Overwrite header or "T"
        // replaces the destination and answers 204.
        if (Files.exists(to)) {
            throw new Refusal(412, "la destination existe déjà");
        }
        parent(to);
        Files.move(file, to);
        return 201;
    }

    /** The multistatus of file and, for a folder at depth 1, of its entries. */
    private static byte[] propfind(Path file, boolean children) throws IOException {
        if (!Files.exists(file)) {
            throw new Refusal(404, "introuvable : /" + root.relativize(file));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\">");
        response(xml, file);
        if (children && Files.isDirectory(file)) {
            try (DirectoryStream<Path> entries = Files.newDirectoryStream(file)) {
                for (Path entry : entries) {
                    response(xml, entry);
                }
            }
        }
        return xml.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void response(StringBuilder xml, Path file) throws IOException {
        boolean folder = Files.isDirectory(file);
        String relative = root.relativize(file).toString().replace('\\', '/');
        String href;
        try {
            href = new URI(null, null, "/dav/" + relative + (folder && !relative.isEmpty() ? "/" : ""), null)
                    .toASCIIString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        xml.append("<d:response><d:href>").append(href).append("</d:href><d:propstat><d:prop><d:resourcetype>")
                .append(folder ? "<d:collection/>" : "").append("</d:resourcetype>");
        if (!folder) {
            xml.append("<d:getcontentlength>").append(Files.size(file)).append("</d:getcontentlength>");
        }
        xml.append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
    }

    private static byte[] error(String message) {
        return ("{\"erreur\":" + JSONObject.quote(message) + "}").getBytes(StandardCharsets.UTF_8);
    }

    /** A request refused with its status. */
    private static final class Refusal extends IOException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
