/*
 * Streams the APK into cache/apk/<package>.apk, hashing each chunk as it writes and reporting
 * progress once per percent. The digest is then compared with the catalog's value before the file
 * goes to a PackageInstaller session. A status broadcast receiver and a session callback, both
 * registered before the commit, settle the returned deferred: the receiver starts the system
 * confirmation screen or records a failure, and the callback completes or fails it when the
 * session ends. Both are unregistered when the deferred completes.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * Downloads an app's APK with its progress, checks its SHA-256 against the catalog's and hands it
 * to the system installer in a session. Blocking: runs on Dispatchers.IO. Returns a Deferred that
 * completes when the session ends installed, and fails with the installer's message otherwise.
 */
public final class AppInstaller {
    /**
     * Not instantiable; only the static install is used.
     */
    private AppInstaller() {
    }

    /**
     * A hash mismatch throws an AppException with store_hash_mismatch before any session exists.
     * The finally block deletes the file in every case; commit has already copied its bytes into
     * the session by the time it returns, so deleting the file does not affect the install.
     */
    public static Object install(MainActivity activity, CatalogApp app, InstallCallback callback) throws IOException {
        File apk = new File(activity.getCacheDir(), "apk/" + app.packageName + ".apk");
        // Creates the apk directory under the cache on first use.
        apk.getParentFile().mkdirs();
        try {
            if (!download(activity, app, apk, callback).equals(app.sha256)) {
                throw new AppException(R.string.store_hash_mismatch);
            }
            return commit(activity, app, apk);
        } finally {
            apk.delete();
        }
    }

    /** Writes the APK to file and returns its SHA-256 in lowercase hex; network failures are error_network. */
    private static String download(Context context, CatalogApp app, File file, InstallCallback callback) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(context, app.apkUrl);
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(60000);
                // Any status other than 200 becomes an IOException, which the catch below turns
                // into error_network.
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // Uses Content-Length when the server sends a positive value and the catalog's
                // sizeBytes otherwise. If both are zero or less, progress stays at 0.
                long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : app.sizeBytes;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[65536];
                    long read = 0;
                    int shown = -1;
                    // Stops when read returns 0 or -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sha256.update(buffer, 0, n);
                        read += n;
                        // one report per percent
                        int percent = total > 0 ? (int) Math.min(100, read * 100 / total) : 0;
                        // Because shown starts at -1, the first chunk always reports. For example,
                        // with 2,500,000 of 10,000,000 bytes read, the percent is 25 and the
                        // callback gets 0.25. The min caps the value at 100 when more bytes arrive
                        // than expected.
                        if (percent != shown) {
                            shown = percent;
                            callback.invoke(percent / 100.0F);
                        }
                    }
                }
            } finally {
                // Runs on success and on failure alike.
                connection.disconnect();
            }
            return RepoUtils.hex(sha256.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new AppException(R.string.error_network);
        }
    }

    private static CompletableDeferred<Unit> commit(Context context, CatalogApp app, File apk) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(app.packageName);
        int id = installer.createSession(params);
        // Completed by the session callback, or failed by either listener; whichever settles it
        // first wins.
        CompletableDeferred<Unit> done = CompletableDeferredKt.CompletableDeferred(null);
        // The session id in the action name keeps each session's status broadcasts for its own
        // receiver; the id is also the PendingIntent's request code.
        String action = context.getPackageName() + ".INSTALL_STATUS." + id;
        // The application context registers both listeners and supplies the messages, so they do
        // not depend on the calling activity.
        Context application = context.getApplicationContext();
        // the status broadcast asks for the user's confirmation or says why the install failed
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiving, Intent intent) {
                // A broadcast without a status counts as success and is left to onFinished.
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    // the system's confirmation screen; its answer comes back here
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                    receiving.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (status != PackageInstaller.STATUS_SUCCESS) {
                    // The installer's own message is used when present, otherwise
                    // store_installer_refused.
                    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    done.completeExceptionally(new IllegalStateException(message != null ? message
                            : application.getString(R.string.store_installer_refused)));
                }
            }
        };
        // the session's end, success or not
        PackageInstaller.SessionCallback callback = new PackageInstaller.SessionCallback() {
            @Override
            public void onFinished(int sessionId, boolean success) {
                // The callback hears every session of the installer, so other sessions are
                // ignored.
                if (sessionId != id) {
                    return;
                }
                if (success) {
                    done.complete(Unit.INSTANCE);
                } else {
                    done.completeExceptionally(new IllegalStateException(application.getString(R.string.store_installer_refused)));
                }
            }

            @Override
            public void onCreated(int sessionId) {
            }

            @Override
            public void onBadgingChanged(int sessionId) {
            }

            @Override
            public void onActiveChanged(int sessionId, boolean active) {
            }

            @Override
            public void onProgressChanged(int sessionId, float progress) {
            }
        };
        // The receiver is not exported, and the status intent below is sent only to this package.
        application.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        installer.registerSessionCallback(callback, new Handler(Looper.getMainLooper()));
        // Removes both listeners once the deferred completes, whether it succeeded or failed.
        done.invokeOnCompletion(cause -> {
            installer.unregisterSessionCallback(callback);
            application.unregisterReceiver(receiver);
            return Unit.INSTANCE;
        });
        try (PackageInstaller.Session session = installer.openSession(id)) {
            try (OutputStream out = session.openWrite("base.apk", 0, apk.length()); InputStream in = new FileInputStream(apk)) {
                in.transferTo(out);
                // Flushes the written bytes to storage before the stream closes and the session is
                // committed.
                session.fsync(out);
            }
            // FLAG_MUTABLE lets the installer add its status extras to the broadcast intent.
            PendingIntent status = PendingIntent.getBroadcast(context, id, new Intent(action).setPackage(context.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            session.commit(status.getIntentSender());
        }
        // Returned before the install finishes; callers await it for the outcome.
        return done;
    }
}
