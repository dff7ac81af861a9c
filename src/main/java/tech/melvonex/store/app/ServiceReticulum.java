package tech.melvonex.store.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.IBinder;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rns.Reticulum;
import unnamed.PrefsProvider;

/**
 * Runs the Reticulum stack while the store is bound to it (NetworkManager.startReticulum). On
 * create it writes the stack's config in files/rns from the RNode settings (prefs "rnode": source
 * "usb" takes the first USB serial device, "bt" the Bluetooth address; any other source, no
 * radio), starts the stack there, and every second writes its state to files/rns/etat.json:
 * {pret, en_ligne: [interfaces up], chemins: known destinations}, or {erreur} when the stack does
 * not start.
 */
public final class ServiceReticulum extends Service {
    private final Binder binder = new Binder();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread reticulum = new Thread(task, "reticulum");
        reticulum.setDaemon(true);
        return reticulum;
    });
    private Reticulum stack;

    @Override
    public void onCreate() {
        super.onCreate();
        worker.execute(this::start);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        worker.shutdownNow();
        if (stack != null) {
            stack.exitHandler();
        }
        super.onDestroy();
    }

    private File dir() {
        return new File(getFilesDir(), "rns");
    }

    private void start() {
        try {
            File dir = dir();
            dir.mkdirs();
            Files.writeString(new File(dir, "config").toPath(), config(this), StandardCharsets.UTF_8);
            stack = new Reticulum(dir);
        } catch (Exception e) {
            write("{\"erreur\":" + JSONObject.quote("Reticulum : " + (e.getMessage() != null ? e.getMessage() : e)) + "}");
            return;
        }
        report();
    }

    private void report() {
        List<String> online = stack.onlineInterfaces();
        try {
            write(new JSONObject().put("pret", !online.isEmpty()).put("en_ligne", new JSONArray(online))
                    .put("chemins", stack.pathCount()).toString());
        } catch (Exception e) {
            return;
        }
        worker.schedule(this::report, 1, TimeUnit.SECONDS);
    }

    /** Written whole beside it, then moved over, so a reader never sees half a state. */
    private void write(String state) {
        try {
            File next = new File(dir(), "etat.json.tmp");
            Files.writeString(next.toPath(), state, StandardCharsets.UTF_8);
            Files.move(next.toPath(), new File(dir(), "etat.json").toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException ignored) {
            // the next report writes it again
        }
    }

    /** Reticulum's config for these RNode settings: the local AutoInterface, and the RNode when one is chosen. */
    static String config(Context context) throws Exception {
        SharedPreferences rnode = PrefsProvider.INSTANCE.open(context, "rnode");
        StringBuilder config = new StringBuilder("[reticulum]\n  enable_transport = no\n  share_instance = no\n\n[interfaces]\n")
                .append("  [[Default Interface]]\n    type = AutoInterface\n    enabled = yes\n");
        String source = rnode.getString("source", "");
        String port = null;
        if (source.equals("usb")) {
            List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber()
                    .findAllDrivers((UsbManager) context.getSystemService(Context.USB_SERVICE));
            port = drivers.isEmpty() ? "" : drivers.get(0).getDevice().getDeviceName();
        } else if (source.equals("bt")) {
            port = rnode.getString("bt", "");
        }
        if (port != null) {
            config.append("\n  [[RNode LoRa Interface]]\n    type = RNodeInterface\n    enabled = yes\n")
                    .append("    port = ").append(port).append('\n')
                    .append("    frequency = ").append(rnode.getLong("frequence", 914_875_000L)).append('\n')
                    .append("    bandwidth = ").append(rnode.getInt("bande", 125_000)).append('\n')
                    .append("    txpower = ").append(rnode.getInt("puissance", 17)).append('\n')
                    .append("    spreadingfactor = ").append(rnode.getInt("sf", 8)).append('\n')
                    .append("    codingrate = ").append(rnode.getInt("cr", 5)).append('\n');
        }
        return config.toString();
    }
}
