package unnamed;

import android.content.Context;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/** The store's one WireGuard tunnel, its backend and its config. */
public final class TunnelUtils {
    /** The tunnel's name, as the system's VPN settings list it. */
    public static final String NAME = "melvonex";

    public static final Tunnel tunnel = new Tunnel() {
        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public void onStateChange(Tunnel.State newState) {
        }
    };

    /** The process's one backend: it alone knows which tunnel it brought up. */
    private static GoBackend backend;

    private TunnelUtils() {
    }

    public static synchronized GoBackend backend(Context ctx) {
        if (backend == null) {
            backend = new GoBackend(ctx);
        }
        return backend;
    }

    /**
     * The account's WireGuard config as the backend takes it (VpnConfigUtils.buildWireguardConfig
     * read by the library's parser), null when the account has none.
     */
    public static Config buildConfig(Context ctx) throws IOException, BadConfigException {
        String text = VpnConfigUtils.buildWireguardConfig(ctx);
        return text == null ? null : Config.parse(new BufferedReader(new StringReader(text)));
    }
}
