package unnamed;

import android.content.Context;
import android.net.VpnService;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

/**
 * Keeps the VPN tunnel in step with the stored enrolment. update and refresh answer whether the
 * tunnel is up (Boolean).
 */
public final class SyncManager {
    public static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    /**
     * Applies the account's config again: the tunnel comes up with it (the user's VPN consent is
     * needed, else this throws), or goes down when the account has no VPN.
     */
    public Object update(Context ctx) throws Exception {
        Config config = TunnelUtils.buildConfig(ctx);
        GoBackend backend = TunnelUtils.backend(ctx);
        if (config == null) {
            backend.setState(TunnelUtils.tunnel, Tunnel.State.DOWN, null);
            return Boolean.FALSE;
        }
        return backend.setState(TunnelUtils.tunnel, Tunnel.State.UP, config) == Tunnel.State.UP;
    }

    /**
     * The tunnel's state, brought back to what the account asks: up when it has a VPN and the
     * consent is held, down when it has none. Without consent it stays as it is.
     */
    public Object refresh(Context ctx) throws Exception {
        GoBackend backend = TunnelUtils.backend(ctx);
        boolean up = backend.getState(TunnelUtils.tunnel) == Tunnel.State.UP;
        boolean wanted = VpnConfigUtils.getResponseJson(ctx) != null && !VpnConfigUtils.hasNoVpn(ctx);
        if (wanted != up && (!wanted || VpnService.prepare(ctx) == null)) {
            return update(ctx);
        }
        return up;
    }

    /** Forgets the enrolment: the tunnel goes down, the stored reply, key and VPN step go. */
    public void clear(Context ctx) throws Exception {
        TunnelUtils.backend(ctx).setState(TunnelUtils.tunnel, Tunnel.State.DOWN, null);
        PrefsProvider.INSTANCE.open(ctx, "inscription").edit().clear().commit();
        PrefsProvider.INSTANCE.open(ctx, "vpn").edit().clear().commit();
    }
}
