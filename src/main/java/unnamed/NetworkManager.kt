/*
 * Runs local Tor, Yggdrasil, Reticulum and I2P networks on the device and publishes a status for
 * each through one shared StateFlow map. Tor and Reticulum run as bound Android services, while
 * yggstack and i2pd run as native processes whose handles are kept in processes. Each start
 * function then loops on scope, every few seconds polling a service query, a log file, a JSON
 * state file or a local web console, and publishes a NetworkStatus. stopNetwork undoes a start by
 * cancelling the stored job, destroying the process and unbinding the service, then publishing a
 * default status. setNetworkActive stores the user's choice and starts or stops the foreground
 * service to match.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import org.json.JSONArray
import org.json.JSONObject
import org.torproject.jni.TorService
import tech.melvonex.store.app.ReseauxPrives
import tech.melvonex.store.app.ServiceReticulum

object NetworkManager {

    /**
     * Starts with every NetworkType mapped to a default NetworkStatus, so readers of statusFlow
     * find an entry for each type before any network has published.
     */
    private val _statusFlow = MutableStateFlow(
        NetworkType.entries.associateWith { NetworkStatus() }
    )
    val statusFlow: StateFlow<Map<NetworkType, NetworkStatus>> = _statusFlow

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Dispatchers.IO suits
     * the blocking file, socket and process calls made by the polling loops.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by the Tor binding callback and cleared on disconnect or stop; startTor reads it for
     * bootstrap progress, so it is null until the bind completes.
     */
    var torService: TorService? = null
    /**
     * Kept so stopNetwork can unbind the same connection object that was bound.
     */
    var torConnection: ServiceConnection? = null
    var reticulumConnection: ServiceConnection? = null
    /**
     * Keyed by network so stopNetwork can cancel the running coroutine; the concurrent map allows
     * insertion and removal from different threads without extra locking.
     */
    val jobs = ConcurrentHashMap<NetworkType, Job>()
    /**
     * Filled by startProcess, which this object calls only for YGG and I2P.
     */
    val processes = ConcurrentHashMap<NetworkType, Process>()

    /** Pairs Yggdrasil écrits dans la configuration générée. */
    val peers = listOf(
        "tls://ygg3.mk16.de:1338?key=000003acdaf2a60e8de2f63c3e63b7e911d02380934f09ee5c83acb758f470c1",
        "quic://scarlet.mboa.dev:3443",
        "tls://ca.us.ygg.informatics.coop:443?key=0000000023fc6ffb62afb79448aefb0943df2e4472cf08bd489f5407378300a2",
        "tls://us.laerad.top:54001?key=c81bc11f522837d2def65768a2593e30cdfa65de856fa129f1aa18e55ba3a484",
        "tls://mn.us.ygg.triplebit.org:993",
        "tls://redcatho.de:9494"
    )

    /**
     * A missing set is treated as empty.
     */
    fun activeNetworks(context: Context): Set<String> =
        PrefsProvider.INSTANCE.open(context, "reseaux_prives").getStringSet("actifs", emptySet()) ?: emptySet()

    // arrêt complet : coroutine, processus et lien de service
    fun stopNetwork(context: Context, type: NetworkType) {
        // Cancellation is cooperative, so the loop may still be mid-iteration; each loop calls
        // ensureActive before publishing so it cannot overwrite the reset status published at the
        // end.
        jobs.remove(type)?.cancel()
        // For TOR and RNS nothing is stored here, so this step does nothing for them.
        processes.remove(type)?.destroy()
        if (type == NetworkType.TOR) {
            torConnection?.let {
                // unbindService throws when the connection is not bound, for example on a second
                // stop, and that exception is swallowed.
                try { context.applicationContext.unbindService(it) } catch (_: Exception) {}
            }
            torConnection = null
            torService = null
            // A service keeps running while it is either bound or started, so both the unbind and
            // stopService are needed for it to end.
            context.applicationContext.stopService(Intent(context, TorService::class.java))
        }
        if (type == NetworkType.RNS) {
            reticulumConnection?.let {
                try { context.applicationContext.unbindService(it) } catch (_: Exception) {}
            }
            reticulumConnection = null
        }
        publishStatus(type, NetworkStatus())
    }

    // arrête tous les réseaux
    fun stopAllNetworks(service: ReseauxPrives) {
        // Every type is stopped, including ones never started, for which this only republishes the
        // default status.
        NetworkType.entries.forEach { stopNetwork(service, it) }
    }

    // enregistre le choix, démarre ou arrête le service de premier plan, et coupe le réseau désactivé
    fun setNetworkActive(context: Context, type: NetworkType, active: Boolean) {
        val prefs = PrefsProvider.INSTANCE.open(context, "reseaux_prives")
        // A fresh copy is edited rather than the set returned by getStringSet; adding a key
        // already present leaves the set unchanged.
        val actifs = prefs.getStringSet("actifs", emptySet()).orEmpty().toMutableSet()
        if (active) actifs.add(type.key) else actifs.remove(type.key)
        prefs.edit().putStringSet("actifs", actifs).apply()
        val service = Intent(context, ReseauxPrives::class.java)
        // Re-reads the stored set: enabling Tor alone gives one key and starts ReseauxPrives in
        // the foreground, while disabling the last network empties the set and stops it.
        if (activeNetworks(context).isEmpty()) context.stopService(service)
        else context.startForegroundService(service)
        if (!active) stopNetwork(context, type)
    }

    /**
     * Any failure, including a refused connection or the 500 ms timeout, reports the port as
     * closed; the loops use this as their final readiness check.
     */
    fun isPortOpen(port: Int): Boolean = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) }
        true
    } catch (_: Exception) {
        false
    }

    fun publishStatus(type: NetworkType, value: NetworkStatus) {
        // A fresh map is built on each publish because StateFlow only emits when the new value is
        // unequal to the old one, so mutating the current map in place would notify no collector.
        // update() retries on a concurrent publish, so no network's status is lost.
        _statusFlow.update { it.toMutableMap().also { map -> map[type] = value } }
    }

    // lance un processus natif et garde sa référence pour l'arrêt
    fun startProcess(type: NetworkType, cmd: List<String>, log: File): Process {
        log.parentFile?.mkdirs()
        // Merging stderr into stdout and sending both to the log file lets the status loops parse
        // all output from one file, and the child never fills an unread pipe.
        return ProcessBuilder(cmd)
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start()
            .also { processes[type] = it }
    }

    fun readLogTail(log: File): String = try {
        // Three 200-character lines join to 606 characters, which are then cut to the final 300;
        // an unreadable log gives an empty string.
        log.readLines().takeLast(3).joinToString(" · ").takeLast(300)
    } catch (_: Exception) {
        ""
    }

    // copie récursive des assets vers le stockage interne
    fun copyAssets(context: Context, path: String, out: File) {
        // AssetManager.list gives an empty array for a file and the entries for a directory, so an
        // empty result is copied as a single file.
        val names = context.assets.list(path) ?: return
        if (names.isEmpty()) {
            out.parentFile?.mkdirs()
            context.assets.open(path).use { input ->
                out.outputStream().use { input.copyTo(it) }
            }
        } else {
            // Recursion mirrors each asset path under out.
            names.forEach { copyAssets(context, "$path/$it", File(out, it)) }
        }
    }

    suspend fun startTor(context: Context) {
        // torrc dédié : seul un proxy SOCKS local est ouvert
        val torrc = TorService.getTorrc(context)
        torrc.parentFile?.mkdirs()
        // Rewritten on every start, so edits to the file do not persist; port 19050 here is the
        // one isPortOpen probes below.
        torrc.writeText(
            """
            SocksPort 127.0.0.1:19050 IsolateSOCKSAuth
            HTTPTunnelPort 0
            AvoidDiskWrites 1
            """.trimIndent() + "\n"
        )

        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                torService = (service as TorService.LocalBinder).service
            }
            override fun onServiceDisconnected(name: ComponentName) {
                torService = null
            }
        }
        torConnection = connection
        // Binding is asynchronous, so the first iterations see a null torService and report 0
        // percent with the default summary.
        context.applicationContext.bindService(Intent(context, TorService::class.java), connection, Context.BIND_AUTO_CREATE)

        // A phase such as PROGRESS=45 ... SUMMARY="Loading" yields percent 45 and summary Loading.
        val bootstrap = Regex("""PROGRESS=(\d+).*SUMMARY="([^"]*)"""")
        // Cancelling this coroutine's job ends the loop before its next publish or at its next
        // delay, so a stopped network's reset status stays. The isActive check covers the whole scope.
        while (scope.isActive) {
            val bootstrapPhase = torService?.getInfo("status/bootstrap-phase")
            val match = bootstrapPhase?.let(bootstrap::find)
            val percent = match?.groupValues?.get(1)?.toIntOrNull() ?: 0
            val summary = match?.groupValues?.get(2) ?: "démarrage de Tor"
            // Ready needs both a complete bootstrap and a listening SOCKS port, so 100 percent
            // with the port still closed is reported as not ready.
            val ready = percent >= 100 && isPortOpen(19050)
            currentCoroutineContext().ensureActive()
            publishStatus(
                NetworkType.TOR,
                NetworkStatus(ready, percent, summary)
            )
            // Polling slows from 1.5 s to 10 s once bootstrap reaches 100.
            delay(if (percent >= 100) 10_000 else 1_500)
        }
    }

    suspend fun startYggstack(context: Context) {
        val dir = File(context.filesDir, "ygg")
        dir.mkdirs()
        // The executable is shipped as a library file so it can be run from the native library
        // directory.
        val binary = File(context.applicationInfo.nativeLibraryDir, "libyggstack.so").absolutePath

        val conf = File(dir, "ygg.conf")
        // The config is generated only when ygg.conf is absent, so later peer list changes reach
        // only a newly generated file.
        if (!conf.exists()) {
            val generation = ProcessBuilder(binary, "-genconf", "-json")
                .redirectErrorStream(false)
                .start()
            // Output is read to the end before waitFor, so the child is not left blocked on a full
            // stdout pipe.
            val raw = generation.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(raw)
            generation.waitFor()
            // Generated defaults are overridden: the fixed peers, no multicast interfaces and no
            // admin socket.
            json.put("Peers", JSONArray(peers))
            json.put("MulticastInterfaces", JSONArray())
            json.put("AdminListen", "none")
            conf.writeText(json.toString(1))
        }

        val log = File(dir, "ygg.log")
        // Deleting the old log makes the peer count and address below reflect this run only.
        log.delete()
        val process = startProcess(
            NetworkType.YGG,
            listOf(binary, "-useconffile", conf.absolutePath, "-socks", "127.0.0.1:11080", "-loglevel", "info"),
            log
        )

        val ipv6 = Regex("""Your IPv6 address is (\S+)""")
        while (scope.isActive) {
            // When the process has exited, the last log lines are published as the reason and the
            // loop ends.
            if (!process.isAlive) {
                publishStatus(
                    NetworkType.YGG,
                    NetworkStatus(false, 0, "yggstack arrêté : ${readLogTail(log)}")
                )
                return
            }
            val lines = try {
                log.readLines()
            } catch (_: Exception) {
                emptyList()
            }
            // Counts over the whole log are case-sensitive, so a Disconnected line is not also
            // counted as Connected; 3 connects and 1 disconnect give 2 peers.
            val connected = lines.count { "Connected " in it } - lines.count { "Disconnected " in it }
            val address = lines.firstNotNullOfOrNull { line -> ipv6.find(line)?.groupValues?.get(1) }
            // Progress stays at 30 until a peer is connected and the SOCKS port on 11080 accepts
            // connections.
            val ready = connected > 0 && isPortOpen(11080)
            currentCoroutineContext().ensureActive()
            publishStatus(
                NetworkType.YGG,
                NetworkStatus(
                    ready = ready,
                    progress = if (ready) 100 else 30,
                    summary = (if (connected > 0) "$connected pair(s) connecté(s)" else "connexion aux pairs…") +
                        (address?.let { " · $it" } ?: "")
                )
            )
            delay(3_000)
        }
    }

    suspend fun startReticulum(context: Context) {
        // suit l'état publié dans rns/etat.json
        val marqueur = File(File(context.filesDir, "rns"), "etat.json")
        // Removing a stale state file keeps an earlier run's state from being shown before the
        // service writes a new one.
        marqueur.delete()
        // The callbacks are empty: the binding only keeps the service alive and gives stopNetwork
        // something to unbind.
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {}
            override fun onServiceDisconnected(name: ComponentName) {}
        }
        reticulumConnection = connection
        context.applicationContext.bindService(
            Intent(context, ServiceReticulum::class.java),
            connection,
            Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
        )

        // Start time for the 60-second no-response check.
        val depuis = System.currentTimeMillis()
        while (scope.isActive) {
            // A missing, partly written or malformed file gives null, which is treated as not yet
            // started.
            val etat = try { JSONObject(marqueur.readText()) } catch (_: Exception) { null }
            val dernier = when {
                etat == null -> {
                    // After 60 s with no readable file the summary changes to not responding, but
                    // polling continues and recovers if the file appears.
                    if (System.currentTimeMillis() - depuis > 60_000)
                        NetworkStatus(false, 0, "Reticulum ne répond pas")
                    else NetworkStatus(false, 10, "démarrage de Reticulum")
                }
                // An error entry takes precedence over the pret flag.
                etat.has("erreur") ->
                    NetworkStatus(false, 0, etat.optString("erreur"))
                else -> {
                    val interfaces = etat.optJSONArray("en_ligne")
                    // The non-null assertion runs only when the array has elements; ["a","b"]
                    // gives "a, b", and a missing array gives an empty string, replaced by the
                    // no-interface text.
                    val resume = (0 until (interfaces?.length() ?: 0)).joinToString(", ") { interfaces!!.optString(it) }
                    NetworkStatus(
                        ready = etat.optBoolean("pret"),
                        progress = if (etat.optBoolean("pret")) 100 else 40,
                        summary = "${resume.ifEmpty { "aucune interface en ligne" }} · ${etat.optInt("chemins")} destination(s) connue(s)"
                    )
                }
            }
            currentCoroutineContext().ensureActive()
            publishStatus(NetworkType.RNS, dernier)
            delay(3_000)
        }
    }

    suspend fun startI2pd(context: Context) {
        val dir = File(context.filesDir, "i2pd")
        dir.mkdirs()
        // Reseed certificates are copied only when that directory is absent, so existing files are
        // not overwritten.
        if (!File(dir, "certificates/reseed").isDirectory) {
            copyAssets(context, "i2pd/certificates", File(dir, "certificates"))
        }
        val tunnelsConf = File(dir, "tunnels.conf")
        // An existing tunnels.conf is kept; only a missing one is created empty.
        if (!tunnelsConf.exists()) tunnelsConf.writeText("")
        File(dir, "tunnels.d").mkdirs()

        // Rewritten on every start; the console port 17070 and the HTTP proxy port 14444 are the
        // ones polled below.
        File(dir, "i2pd.conf").writeText(
            """
            # KESTREL RÉSEAU — I2P sur le téléphone : proxy HTTP local pour KESTREL NAVIGATEUR, pas de transit (batterie, données)
            ipv4 = true
            ipv6 = false
            notransit = true
            bandwidth = L
            [http]
            enabled = true
            address = 127.0.0.1
            port = 17070
            [httpproxy]
            enabled = true
            address = 127.0.0.1
            port = 14444
            [socksproxy]
            enabled = false
            [sam]
            enabled = false
            [bob]
            enabled = false
            [i2cp]
            enabled = false
            [i2pcontrol]
            enabled = false
            [upnp]
            enabled = false
            [addressbook]
            enabled = true
            """.trimIndent() + "\n"
        )

        val log = File(dir, "i2pd.log")
        log.delete()
        val process = startProcess(
            NetworkType.I2P,
            listOf(
                File(context.applicationInfo.nativeLibraryDir, "libi2pd.so").absolutePath,
                "--datadir=${dir.absolutePath}",
                "--conf=${File(dir, "i2pd.conf").absolutePath}",
                "--tunconf=${File(dir, "tunnels.conf").absolutePath}",
                "--tunnelsdir=${File(dir, "tunnels.d").absolutePath}",
                "--certsdir=${File(dir, "certificates").absolutePath}",
                "--pidfile=${File(dir, "i2pd.pid").absolutePath}",
                "--log=file",
                "--logfile=${log.absolutePath}",
                "--loglevel=warn"
            ),
            log
        )

        // These patterns read counts and the network status from the console HTML.
        val routers = Regex("""Routers:</b>\s*(\d+)""")
        val clientTunnels = Regex("""Client Tunnels:</b>\s*(\d+)""")
        val status = Regex("""Network status:</b>\s*([^<]+)""")
        while (scope.isActive) {
            if (!process.isAlive) {
                publishStatus(
                    NetworkType.I2P,
                    NetworkStatus(false, 0, "i2pd arrêté : ${readLogTail(log)}")
                )
                return
            }
            // la console web d'i2pd donne le nombre de routeurs et de tunnels clients
            val html = try {
                (URL("http://127.0.0.1:17070/").openConnection() as HttpURLConnection).run {
                    // The timeouts bound each poll; any failure gives empty HTML, so counts fall
                    // to 0 and the status reads démarrage.
                    connectTimeout = 1_000
                    readTimeout = 3_000
                    inputStream.bufferedReader().use { it.readText() }
                }
            } catch (_: Exception) {
                ""
            }
            val routeurs = routers.find(html)?.groupValues?.get(1)?.toIntOrNull() ?: 0
            val tunnels = clientTunnels.find(html)?.groupValues?.get(1)?.toIntOrNull() ?: 0
            val reseau = status.find(html)?.groupValues?.get(1)?.trim() ?: "démarrage"
            // With the proxy port open, 40 routers and 1 client tunnel count as ready, while 25
            // routers do not.
            val ready = isPortOpen(14444) && routeurs >= 30 && tunnels > 0
            currentCoroutineContext().ensureActive()
            // Progress tracks the router count capped at 95: 12 routers show 12, and 120 routers
            // show 95 until ready.
            publishStatus(
                NetworkType.I2P,
                NetworkStatus(
                    ready = ready,
                    progress = if (ready) 100 else minOf(95, routeurs),
                    summary = "$reseau · $routeurs routeurs · $tunnels tunnels"
                )
            )
            delay(3_000)
        }
    }
}
