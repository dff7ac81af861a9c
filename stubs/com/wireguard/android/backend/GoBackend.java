// Stand-in for com.wireguard.android.backend.GoBackend of WireGuard's tunnel library (its Go userspace tunnel is native);
// the rest of the library (Tunnel, Config, keys) is the real one.
package com.wireguard.android.backend;

import android.content.Context;
import android.net.VpnService;

import com.wireguard.config.Config;

/**
 * Brings a tunnel up and down without a device, as the library's backend does: up needs a config
 * and the user's VPN consent (VpnService.prepare answering null), and getState answers UP only for
 * the tunnel this backend itself brought up.
 */
public final class GoBackend {
    private final Context context;
    private Tunnel current;

    public GoBackend(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return tunnel == current ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State previous = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = previous == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new IllegalArgumentException("pas de configuration pour le tunnel " + tunnel.getName());
            }
            if (VpnService.prepare(context) != null) {
                throw new IllegalStateException("VPN non autorisé");
            }
            current = tunnel;
        } else if (current == tunnel) {
            current = null;
        }
        if (state != previous) {
            tunnel.onStateChange(state);
        }
        return state;
    }
}
