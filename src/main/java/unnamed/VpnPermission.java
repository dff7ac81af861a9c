package unnamed;

import android.content.Context;
import android.net.VpnService;

/**
 * The user's answer to the VPN consent screen. A refusal is kept (prefs "vpn", key "refus") so that
 * a resume does not ask again; a join asks again (MainActivity.requestVpn).
 */
public final class VpnPermission {
    public static final VpnPermission instance = new VpnPermission();

    private VpnPermission() {
    }

    /** True when the consent screen is not to be shown: consent held, or refused before. */
    public boolean hasConsent(Context ctx) {
        return VpnService.prepare(ctx) == null || PrefsProvider.INSTANCE.open(ctx, "vpn").getBoolean("refus", false);
    }

    /** Keeps the answer of the consent screen: granted clears an earlier refusal. */
    public void answer(Context ctx, boolean granted) {
        PrefsProvider.INSTANCE.open(ctx, "vpn").edit().putBoolean("refus", !granted).apply();
    }
}
