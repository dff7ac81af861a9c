package tech.melvonex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import tech.melvonex.AppDriver;
import tech.melvonex.Suite;
import tech.melvonex.store.app.MainActivity;

import unnamed.ActivityHelper;
import unnamed.AppTask;
import unnamed.CatalogApp;
import unnamed.DownloadingState;
import unnamed.InstallingState;
import unnamed.LifecycleAndListUtil;
import unnamed.RepoUtils;
import unnamed.SortLambda;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /** Enrols the device (Suite.enrol) with the stand-in server's repository as its depot. */
    public static void enrol(Context context) throws Exception {
        JSONObject reply = new JSONObject(Suite.enrol(context)).put("depot", depot());
        context.getSharedPreferences("inscription", 0).edit().putString("reponse", reply.toString()).commit();
    }

    static String depot() {
        return "https://" + Suite.start() + "/depot";
    }

    static AppDriver start(Intent intent) {
        AppDriver app = new AppDriver(MainActivity.class, intent);
        app.await(() -> !(Boolean) store(app).loading.getValue());
        return app;
    }

    static MainActivity store(AppDriver app) {
        return (MainActivity) app.activity;
    }

    /** The catalog entry of an app of the stand-in repository, as the store makes it from the index. */
    static CatalogApp entry(String packageName, String name, long versionCode, String versionName) throws Exception {
        String apk = depot() + "/" + packageName + "_" + versionCode + ".apk";
        byte[] bytes = RepoUtils.download(RuntimeEnvironment.getApplication(), apk);
        return new CatalogApp(packageName, name, "", versionName, versionCode, apk, bytes.length, RepoUtils.sha256Hex(bytes),
                depot() + "/" + packageName + "/en-US/icon.png");
    }

    static void installed(String packageName, long versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Whether the store wiped its data (through its own context's package manager, as the activity manager does). */
    static boolean wiped(AppDriver app) {
        return ((ShadowApplicationPackageManager) Shadow.extract(app.activity.getPackageManager()))
                .getClearedApplicationUserDataPackages().contains(app.activity.getPackageName());
    }

    /** The list as a load behind the repository's pin leaves it. */
    static void catalog(AppDriver app, CatalogApp... apps) {
        // the store's own load ends first (refused by the pin), or it would replace this list
        app.await(() -> !app.shows(app.activity.getString(R.string.loading)));
        store(app).catalogApps.setValue(List.of(apps));
        store(app).pendingError.setValue(null);
        store(app).refreshInstalledVersions();
        app.idle();
    }

    /** The start: top bar, account name, tabs; the repository's index refused by the pin, and the retry. */
    @Test
    public void startsWithTheAccountAndRefusesAnIndexSignedByAnotherKey() throws Exception {
        enrol(RuntimeEnvironment.getApplication());
        AppDriver app = start(null);
        for (String text : new String[]{"STORE", "Jean Dupont", "Scanner", "Applications", "Réseaux", "Outils", "Réessayer"}) {
            app.text(text);
        }
        assertTrue(app.shows("La signature du catalogue n'est pas celle du dépôt de la suite."));

        app.click("Réessayer");
        app.await(() -> app.shows("Réessayer"));
        assertTrue(app.shows("La signature du catalogue"));
        // while a load runs
        store(app).loading.setValue(true);
        app.idle();
        assertTrue(app.shows("Chargement du catalogue…"));
    }

    /** Without a depot the default repository is used, which does not answer here: error_network. */
    @Test
    public void withoutADepotTheDefaultRepositoryIsTried() throws Exception {
        Suite.enrol(RuntimeEnvironment.getApplication());
        AppDriver app = start(null);
        assertTrue(app.shows("Le dépôt est injoignable."));
    }

    /** The account name: personne.nom, else personne.code, else vpn_off; none without an enrolment. */
    @Test
    public void theAccountNameFallsBackToTheCodeThenToVpnOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = start(null);
        assertTrue(app.shows("Non inscrit"));
        String[][] cases = {{"{\"personne\":{\"code\":\"A7-0002\"}}", "A7-0002"}, {"{\"personne\":{}}", "Compte sans VPN"}};
        for (String[] c : cases) {
            context.getSharedPreferences("inscription", 0).edit().putString("reponse", c[0]).commit();
            store(app).loadAccount();
            app.idle();
            assertEquals(c[1], store(app).accountName.getValue());
            assertTrue(app.shows(c[1]));
        }
    }

    /** The extra onglet=reseaux opens the networks tab, at start and later; the tabs switch by a click. */
    @Test
    public void theNetworksTabOpensFromTheIntentAndTheTabs() {
        AppDriver app = start(new Intent().putExtra("onglet", "reseaux"));
        assertEquals(1, store(app).tabIndex.getValue());
        app.click("Outils");
        assertEquals(2, store(app).tabIndex.getValue());
        store(app).onNewIntent(new Intent().putExtra("onglet", "reseaux"));
        assertEquals(1, store(app).tabIndex.getValue());
        app.click("Applications");
        assertEquals(0, store(app).tabIndex.getValue());
    }

    /** The catalog's order: by name whatever the case, then by package. */
    @Test
    public void theCatalogIsSortedByName() {
        CatalogApp b = new CatalogApp("b.z", "polaris", "", "1", 1, "", 0, "", null);
        CatalogApp a = new CatalogApp("a.z", "Polaris", "", "1", 1, "", 0, "", null);
        CatalogApp c = new CatalogApp("c.z", "Codex", "", "1", 1, "", 0, "", null);
        assertEquals(List.of(c, a, b), CollectionsKt.sortedWith(List.of(b, a, c), new SortLambda((byte) 8)));
    }

    /** The cards: status by version code, size, the VPN-mode filter. */
    @Test
    public void theCardsShowTheStatusByVersionCode() throws Exception {
        installed("tech.melvonex.app", 3, "1.3");
        installed("tech.melvonex.polaris", 23, "3.1-local");
        AppDriver app = start(null);
        catalog(app, new CatalogApp("tech.melvonex.app", "Melvonex", "L'application", "1.4", 4, "", 5242880, "", null),
                new CatalogApp("tech.melvonex.codex", "Codex", "Vos documents", "2.0", 17, "", 0, "", null),
                new CatalogApp("tech.melvonex.polaris", "Polaris", "Téléphonie", "3.1", 23, "", 0, "", null));
        assertTrue(app.shows("Mise à jour : 1.3 → 1.4"));
        assertTrue(app.shows("5,0 Mo"));
        assertTrue(app.shows("Non installée · version 2.0"));
        assertTrue(app.shows("À jour · version 3.1-local"));
        assertEquals(2, app.texts().stream().filter(t -> t.equals("Désinstaller")).count());
        // the missing and the outdated app can be installed, one by one or both at once
        assertEquals(2, app.texts().stream().filter(t -> t.equals("Installer") || t.equals("Mettre à jour")).count());
        app.text("Tout installer (2)");
        store(app).downloadStates.put("tech.melvonex.codex", new DownloadingState(0.456F));
        store(app).downloadStates.put("tech.melvonex.app", InstallingState.instance);
        app.idle();
        assertTrue(app.shows("Téléchargement… 45 %"));
        assertTrue(app.shows("Installation…"));
        store(app).downloadStates.clear();

        store(app).noVpnAccount.setValue(true);
        app.idle();
        assertTrue(app.shows("Melvonex"));
        assertFalse(app.shows("Codex"));
    }

    /** Install: each APK downloaded, checked and handed to the system installer in a session; the store itself last. */
    @Test
    public void installsThePendingAppsThroughTheSystemInstaller() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver app = start(null);
        catalog(app, entry("tech.melvonex.store", "Store", 2, "1.1"), entry("tech.melvonex.codex", "Codex", 17, "2.0"));
        app.click("Tout installer (2)");
        // Robolectric's installer ends a committed session installed
        app.await(() -> !store(app).installing);
        List<PackageInstaller.SessionInfo> sessions = app.activity.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(2, sessions.size());
        assertEquals("tech.melvonex.codex", sessions.get(0).getAppPackageName());
        assertEquals("tech.melvonex.store", sessions.get(1).getAppPackageName());
        assertNull(store(app).installError.getValue());
        assertTrue(store(app).downloadStates.isEmpty());
    }

    /** An APK whose SHA-256 is not the catalog's is not installed: installError says so. */
    @Test
    public void refusesAnApkThatIsNotTheCatalogs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver app = start(null);
        CatalogApp codex = entry("tech.melvonex.codex", "Codex", 17, "2.0");
        catalog(app, new CatalogApp(codex.packageName, codex.name, "", "2.0", 17, codex.apkUrl, codex.sizeBytes,
                RepoUtils.sha256Hex(new byte[0]), null));
        app.click("Installer");
        app.await(() -> !store(app).installing);
        // the catalog is loaded again after a batch: here the pin refuses it, so the error is read from its state
        assertEquals("Échec de l'installation de Codex : le fichier reçu n'est pas celui du catalogue",
                store(app).installError.getValue());
        assertTrue(app.activity.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    /** Until the store may install apps, its row sends to the setting and an install goes there too. */
    @Test
    public void sendsToTheUnknownSourcesSetting() throws Exception {
        AppDriver app = start(null);
        catalog(app, entry("tech.melvonex.codex", "Codex", 17, "2.0"));
        assertTrue(app.shows("Autorisez l'installation d'applications par le magasin."));
        for (String button : new String[]{"Autoriser", "Installer"}) {
            app.click(button);
            Intent intent = shadowOf(app.activity).getNextStartedActivity();
            assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", intent.getAction());
            assertEquals("package:tech.melvonex.store", intent.getDataString());
        }
        assertFalse(store(app).installing);
    }

    /** The secondary action uninstalls through the system; the drained queue counts, it does not wipe. */
    @Test
    public void uninstallsAnAppAndCountsTheDrainedQueue() throws Exception {
        installed("tech.melvonex.codex", 17, "2.0");
        AppDriver app = start(null);
        catalog(app, entry("tech.melvonex.codex", "Codex", 17, "2.0"));
        app.click("Désinstaller");
        ShadowActivity.IntentForResult delete = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, delete.intent.getAction());
        assertEquals("package:tech.melvonex.codex", delete.intent.getDataString());

        shadowOf(app.activity).receiveResult(delete.intent, Activity.RESULT_OK, null);
        app.idle();
        assertEquals(1, store(app).clearAttempts.getValue());
        assertFalse(wiped(app));
    }

    /** Clearing the data: the suite's replaced apps are uninstalled, then the store's data are wiped. */
    @Test
    public void clearsTheDataAfterUninstallingTheReplacedApps() throws Exception {
        enrol(RuntimeEnvironment.getApplication());
        installed("tech.melvonex.kryptos", 5, "1.0");
        AppDriver app = start(null);
        catalog(app);
        assertTrue(app.shows("Remplacées par la suite : tech.melvonex.kryptos"));
        app.click("Effacer les données et désinscrire");
        app.await(() -> shadowOf(app.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult delete = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals("package:tech.melvonex.kryptos", delete.intent.getDataString());
        assertFalse(wiped(app));

        shadowOf(app.activity).receiveResult(delete.intent, Activity.RESULT_CANCELED, null);
        app.idle();
        assertTrue(wiped(app));
    }

    /** Icons: fetched from the repository into the cache, decoded and shown on the card. */
    @Test
    public void fetchesCachesAndShowsTheIcons() throws Exception {
        AppDriver app = start(null);
        CatalogApp codex = entry("tech.melvonex.codex", "Codex", 17, "2.0");
        catalog(app, codex);
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(app.activity), null, new AppTask(store(app), codex, null, (byte) 3), 3);
        app.await(() -> store(app).icons.get(codex.packageName) != null);
        File[] cached = new File(app.activity.getCacheDir(), "icones").listFiles();
        assertEquals(1, cached.length);
        assertTrue(cached[0].getName().startsWith("tech.melvonex.codex-"));
        assertTrue(app.images().stream().anyMatch(image -> image.getDrawable() != null));
    }

    /** The tools: three cards that start KRYPTOS, BROWSER and ARCA. */
    @Test
    public void theToolCardsStartTheirApps() {
        AppDriver app = start(null);
        app.click("Outils");
        Class<?>[] tools = {tech.melvonex.kryptos.app.MainActivity.class, tech.melvonex.browser.app.Accueil.class,
                tech.melvonex.arca.app.MainActivity.class};
        String[] labels = {"KRYPTOS", "BROWSER", "ARCA"};
        for (int i = 0; i < tools.length; i++) {
            app.click(labels[i]);
            assertEquals(tools[i].getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(app.shows("Navigateur des réseaux privés de la suite."));
    }
}
