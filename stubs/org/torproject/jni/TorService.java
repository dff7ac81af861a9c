// Stand-in for org.torproject.jni.TorService of tor-android (the Tor daemon, native): a bound service with a control port and the SOCKS port of its torrc.
package org.torproject.jni;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.freehaven.tor.control.TorControlConnection;

/**
 * What the daemon shows the app, without a network: on create it reads the torrc the app wrote,
 * opens its SocksPort on the loopback and a control port; bootstrap advances from 0 to 100 % over
 * a few seconds (GETINFO status/bootstrap-phase). The control port speaks the control protocol for
 * what is asked of it (AUTHENTICATE, GETINFO, SIGNAL NEWNYM/RELOAD/..., QUIT), and the app reaches it
 * through jtorctl, as with the real service. newnymCount counts the NEWNYM signals taken.
 */
public class TorService extends Service {
    private static final long BOOTSTRAP_MS = 2_000;
    private static final String[][] PHASES = {
            {"0", "starting", "Starting"},
            {"10", "conn_done", "Connected to a relay"},
            {"40", "loading_keys", "Loading authority key certs"},
            {"75", "enough_dirinfo", "Loaded enough directory info to build circuits"},
            {"90", "ap_handshake_done", "Handshake finished with a relay to build circuits"},
            {"100", "done", "Done"},
    };

    public int newnymCount;
    private final LocalBinder binder = new LocalBinder();
    private final java.util.List<Socket> sessions = new java.util.concurrent.CopyOnWriteArrayList<>();
    private ServerSocket control;
    private ServerSocket socks;
    private long started;
    private TorControlConnection connection;
    private Socket connectionSocket;

    public class LocalBinder extends Binder {
        public TorService getService() {
            return TorService.this;
        }
    }

    /** The torrc the daemon reads, in the app's files. */
    public static File getTorrc(Context context) {
        return new File(new File(context.getFilesDir(), "tor"), "torrc");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        started = System.currentTimeMillis();
        try {
            String torrc = Files.readString(getTorrc(this).toPath());
            Matcher socksPort = Pattern.compile("(?m)^SocksPort\\s+(?:([\\d.]+):)?(\\d+)").matcher(torrc);
            if (socksPort.find()) {
                socks = listen(Integer.parseInt(socksPort.group(2)), this::socks);
            }
            control = listen(0, this::control);
        } catch (IOException e) {
            throw new IllegalStateException("tor : " + e.getMessage(), e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        close(control);
        close(socks);
        // the control connection handed out dies with the daemon: what is sent on it fails at once
        synchronized (this) {
            if (connectionSocket != null) {
                try {
                    connectionSocket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
        for (Socket session : sessions) {
            try {
                session.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        super.onDestroy();
    }

    /** A control connection, authenticated. */
    public synchronized TorControlConnection getTorControlConnection() {
        if (connection == null && control != null) {
            try {
                connectionSocket = new Socket(InetAddress.getLoopbackAddress(), control.getLocalPort());
                TorControlConnection opened = new TorControlConnection(connectionSocket);
                opened.launchThread(true);
                opened.authenticate(new byte[0]);
                connection = opened;
            } catch (IOException e) {
                return null;
            }
        }
        return connection;
    }

    public String getInfo(String key) {
        TorControlConnection connection = getTorControlConnection();
        try {
            return connection == null ? null : connection.getInfo(key);
        } catch (IOException e) {
            return null;
        }
    }

    private interface Session {
        void run(Socket socket) throws IOException;
    }

    private ServerSocket listen(int port, Session session) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sessions.add(socket);
                    Thread thread = new Thread(() -> {
                        try (socket) {
                            session.run(socket);
                        } catch (IOException ignored) {
                            // the peer went away
                        }
                    }, "tor-session");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "tor-listener");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** The SOCKS port: taken, then refused (SOCKS5, "general failure": no network behind it). */
    private void socks(Socket socket) throws IOException {
        // Answers the SOCKS5 greeting with method 0xFF (no acceptable method), so every client
        // stops at the handshake, whereas the real daemon accepts the greeting and carries the
        // traffic over Tor.
        socket.getOutputStream().write(new byte[] {5, (byte) 0xff});
    }

    private void control(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.US_ASCII);
        boolean authenticated = false;
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 2);
            String command = words[0].toUpperCase();
            String argument = words.length > 1 ? words[1] : "";
            if (command.equals("AUTHENTICATE")) {
                authenticated = true;
                reply(out, "250 OK");
            } else if (command.equals("QUIT")) {
                reply(out, "250 closing connection");
                return;
            } else if (!authenticated) {
                reply(out, "514 Authentication required.");
            } else if (command.equals("GETINFO")) {
                StringBuilder answer = new StringBuilder();
                for (String key : argument.split("\\s+")) {
                    String value = info(key);
                    if (value == null) {
                        reply(out, "552 Unrecognized key \"" + key + "\"");
                        answer = null;
                        break;
                    }
                    answer.append("250-").append(key).append('=').append(value).append("\r\n");
                }
                if (answer != null) {
                    reply(out, answer + "250 OK");
                }
            } else if (command.equals("SIGNAL")) {
                String signal = argument.trim().toUpperCase();
                if (signal.equals("NEWNYM")) {
                    newnymCount++;
                    reply(out, "250 OK");
                } else if (signal.matches("RELOAD|HUP|DUMP|DEBUG|CLEARDNSCACHE|HEARTBEAT|ACTIVE|DORMANT")) {
                    reply(out, "250 OK");
                } else {
                    reply(out, "552 Unrecognized signal");
                }
            } else if (command.equals("SETEVENTS") || command.equals("TAKEOWNERSHIP") || command.equals("RESETCONF")
                    || command.equals("SETCONF")) {
                // These commands are acknowledged without changing anything, while tor itself
                // applies SETCONF and RESETCONF, records SETEVENTS subscriptions and takes
                // ownership on TAKEOWNERSHIP.
                reply(out, "250 OK");
            } else {
                reply(out, "510 Unrecognized command \"" + words[0] + "\"");
            }
        }
    }

    private String info(String key) {
        switch (key) {
            case "status/bootstrap-phase": {
                long elapsed = System.currentTimeMillis() - started;
                // Progress here comes only from elapsed time, not from reaching relays: over 2000
                // ms and five steps, each 400 ms moves one phase on, so 900 ms gives index 2 (40
                // %) and from 2000 ms on it stays at 100.
                int phase = (int) Math.min(PHASES.length - 1, elapsed * (PHASES.length - 1) / BOOTSTRAP_MS);
                String[] current = PHASES[phase];
                return "NOTICE BOOTSTRAP PROGRESS=" + current[0] + " TAG=" + current[1] + " SUMMARY=\"" + current[2] + "\"";
            }
            case "version":
                return "0.4.8 (stand-in)";
            case "net/listeners/socks":
                return socks == null ? "" : "\"127.0.0.1:" + socks.getLocalPort() + "\"";
            default:
                // Only three GETINFO keys are known in this stub, and any other makes the whole
                // GETINFO answer 552, whereas tor answers many more keys.
                return null;
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    private static void close(ServerSocket server) {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
