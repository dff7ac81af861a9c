package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Whether a host accepts TCP connections on a port (MultiTaskCoroutine kind 0, the browser's status check). */
public final class HostProbe {
    private HostProbe() {
    }

    /** A port of -1 (an address without one) is HTTP's, 80; two seconds to connect. */
    public static boolean isReachable(int port, String host) {
        if (host == null) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port < 0 ? 80 : port), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
