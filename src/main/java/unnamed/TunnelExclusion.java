package unnamed;

import android.content.Context;

import com.wireguard.android.backend.Tunnel;

/**
 * Done once before the first join (inscription/tunnel_exclut): a tunnel already up takes the
 * config that excludes this app, so the enrolment request goes out directly, not through it.
 */
public final class TunnelExclusion {
    public static final TunnelExclusion INSTANCE = new TunnelExclusion();

    private TunnelExclusion() {
    }

    public void apply(Context ctx) throws Exception {
        if (TunnelUtils.backend(ctx).getState(TunnelUtils.tunnel) == Tunnel.State.UP) {
            SyncManager.INSTANCE.update(ctx);
        }
        VpnConfigUtils.markTunnelExcluded(ctx);
    }
}
