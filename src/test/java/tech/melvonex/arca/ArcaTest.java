/*
 * Drives the file-manager activity end to end under Robolectric against the suite's server, which
 * outlives each test because it is shared across the JVM. Enrolment writes the reply into the
 * app's preferences and creates the matching DAV account on that server. Each test then clicks
 * through the UI with AppDriver and checks results both on screen and on the server through a
 * separate DavClient. put and mkcol prepare server state outside the app, and unique gives each
 * run its own names so leftovers from earlier tests never collide. Capture files are written into
 * the cache's "prises" folder before the activity starts, so the first screen already counts them.
 */
package tech.melvonex.arca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tech.melvonex.AppDriver;
import tech.melvonex.Suite;
import tech.melvonex.arca.app.MainActivity;

import unnamed.ColorUtil;
import unnamed.DavClient;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class ArcaTest {
    /** Enrols the app (Suite) with an account that the codex server knows. */
    public static void enrol(Context context) throws Exception {
        // Suite.enrol stores the reply under prefs "inscription" and signs the package; the reply
        // is parsed back here only to take the person's code and the codex password for the DAV
        // account.
        JSONObject reply = new JSONObject(Suite.enrol(context));
        // SuiteDav is loaded through the system class loader, the same loader that holds the
        // running server, so the account lands in that one server rather than in a sandbox copy of
        // the class; reflection is needed because the class seen by the sandbox is a different
        // type.
        Class.forName("tech.melvonex.suite.SuiteDav", true, ClassLoader.getSystemClassLoader())
                .getMethod("account", String.class, String.class)
                .invoke(null, reply.getJSONObject("personne").getString("code"),
                        reply.getJSONObject("codex").getString("mot_de_passe"));
    }

    /**
     * Waits until "Opérations" is shown and "Chargement" has gone, so the first listing has
     * finished and later clicks act on loaded rows.
     */
    private static AppDriver start() {
        AppDriver app = new AppDriver(MainActivity.class, null);
        app.await(() -> app.shows("Opérations") && !app.shows("Chargement"));
        return app;
    }

    /**
     * Logs in with the code and password that enrol registers, but on the server's bare domain,
     * while the app's reply names the "codex." subdomain.
     */
    private static DavClient dav() {
        return new DavClient(new ServerConfig("https://" + Suite.start(), "A7-0001", "secret-de-test"));
    }

    /**
     * execute is given 201 (created) and 204 (overwritten) as the accepted statuses, so a put may
     * replace an existing file; the response is closed at once because only its status matters.
     */
    private static void put(String path, String text) {
        dav().execute(new Request.Builder().url(dav().toUrl(path)).put(RequestBody.create(text, MediaType.get("text/plain"))),
                Set.of(201, 204)).close();
    }

    /**
     * Only 201 is accepted, so each folder made here must not exist yet; callers pass unique names
     * for that reason.
     */
    private static void mkcol(String path) {
        dav().execute(new Request.Builder().url(dav().toUrl(path)).method("MKCOL", null), Set.of(201)).close();
    }

    /**
     * The nanoTime suffix is written in base 36, e.g. 1000000 gives 21·46656 + 15·1296 + 21·36 +
     * 28, that is "lfls", so "Mission" becomes "Mission-lfls".
     */
    private static String unique(String name) {
        return name + "-" + Long.toString(System.nanoTime(), 36);
    }

    /** Without a config, or with one that does not name a codex, not_enrolled; a refused login shows the error; else the root. */
    @Test
    public void enrolsFromTheStoreConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver(MainActivity.class, null);
        // No enrolment reply has been stored yet, so the first screen is the not-enrolled message.
        app.await(() -> app.shows("Cet appareil n'est pas inscrit"));

        JSONObject reply = new JSONObject(Suite.enrol(context));
        // The codex domain is overwritten with the bare server domain, without the "codex."
        // prefix; the app treats that reply like no enrolment at all.
        reply.getJSONObject("codex").put("domaine", Suite.start());
        context.getSharedPreferences("inscription", 0).edit().putString("reponse", reply.toString()).commit();
        AppDriver other = new AppDriver(MainActivity.class, null);
        other.await(() -> other.shows("Cet appareil n'est pas inscrit"));

        // Right codex domain but a password the DAV account doesn't accept, so the login is
        // refused and the error is shown instead of the root.
        reply.getJSONObject("codex").put("domaine", "codex." + Suite.start()).put("mot_de_passe", "ancien");
        context.getSharedPreferences("inscription", 0).edit().putString("reponse", reply.toString()).commit();
        AppDriver refused = new AppDriver(MainActivity.class, null);
        refused.await(() -> refused.shows("Erreur : identifiants refusés par le codex"));

        // Stores a valid reply and creates the account, then "Réessayer" on the same activity
        // re-reads the config; no new activity is needed.
        enrol(context);
        refused.click("Réessayer");
        refused.await(() -> refused.shows("MISSIONS/"));
        assertTrue(refused.shows("Compte A7-0001 · agent A7-0001"));
        assertTrue(refused.shows("COMMUN/") && refused.shows("AGENTS/"));
        assertTrue(refused.shows("Dossier : /"));
    }

    /** The list follows the folder opened; a folder gone (404) shows the error and falls back to its parent. */
    @Test
    public void listsTheFolderAndFallsBackToItsParent() throws Exception {
        enrol(RuntimeEnvironment.getApplication());
        String mission = unique("Mission");
        put("MISSIONS/" + mission + ".txt", "x");
        AppDriver app = start();
        app.click("MISSIONS/");
        app.click("Ouvrir");
        app.await(() -> app.shows(mission + ".txt"));
        assertTrue(app.shows("Dossier : /MISSIONS"));
        // The file holds the single byte "x", hence the size "1 octets".
        assertTrue(app.shows("1 octets"));

        // The file's path without ".txt" names a folder that doesn't exist, so listing it gets a
        // 404 and the app lists MISSIONS again.
        app.type("Chemin", "MISSIONS/" + mission);
        app.click("Afficher");
        app.await(() -> app.shows("(HTTP 404)"));
        app.await(() -> app.shows("Dossier : /MISSIONS") && app.shows(mission + ".txt"));
    }

    /** New folder, rename, download and move run on the server, each counted, a refused one too; a renamed file stays in its folder. */
    @Test
    public void runsTheItemActions() throws Exception {
        enrol(RuntimeEnvironment.getApplication());
        String folder = unique("Op");
        AppDriver app = start();
        app.click("Nouveau dossier");
        app.type("Nom du dossier", folder);
        app.click("Créer");
        app.await(() -> app.shows(folder + "/"));
        // The counter counts app operations only: create is 1, renaming the folder 2, renaming the
        // file 3, the download 4, the refused move 5 and the move to the root 6; the put below
        // goes straight to the server and isn't counted.
        assertTrue(app.shows("Opérations : 1"));

        put(folder + "/note.txt", "bonjour");
        app.click(folder + "/");
        app.type("Nouveau nom", folder + "-bis");
        app.click("Renommer");
        app.await(() -> app.shows(folder + "-bis/"));
        app.click(folder + "-bis/");
        app.click("Ouvrir");
        app.await(() -> app.shows("note.txt"));

        app.click("note.txt");
        app.type("Nouveau nom", "lettre.txt");
        app.click("Renommer");
        app.await(() -> app.shows("lettre.txt") && app.shows("Opérations : 3"));
        // Renaming a file keeps the current folder rather than returning to the root.
        assertTrue(app.shows("Dossier : /" + folder + "-bis"));

        app.click("lettre.txt");
        app.click("Télécharger");
        app.await(() -> app.shows("Téléchargé :"));
        // Downloads land under the app's files directory in "telechargements", named like the
        // remote file.
        File downloaded = new File(app.activity.getFilesDir(), "telechargements/lettre.txt");
        assertEquals("bonjour", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        // a move into a folder that doesn't exist: the server's refusal, in the result line's plain colour
        app.click("lettre.txt");
        app.type("Dossier de destination", "absent");
        app.click("Déplacer");
        app.await(() -> app.shows("(HTTP 409)"));
        // Picks the line that shows the refusal so its colour can be checked against the success
        // colour.
        TextView refusal = app.views().stream().filter(v -> v.getText().toString().contains("(HTTP 409)")).findFirst().get();
        assertNotEquals((int) ColorUtil.positive, refusal.getCurrentTextColor());

        app.click("lettre.txt");
        // An empty destination means the root, so the file leaves the renamed folder, which then
        // shows "Dossier vide".
        app.type("Dossier de destination", "");
        app.click("Déplacer");
        app.await(() -> app.shows("Déplacé : lettre.txt") && app.shows("Dossier vide"));
        assertTrue(app.shows("Opérations : 6"));
        assertTrue(dav().list("").stream().anyMatch(e -> e.path.equals("lettre.txt")));
    }

    /** Every capture goes to the agent's Preuves with its number in the registry, n/total shown, the cache emptied. */
    @Test
    public void depositsAllCaptures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        enrol(context);
        File captures = new File(context.getCacheDir(), "prises");
        captures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            // Each file gets distinct contents, so their fingerprints differ and the registry
            // accepts all three.
            Files.write(new File(captures, name).toPath(), unique(name).getBytes(StandardCharsets.UTF_8));
        }
        AppDriver app = start();
        assertTrue(app.shows("Captures à déposer : 3"));
        assertTrue(app.shows("Destination : dossier de l'agent"));
        app.click("Tout déposer");
        // With no folder chosen, the deposit goes to AGENTS/<code>/Preuves, the code coming from
        // the enrolment.
        app.await(() -> app.shows("3 capture(s) déposée(s) AGENTS / A7-0001 / Preuves"));
        // The last progress line, "Dépôt 3/3…", stays on screen after the summary.
        assertTrue(app.shows("Dépôt 3/3…"));
        assertTrue(app.shows("Captures à déposer : 0"));
        assertEquals(0, captures.listFiles().length);
        assertTrue(app.texts().stream().anyMatch(t -> t.contains("· c.jpg : n° ")));
        List<String> deposited = dav().list("AGENTS/A7-0001/Preuves").stream().map(e -> e.name).toList();
        assertTrue(deposited.containsAll(List.of("a.jpg", "b.jpg", "c.jpg")));
    }

    /**
     * A folder chosen for the deposit, under MISSIONS, gets them in its Preuves; a capture already
     * recorded is deposited with the registry's refusal in the summary; a capture that cannot be
     * read stops the deposit with the failure report, the ones after it kept.
     */
    @Test
    public void depositRules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        enrol(context);
        String mission = unique("Mission");
        mkcol("MISSIONS/" + mission);
        File captures = new File(context.getCacheDir(), "prises");
        captures.mkdirs();
        String same = unique("meme");
        // m1 and m2 get identical contents and so one fingerprint; the second is still uploaded,
        // but the registry refuses to record it, which the summary reports.
        Files.write(new File(captures, "m1.jpg").toPath(), same.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(captures, "m2.jpg").toPath(), same.getBytes(StandardCharsets.UTF_8));
        AppDriver app = start();
        app.click("MISSIONS/");
        app.click("Ouvrir");
        app.await(() -> app.shows(mission + "/"));
        app.click(mission + "/");
        // "Déposer ici" with a folder selected moves the destination from the agent's folder to
        // that folder's Preuves.
        app.click("Déposer ici");
        assertTrue(app.shows("Destination : MISSIONS/" + mission));
        app.click("Tout déposer");
        app.await(() -> app.shows("2 capture(s) déposée(s) MISSIONS / " + mission + " / Preuves"));
        assertTrue(app.shows("Registre : empreinte déjà enregistrée sous le n° "));
        assertEquals(2, dav().list("MISSIONS/" + mission + "/Preuves").size());

        for (String name : new String[]{"f1.jpg", "f2.jpg", "f3.jpg"}) {
            Files.write(new File(captures, name).toPath(), unique(name).getBytes(StandardCharsets.UTF_8));
        }
        AppDriver again = start();
        // f2 is deleted after the activity has started, so the deposit fails when it reaches f2:
        // one capture is deposited before it, and the failure report follows the summary.
        new File(captures, "f2.jpg").delete();
        again.click("Tout déposer");
        again.await(() -> again.shows("Échec du dépôt : "));
        assertTrue(again.shows("1 capture(s) déposée(s) \nÉchec du dépôt : "));
        assertTrue(again.shows("f2.jpg"));
        assertTrue(again.shows("Captures à déposer : 2"));
        assertFalse(again.shows("Dépôt 2/3…"));
    }
}
