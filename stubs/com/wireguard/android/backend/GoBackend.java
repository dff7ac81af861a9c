// Stand-in for com.wireguard.android.backend.GoBackend of WireGuard's tunnel library (its Go userspace tunnel is native).
package com.wireguard.android.backend;

import android.content.Context;
import android.net.VpnService;

import com.wireguard.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the state of each tunnel and its configuration, as the library does, without a device:
 * bringing a tunnel up needs the config and, like the library, the user's VPN consent
 * (VpnService.prepare answering null); the running config is what the tunnel would carry.
 */
public final class GoBackend {
    private static final Map<String, Config> running = new HashMap<>();
    private final Context context;

    public GoBackend(Context context) {
        this.context = context.getApplicationContext();
    }

    public Tunnel.State getState(Tunnel tunnel) {
        synchronized (running) {
            return running.containsKey(tunnel.getName()) ? Tunnel.State.UP : Tunnel.State.DOWN;
        }
    }

    /** The config the tunnel runs with, null when it is down. */
    public Config getConfig(Tunnel tunnel) {
        synchronized (running) {
            return running.get(tunnel.getName());
        }
    }

    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State current = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = current == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new IllegalArgumentException("pas de configuration pour le tunnel " + tunnel.getName());
            }
            if (VpnService.prepare(context) != null) {
                throw new IllegalStateException("VPN non autorisé");
            }
            synchronized (running) {
                running.put(tunnel.getName(), config);
            }
        } else {
            synchronized (running) {
                running.remove(tunnel.getName());
            }
        }
        if (state != current) {
            tunnel.onStateChange(state);
        }
        return state;
    }
}
