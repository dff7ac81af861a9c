// Stand-in for com.wireguard.android.backend.Tunnel of WireGuard's tunnel library: a named tunnel told of its state changes.
package com.wireguard.android.backend;

public interface Tunnel {
    enum State {
        DOWN,
        TOGGLE,
        UP
    }

    String getName();

    void onStateChange(State newState);
}
