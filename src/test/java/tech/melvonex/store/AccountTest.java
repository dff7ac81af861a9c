package tech.melvonex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyPair;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import tech.melvonex.AppDriver;
import tech.melvonex.Suite;
import tech.melvonex.store.app.MainActivity;
import unnamed.TunnelUtils;

/**
 * The store's account as its user runs it: a join link scanned or handed in, the connect code and
 * the verification link, the config sync, the unenrolment, the VPN's consent, tunnel and always-on
 * proposal. The codex server is the suite's stand-in server (CodexServer).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    private Application app;
    private String domain;
    private AppDriver store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        domain = Suite.start();
    }

    @After
    public void tearDown() throws Exception {
        TunnelUtils.backend(app).setState(TunnelUtils.tunnel, Tunnel.State.DOWN, null);
        ShadowVpnService.reset();
    }

    @Test
    public void aScannedJoinLinkEnrolsTheDevice() throws Exception {
        String token = (String) codex("invite", "Jean Dupont", "A7-0101", "false");
        open(null);
        scan("azur7://rejoindre?s=https://" + domain + "/&t=" + token);
        store.await(() -> store.shows(app.getString(R.string.join_done, "Jean Dupont")));

        SharedPreferences inscription = app.getSharedPreferences("inscription", 0);
        JSONObject reply = new JSONObject(inscription.getString("reponse", "{}"));
        assertEquals("A7-0101", reply.getJSONObject("personne").getString("code"));
        assertEquals("https://" + domain, inscription.getString("origine", null));
        // the private key kept is the one whose public key the server now holds for the device
        String publicKey = new KeyPair(Key.fromBase64(inscription.getString("cle_privee", ""))).getPublicKey().toBase64();
        assertEquals(codex("deviceKey", "A7-0101"), publicKey);
        assertTrue("the account is shown", store.shows("Jean Dupont"));
        // an account without a VPN part: the store's VPN mode, and no consent asked
        assertEquals(Boolean.TRUE, activity().noVpnAccount.getValue());
        assertNull(shadowOf(store.activity).getNextStartedActivityForResult());
    }

    @Test
    public void linksNoParserTakesOrTheServerRefuses() throws Exception {
        open(null);
        newIntent("bonjour");
        assertTrue(store.shows(app.getString(R.string.join_error, "QR ?")));
        newIntent("azur7://connexion?c=ABCDEF");
        assertTrue(store.shows(app.getString(R.string.join_error, "QR ?")));

        // a join token the server never gave (or gave and saw spent)
        newIntent("azur7://rejoindre?s=https://" + domain + "&t=" + "0123456789abcdef0123456789abcdef01234567");
        store.await(() -> store.shows(app.getString(R.string.join_error, "invitation inconnue ou déjà utilisée")));
        assertFalse(app.getSharedPreferences("inscription", 0).contains("reponse"));
    }

    @Test
    public void connectCodeAndVerificationLinkAreApproved() throws Exception {
        enrol("false");
        String connect = (String) codex("connectCode");
        newIntent("azur7://connexion?c=" + connect);
        assertTrue(AppDriver.dialogShows().contains(app.getString(R.string.store_connect_title)));
        store.clickInDialog(app.getString(R.string.store_confirm));
        store.await(() -> store.shows(app.getString(R.string.connect_done)));
        assertEquals("A7-0202", codex("approvedBy", connect));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the same code again: the server refuses it, and the store says so
        newIntent("azur7://connexion?c=" + connect);
        store.clickInDialog(app.getString(R.string.store_confirm));
        store.await(() -> store.shows(app.getString(R.string.approval_error, "code de connexion inconnu ou déjà utilisé")));

        // a verification link opening the store
        String mandate = (String) codex("verificationToken", "procuration du 12 mars");
        store.controller.pause().stop().destroy();
        open("https://" + domain + "/mandats/verif.php?t=" + mandate);
        assertTrue(AppDriver.dialogShows().contains(app.getString(R.string.store_verify_title)));
        store.clickInDialog(app.getString(R.string.store_confirm));
        store.await(() -> store.shows("Mandat vérifié pour A7-0202 : procuration du 12 mars"));
    }

    @Test
    public void configSyncIsSilentOnRefreshAndReportedForItsLink() throws Exception {
        enrol("false");
        codex("configure", "A7-0202", "telnyx", "{\"numero\":\"+33100000000\"}");
        newIntent("azur7://config");
        store.await(() -> store.shows(app.getString(R.string.config_updated)));
        assertEquals("+33100000000", reply().getJSONObject("telnyx").getString("numero"));
        newIntent("azur7://config");
        store.await(() -> store.shows(app.getString(R.string.config_unchanged)));

        // a new start refreshes the account: the change is taken without a word
        codex("configure", "A7-0202", "sip_postes", "[\"101\"]");
        store.controller.pause().stop().destroy();
        open(null);
        store.await(() -> reply().has("sip_postes"));
        assertFalse(store.shows(app.getString(R.string.config_updated)));
    }

    @Test
    public void clearingTheDataUnenrols() throws Exception {
        enrol("false");
        assertFalse(((String) codex("deviceKey", "A7-0202")).isEmpty());
        StoreTest.catalog(store);
        store.click(app.getString(R.string.store_clear_data));
        // the server forgets the device, the store its enrolment, then its data go
        store.await(() -> StoreTest.wiped(store));
        assertEquals("", codex("deviceKey", "A7-0202"));
        assertFalse(app.getSharedPreferences("inscription", 0).contains("reponse"));
    }

    @Test
    public void vpnConsentTunnelAndAlwaysOn() throws Exception {
        // the store's one backend: the tunnel it brings up is up for it alone
        GoBackend backend = TunnelUtils.backend(app);
        enrol("true");
        // the join asks for the VPN: the consent screen, refused
        Intent consent = shadowOf(store.activity).getNextStartedActivityForResult().intent;
        assertTrue(store.shows(app.getString(R.string.vpn_consent)));
        shadowOf(store.activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        store.idle();
        while (shadowOf(store.activity).getNextStartedActivityForResult() != null) {
            // the first resume's own ask, when the join's reply was kept before it
        }
        // the refusal is kept: a resume doesn't ask again, but proposes the always-on VPN once
        store.controller.pause().resume();
        store.idle();
        assertNull(shadowOf(store.activity).getNextStartedActivityForResult());
        AlertDialog always = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(always);
        while (shadowOf(store.activity).getNextStartedActivity() != null) {
            // the screens started so far (the consent screen)
        }
        always.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        store.idle();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(store.activity).getNextStartedActivity().getAction());
        assertFalse(Boolean.TRUE.equals(activity().vpnUp.getValue()));

        // a new join link asks again; granted, the tunnel comes up with the account's config
        store.controller.pause().stop().destroy();
        app.getSharedPreferences("inscription", 0).edit().clear().commit();
        enrol("true");
        consent = shadowOf(store.activity).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(store.activity).receiveResult(consent, Activity.RESULT_OK, null);
        store.await(() -> Boolean.TRUE.equals(activity().vpnUp.getValue()));
        assertEquals(Boolean.FALSE, activity().noVpnAccount.getValue());
        assertEquals(Tunnel.State.UP, backend.getState(TunnelUtils.tunnel));
        Interface tunnel = TunnelUtils.buildConfig(app).getInterface();
        JSONObject vpn = reply().getJSONObject("vpn");
        assertEquals(app.getSharedPreferences("inscription", 0).getString("cle_privee", ""),
                tunnel.getKeyPair().getPrivateKey().toBase64());
        assertEquals(Set.of(InetNetwork.parse(vpn.getString("adresse")), InetNetwork.parse(reply().getJSONObject("ygg").getString("adresse"))),
                tunnel.getAddresses());
        assertTrue(tunnel.getExcludedApplications().contains(app.getPackageName()));
        Peer peer = peer();
        assertEquals(vpn.getString("cle_serveur"), peer.getPublicKey().toBase64());
        assertEquals("vpn.suite.test:51820", endpoint());
        assertEquals(Set.of(InetNetwork.parse("0.0.0.0/0"), InetNetwork.parse("200::/7")), peer.getAllowedIps());

        // a resume refreshes the tunnel and finds it up; clearing the data brings it down
        store.controller.pause().resume();
        store.idle();
        assertEquals(Tunnel.State.UP, backend.getState(TunnelUtils.tunnel));
        StoreTest.catalog(store);
        store.click(app.getString(R.string.store_clear_data));
        store.await(() -> StoreTest.wiped(store));
        assertEquals(Tunnel.State.DOWN, backend.getState(TunnelUtils.tunnel));
    }

    @Test
    public void vpnStepsTakePort4500ThenTheFallbackServer() throws Exception {
        enrol("true");
        ShadowVpnService.setPrepareResult(null);
        shadowOf(store.activity).receiveResult(shadowOf(store.activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        store.await(() -> Boolean.TRUE.equals(activity().vpnUp.getValue()));
        app.getSharedPreferences("vpn", 0).edit().putInt("etape", 1).commit();
        codex("configure", "A7-0202", "ygg", "{\"adresse\":\"201:1:2::9\",\"reseau\":\"200::/7\"}");
        newIntent("azur7://config");
        // ygg changed: the tunnel takes the new config, here at step 1 (port 4500)
        store.await(() -> "201:1:2::9".equals(reply().optJSONObject("ygg").optString("adresse")));
        assertEquals("vpn.suite.test:4500", endpoint());
        assertTrue(TunnelUtils.buildConfig(app).getInterface().getAddresses().contains(InetNetwork.parse("201:1:2::9")));
        assertEquals(Tunnel.State.UP, TunnelUtils.backend(app).getState(TunnelUtils.tunnel));

        // step 2 with a fallback server: its key and endpoint, and no Yggdrasil through it
        String fallback = new KeyPair().getPublicKey().toBase64();
        app.getSharedPreferences("vpn", 0).edit().putInt("etape", 2).commit();
        codex("configure", "A7-0202", "vpn_secours", "{\"cle\":\"" + fallback + "\",\"point_acces\":\"secours.suite.test:443\"}");
        codex("configure", "A7-0202", "ygg", "{\"adresse\":\"201:1:2::a\",\"reseau\":\"200::/7\"}");
        newIntent("azur7://config");
        store.await(() -> "secours.suite.test:443".equals(endpoint()));
        assertEquals(fallback, peer().getPublicKey().toBase64());
        assertEquals(Set.of(InetNetwork.parse("0.0.0.0/0")), peer().getAllowedIps());
    }

    /** Enrols through a join link handed to the store (an invitation for A7-0202, with a VPN or not). */
    private void enrol(String vpn) throws Exception {
        String token = (String) codex("invite", "Claire Martin", "A7-0202", vpn);
        open("azur7://rejoindre?s=https://" + domain + "&t=" + token);
        // joined: the account is shown (an account with a VPN goes on to ask for its consent)
        store.await(() -> store.shows("Claire Martin") && reply().has("personne"));
    }

    private void open(String link) {
        Intent intent = new Intent(app, MainActivity.class);
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        store = new AppDriver(MainActivity.class, intent);
    }

    private MainActivity activity() {
        return (MainActivity) store.activity;
    }

    /** The scanner: the scan button opens it, and it answers with the text of the code. */
    private void scan(String text) {
        store.click(app.getString(R.string.scan));
        Intent scanner = shadowOf(store.activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        shadowOf(store.activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        store.idle();
    }

    private void newIntent(String link) {
        store.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        store.idle();
    }

    private JSONObject reply() {
        try {
            return new JSONObject(app.getSharedPreferences("inscription", 0).getString("reponse", "{}"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The peer of the config the store gives its tunnel (the library's parse of the account's config). */
    private Peer peer() {
        try {
            Config config = TunnelUtils.buildConfig(app);
            return config == null ? null : config.getPeers().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String endpoint() {
        Peer peer = peer();
        return peer == null ? "" : peer.getEndpoint().map(Object::toString).orElse("");
    }

    /** A call to the codex server's stand-in, in the copy the running server uses (the system class loader's). */
    private static Object codex(String method, String... args) {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        try {
            Class<?> server = Class.forName("tech.melvonex.suite.CodexServer", true, ClassLoader.getSystemClassLoader());
            return server.getMethod(method, types).invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("serveur codex", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
