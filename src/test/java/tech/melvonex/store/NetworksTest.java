/*
 * Robolectric tests that open the store's MainActivity on its private-networks tab through
 * AppDriver, flip the four network switches and then check the screen texts, the "reseaux_prives"
 * preferences, the JSON served at /reseaux and the local ports. Robolectric only records
 * startService and stopService calls, so android() replays them onto ReseauxPrives
 * ServiceControllers kept in the services map, and every switch click or apply is followed by it.
 * await() polls a condition until a deadline, idling the main looper between polls, for states
 * that only arrive after the daemons run. tearDown destroys any controller still held and stops
 * every NetworkType, so no daemon or port outlives a test.
 */
package tech.melvonex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import tech.melvonex.AppDriver;
import tech.melvonex.store.app.MainActivity;
import tech.melvonex.store.app.ReseauxPrives;
import unnamed.BrowserState;
import unnamed.NetworkManager;
import unnamed.NetworkType;
import unnamed.TorProfile;

/**
 * The store's private-networks tab as its user runs it: switches, statuses, new Tor identity, RNode
 * settings, and what the other apps read of it (/reseaux). The Tor daemon, i2pd, yggstack and the
 * Reticulum stack are the stand-ins of stubs/; Android's part (starting and stopping the foreground
 * service, binding the daemons' services) is played by android() and Robolectric's real bound services.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworksTest {
    /**
     * Controllers of the started foreground service, keyed by class name so there is at most one
     * per class; android() removes an entry when the app stops that service, so an empty map means
     * nothing is running.
     */
    private final Map<String, ServiceController<ReseauxPrives>> services = new HashMap<>();
    private Application app;
    private AppDriver store;

    @Before
    public void setUp() {
        // A process-wide system property, so tearDown clears it again.
        System.setProperty("robolectric.bindRealServices", "true");
        app = RuntimeEnvironment.getApplication();
        // where the APK's native programs are: here the stand-ins of i2pd and yggstack
        app.getApplicationInfo().nativeLibraryDir = new File("stubs/jni").getAbsolutePath();
    }

    @After
    public void tearDown() {
        // Services the app never stopped are destroyed here, because android() never saw a stop
        // for them.
        for (ServiceController<ReseauxPrives> service : services.values()) {
            service.destroy();
        }
        // Every type is stopped, including ones a test never switched on.
        for (NetworkType type : NetworkType.values()) {
            NetworkManager.INSTANCE.stopNetwork(app, type);
        }
        // the unbound daemons' services end on the main thread: their ports close for the tests after these
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void networksSwitchOnAndOffAndTheOtherAppsSeeThem() throws Exception {
        open();
        // At open, all four networks show a status starting with "arrêté".
        assertEquals(4, count("arrêté"));
        // android() runs after each click so that the start is delivered before the next switch
        // changes the state.
        for (int i = 0; i < 4; i++) {
            switches().get(i).performClick();
            android();
        }
        assertEquals(Set.of("tor", "i2p", "ygg", "rns"), actifs());
        // Four daemons must come up, hence the longer wait; count() matches on prefixes, so "prêt
        // · Done" counts as "prêt".
        await(() -> count("prêt") == 4, 30_000);
        assertTrue(store.shows("prêt · Done"));
        assertTrue(store.shows("pair(s) connecté(s)"));
        assertTrue(store.shows("Default Interface"));
        // After Tor is switched off below, 19050 is checked as closed, which ties that port to
        // Tor.
        assertTrue(portOpen(19050) && portOpen(11080) && portOpen(14444));

        JSONObject networks = reseaux();
        for (String key : new String[] {"tor", "i2p", "ygg", "rns"}) {
            assertTrue(key, networks.getJSONObject(key).getBoolean("actif"));
            assertTrue(key, networks.getJSONObject(key).getBoolean("pret"));
            // A ready network reports progres at 100 in the JSON the other apps read.
            assertEquals(key, 100, networks.getJSONObject(key).getInt("progres"));
        }

        // Index 0 is Tor, in the order switches() returns.
        switches().get(0).performClick();
        android();
        store.idle();
        assertEquals(Set.of("i2p", "ygg", "rns"), actifs());
        assertFalse(reseaux().getJSONObject("tor").getBoolean("actif"));
        // Tor's port is checked at once, while the ports of the last networks are polled for up to
        // 5 seconds at the end.
        assertFalse(portOpen(19050));
        for (int i = 1; i < 4; i++) {
            switches().get(i).performClick();
            android();
        }
        store.idle();
        assertEquals(Set.of(), actifs());
        assertEquals(4, count("arrêté"));
        // android() removes the controller on the app's stop, so this also proves it destroyed the
        // service.
        assertTrue("the foreground service is stopped", services.isEmpty());
        await(() -> !portOpen(11080) && !portOpen(14444), 5_000);
    }

    @Test
    public void aNetworkThatCannotStartSaysWhy() throws Exception {
        // another program holds the port of i2pd's web console: i2pd stops, and its log says why
        try (ServerSocket taken = new ServerSocket(17070, 1, InetAddress.getLoopbackAddress())) {
            // The socket stays bound for the whole test and is closed when the block ends, so
            // later tests can use the port.
            open();
            // Index 1 is I2P.
            switches().get(1).performClick();
            android();
            await(() -> store.shows("i2pd arrêté"), 10_000);
            assertTrue(store.shows("Address already in use"));
            assertFalse(reseaux().getJSONObject("i2p").getBoolean("pret"));
        }
    }

    @Test
    public void newTorIdentity() throws Exception {
        open();
        switches().get(0).performClick();
        android();
        await(() -> store.shows("prêt · Done"), 15_000);
        store.click(app.getString(R.string.private_newnym));
        assertEquals(app.getString(R.string.private_newnym_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(1, NetworkManager.INSTANCE.getTorService().newnymCount);

        // the daemon gone under the app (its control port closed): the signal fails, and says so
        NetworkManager.INSTANCE.getTorService().onDestroy();
        store.click(app.getString(R.string.private_newnym));
        assertEquals(app.getString(R.string.private_newnym_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rnodeSettingsRestartReticulum() throws Exception {
        open();
        switches().get(3).performClick();
        android();
        await(() -> store.shows("prêt · Default Interface · 0 destination(s) connue(s)"), 10_000);

        // Bluetooth with no address chosen: the apply is refused with a toast and no "source" is
        // saved.
        store.click("Bluetooth");
        store.click(app.getString(R.string.rnode_apply));
        assertEquals(app.getString(R.string.rnode_bt_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("rnode", 0).contains("source"));
        store.click("USB");
        store.click(app.getString(R.string.rnode_apply));
        assertEquals(app.getString(R.string.rnode_usb_none), ShadowToast.getTextOfLatestToast());

        // an RNode plugged in (a CP2102 USB serial chip), not yet allowed
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The serial reader returns "0001", the same serial passed to the builder.
        UsbDevice rnode = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x10C4, 0xEA60, 0, 0, 0, "Silicon Labs", "CP2102",
                "1.0", new UsbConfiguration[0], "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        shadowOf(usb).addOrUpdateUsbDevice(rnode, false);
        // Worked numbers from the asserts below: "868100" is saved as 868_100_000L, so the field
        // is scaled by 1000, and SF "20" is saved as 12.
        store.type(app.getString(R.string.rnode_frequency), "868100");
        store.type(app.getString(R.string.rnode_sf), "20");
        store.click(app.getString(R.string.rnode_apply));
        // Applying restarts Reticulum through the service, so android() must replay that stop and
        // start.
        android();
        assertEquals(app.getString(R.string.rnode_applied), ShadowToast.getTextOfLatestToast());
        assertEquals("usb", app.getSharedPreferences("rnode", 0).getString("source", ""));
        assertEquals(868_100_000L, app.getSharedPreferences("rnode", 0).getLong("frequence", 0));
        assertEquals(12, app.getSharedPreferences("rnode", 0).getInt("sf", 0));
        // The RNode interface only appears in the list after the restarted stack has read its new
        // config.
        await(() -> store.shows("Default Interface, RNode LoRa Interface"), 15_000);

        // over Bluetooth, at a frequency the radio can't take: Reticulum refuses its config and the tab says why
        store.click("Bluetooth");
        store.type(app.getString(R.string.rnode_bt), "00:11:22:AA:BB:CC");
        store.type(app.getString(R.string.rnode_frequency), "50000");
        store.click(app.getString(R.string.rnode_apply));
        android();
        // The refusal comes from Reticulum at restart, not from the tab, so the test waits for its
        // message and then checks rns is not ready.
        await(() -> store.shows("Invalid frequency"), 15_000);
        assertFalse(reseaux().getJSONObject("rns").getBoolean("pret"));
    }

    @Test
    public void aBrowserProfileShowsItsPageOnceItsNetworkIsOnAndReady() throws Exception {
        // The browser profile is opened before Tor runs, so it shows the phone-off message for
        // "TOR" and creates no WebView.
        AppDriver browser = new AppDriver(TorProfile.class, new Intent(app, TorProfile.class));
        browser.await(() -> browser.shows(app.getString(R.string.net_phone_off, "TOR")));
        assertNull(((BrowserState) browser.activity).webView);

        open();
        switches().get(0).performClick();
        android();
        await(() -> store.shows("prêt · Done"), 15_000);

        // Only a retry after Tor is ready expands the profile and creates its WebView.
        browser.click(app.getString(R.string.browser_retry_phone));
        browser.await(() -> ((BrowserState) browser.activity).isExpanded());
        assertNotNull(((BrowserState) browser.activity).webView);
    }

    private void open() {
        // The "onglet" extra selects the tab the activity opens on.
        Intent intent = new Intent(app, MainActivity.class).putExtra("onglet", "reseaux");
        store = new AppDriver(MainActivity.class, intent);
        assertTrue(store.shows(app.getString(R.string.private_title)));
    }

    /** The network switches of the tab, in its order: Tor, I2P, Yggdrasil, Reticulum. */
    private List<CompoundButton> switches() {
        // CompoundButton extends TextView, so the switches are picked out of all text views in the
        // order store.views() gives them.
        List<CompoundButton> out = new ArrayList<>();
        for (TextView view : store.views()) {
            if (view instanceof CompoundButton) {
                out.add((CompoundButton) view);
            }
        }
        return out;
    }

    private int count(String text) {
        int n = 0;
        // This is a prefix match: a status followed by details still counts.
        for (String shown : store.texts()) {
            n += shown.startsWith(text) ? 1 : 0;
        }
        return n;
    }

    private Set<String> actifs() {
        // An empty set is returned while the key has never been written.
        return app.getSharedPreferences("reseaux_prives", 0).getStringSet("actifs", Set.of());
    }

    /** The networks' state as the browser reads it. */
    private JSONObject reseaux() throws Exception {
        // The first column of the first row holds the whole JSON; an empty cursor fails the
        // assertion, and try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://tech.melvonex.network.config/reseaux"),
                null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return new JSONObject(cursor.getString(0));
        }
    }

    /**
     * Android's part: the services the app stopped are destroyed, then those it started are created
     * and started (one action of the app stops, starts, or stops then starts again).
     */
    private void android() {
        // The first idle lets the app's queued main-thread work issue its stop and start calls
        // before they are read.
        store.idle();
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        // Stops are replayed before starts, so an action that stops and then starts again leaves a
        // newly created controller; a stop without a component or for an unknown class is ignored.
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<ReseauxPrives> service = intent.getComponent() == null ? null
                    : services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        while ((intent = shadow.getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            // Only starts of ReseauxPrives are replayed; other started services are drained and
            // dropped.
            if (component != null && component.getClassName().equals(ReseauxPrives.class.getName())) {
                ServiceController<ReseauxPrives> service = services.get(component.getClassName());
                if (service == null) {
                    // The service is created once; each later start of the same class only
                    // delivers another onStartCommand to the existing controller.
                    service = Robolectric.buildService(ReseauxPrives.class, intent).create();
                    services.put(component.getClassName(), service);
                }
                service.withIntent(intent).startCommand(0, 1);
            }
        }
        // The second idle runs what onStartCommand posted to the main thread.
        store.idle();
    }

    private void await(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked once more after the deadline, and the failure message lists
        // what the screen shows.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            store.idle();
        }
        assertTrue("timed out; screen shows " + store.texts(), condition.getAsBoolean());
    }

    private static boolean portOpen(int port) {
        try (Socket socket = new Socket()) {
            // A 300 ms connect timeout; any exception, such as a refused connection or a timeout,
            // counts as closed.
            socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
