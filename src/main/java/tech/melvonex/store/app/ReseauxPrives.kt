package tech.melvonex.store.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import tech.melvonex.store.R
import unnamed.NetworkManager
import unnamed.NetworkStatus
import unnamed.NetworkType

/**
 * The foreground service that keeps the private networks running while any is switched on
 * (NetworkManager.setNetworkActive starts and stops it). Each start command starts the active
 * networks that do not run yet; a network whose start fails shows why in its status. Its end stops
 * them all.
 */
class ReseauxPrives : Service() {

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, getString(R.string.private_channel), NotificationManager.IMPORTANCE_LOW)
        )
        val open = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).putExtra("onglet", "reseaux"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        startForeground(
            NOTIFICATION,
            Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(getString(R.string.private_running))
                .setContentIntent(open)
                .setOngoing(true)
                .build()
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val active = NetworkManager.activeNetworks(this)
        if (active.isEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        for (type in NetworkType.entries) {
            if (type.key !in active || NetworkManager.jobs[type]?.isActive == true) continue
            NetworkManager.jobs[type] = NetworkManager.scope.launch {
                try {
                    when (type) {
                        NetworkType.TOR -> NetworkManager.startTor(this@ReseauxPrives)
                        NetworkType.I2P -> NetworkManager.startI2pd(this@ReseauxPrives)
                        NetworkType.YGG -> NetworkManager.startYggstack(this@ReseauxPrives)
                        NetworkType.RNS -> NetworkManager.startReticulum(this@ReseauxPrives)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    NetworkManager.publishStatus(type, NetworkStatus(false, 0, "${type.label} : ${e.message ?: e}"))
                }
            }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        NetworkManager.stopAllNetworks(this)
        super.onDestroy()
    }

    companion object {
        const val CHANNEL = "reseaux_prives"
        const val NOTIFICATION = 7

        /**
         * The networks' state for the other apps (the config provider's /reseaux): one entry per
         * network key, {actif: switched on, pret, progres, detail: its status}.
         */
        @JvmStatic
        fun state(context: Context): String {
            val active = NetworkManager.activeNetworks(context)
            val statuses = NetworkManager.statusFlow.value
            val state = JSONObject()
            for (type in NetworkType.entries) {
                val status = statuses[type] ?: NetworkStatus()
                state.put(
                    type.key,
                    JSONObject().put("actif", type.key in active).put("pret", status.ready)
                        .put("progres", status.progress).put("detail", status.summary)
                )
            }
            return state.toString()
        }

        /**
         * Asks the user to let the networks run in the background: the system's request to
         * ignore battery optimizations for this app, unless it already does.
         */
        @JvmStatic
        fun keepRunning(activity: Activity) {
            val power = activity.getSystemService(PowerManager::class.java)!!
            if (!power.isIgnoringBatteryOptimizations(activity.packageName)) {
                activity.startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
                )
            }
        }
    }
}
