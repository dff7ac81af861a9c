/*
 * Builds the private-networks tab from three kinds of state. The manager's status flow is
 * collected as state, the set of active network keys is remembered, and the RNode settings are
 * remembered as editable text seeded from the "rnode" preferences. show emits a scrolling column
 * with one card per NetworkType followed by the RNode section. A switch writes through
 * NetworkManager and then re-reads the active set, so each row shows what the manager stored. The
 * RNode fields only change their remembered text, and all of those states are handed to the apply
 * button's action.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The store's private-networks tab (tab 1, also opened by the extra onglet=reseaux): one row per
 * network of NetworkManager with its switch and its status (stopped, progress and summary, ready),
 * the new-identity button while Tor is on, and the RNode settings of Reticulum with their apply
 * button (ApplyRnodeSettingsAction).
 */
public final class NetworksTab {
    /**
     * Colour of the hint and status text; READY replaces it on a status line only when the network
     * is on, has a status and that status is ready.
     */
    private static final long MUTED = 0xFF49454FL;
    private static final long READY = 0xFF2E7D32L;

    private NetworksTab() {
    }

    /** The tab's content; the scaffold shows it when tabIndex is 1. */
    public static void show(MainActivity activity, Composer composer, int changed) {
        composer.startReplaceGroup(-1473560182);
        // Each recomposition reads the latest map from this state, keyed by NetworkType.
        State statuses = SnapshotStateKt.collectAsState(NetworkManager.INSTANCE.getStatusFlow(), null, composer, 0, 1);
        // Each remember call takes the next slot in the composer. The calls here must therefore
        // keep the same order and count on every composition, or a state would be read from
        // another's slot.
        MutableState active = remember(composer, () -> NetworkManager.INSTANCE.activeNetworks(activity));
        // These values are read only when the slots are first filled. A later change to the
        // preferences made elsewhere does not reach the fields while the states are remembered.
        SharedPreferences rnode = PrefsProvider.INSTANCE.open(activity, "rnode");
        MutableState source = remember(composer, () -> rnode.getString("source", "aucune"));
        MutableState bt = remember(composer, () -> rnode.getString("bt", ""));
        // The stored value is divided by 1000 with integer division. The default 914875000 shows
        // as "914875", and a stored 914875500 also shows as "914875", because the remainder is
        // dropped.
        MutableState frequency = remember(composer, () -> Long.toString(rnode.getLong("frequence", 914_875_000L) / 1000));
        // The default bandwidth 125000 shows as "125".
        MutableState bandwidth = remember(composer, () -> Integer.toString(rnode.getInt("bande", 125_000) / 1000));
        MutableState spreading = remember(composer, () -> Integer.toString(rnode.getInt("sf", 8)));
        MutableState coding = remember(composer, () -> Integer.toString(rnode.getInt("cr", 5)));
        MutableState power = remember(composer, () -> Integer.toString(rnode.getInt("puissance", 17)));

        // The scroll state is remembered so that the scroll position survives recomposition. The
        // 16 padding sits inside the scrolling area.
        UiModifier page = PaddingUtil.all(LayoutUtils.verticalScroll(SizeSpec.fillSize, LayoutUtils.rememberScroll(composer)), 16.0F);
        ContentHost.emit(composer, new ColumnPolicy(new SpacedArrangement(12.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.columnStart), page, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    text(activity.getString(R.string.private_title), 0, 18, TextWeight.strong, c);
                    text(activity.getString(R.string.private_hint), MUTED, 13, null, c);
                    Map statusMap = (Map) statuses.getValue();
                    for (NetworkType type : NetworkType.values()) {
                        // The group key is the enum ordinal, which keeps each network's row in its
                        // own group across recompositions.
                        c.startReplaceGroup(type.ordinal());
                        // active holds the preference keys ("tor", "i2p" and so on), so the lookup
                        // uses getKey rather than the enum.
                        boolean on = ((Set) active.getValue()).contains(type.getKey());
                        // This is null when the manager has published nothing for this network
                        // yet; statusText and the colour test both treat null as stopped.
                        NetworkStatus status = (NetworkStatus) statusMap.get(type);
                        networkRow(activity, type, on, status, active, c);
                        c.endReplaceGroup();
                    }
                    rnodeSettings(activity, source, bt, frequency, bandwidth, spreading, coding, power, c);
                    return Unit.INSTANCE;
                });
        composer.endReplaceGroup();
    }

    /** The status line: stopped, ready with the summary, or the start-up progress and summary. */
    static String statusText(MainActivity activity, boolean on, NetworkStatus status) {
        // A switched-off network reads as stopped even if the manager still reports a status for
        // it.
        if (!on || status == null) {
            return activity.getString(R.string.private_off);
        }
        if (status.getReady()) {
            return activity.getString(R.string.private_ready, status.getSummary());
        }
        // Example: an active network at progress 40 with an empty summary gives private_starting
        // with 40 and "…".
        return activity.getString(R.string.private_starting, status.getProgress(),
                status.getSummary().isEmpty() ? "…" : status.getSummary());
    }

    private static void networkRow(MainActivity activity, NetworkType type, boolean on, NetworkStatus status,
            MutableState active, Composer composer) {
        UiModifier card = PaddingUtil.all(new ModifierElement(ModifierElement.BORDER, new float[] {1.0F},
                ButtonDefaults.outline, DpUtil.rounded(12.0F)).then(SizeSpec.fillWidth), 12.0F);
        ContentHost.emit(composer, new ColumnPolicy(new SpacedArrangement(6.0F, new SpacingLambda((byte) 3)),
                ComposeDefaults.columnStart), card, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    ContentHost.emit(c, new RowPolicy(Arrangements.start, ComposeDefaults.rowCenter), SizeSpec.fillWidth, null,
                            (Function2<Composer, Integer, Unit>) (c2, ch2) -> {
                                ContentHost.emit(c2, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                                        new WeightModifier(1.0F, true), null, (Function2<Composer, Integer, Unit>) (c3, ch3) -> {
                                            text(type.getLabel(), 0, 16, TextWeight.strong, c3);
                                            text(statusText(activity, on, status),
                                                    on && status != null && status.getReady() ? READY : MUTED, 13, null, c3);
                                            return Unit.INSTANCE;
                                        });
                                // The callback stores the change and then reloads the whole active
                                // set. The switch, the status line and the Tor button then follow
                                // the stored set instead of the raw checked value.
                                SwitchUtil.toggle(on, (Function1) checked -> {
                                    NetworkManager.INSTANCE.setNetworkActive(activity, type, (Boolean) checked);
                                    active.setValue(NetworkManager.INSTANCE.activeNetworks(activity));
                                    return Unit.INSTANCE;
                                }, null, true, null, c2, 0, 4);
                                return Unit.INSTANCE;
                            });
                    // A replace group wraps the conditional button, so the slot layout stays
                    // aligned whether or not the button is emitted.
                    c.startReplaceGroup(1);
                    if (type == NetworkType.TOR && on) {
                        // The new-identity button appears only for Tor while it is switched on,
                        // and is enabled only once Tor's status is ready.
                        ButtonUtil.outlined(new NewIdentityTask(activity, (byte) 1), null, status != null && status.getReady(), null,
                                null, null, null, label(activity.getString(R.string.private_newnym)), c, 0, 10);
                    }
                    c.endReplaceGroup();
                    return Unit.INSTANCE;
                });
    }

    private static void rnodeSettings(MainActivity activity, MutableState source, MutableState bt, MutableState frequency,
            MutableState bandwidth, MutableState spreading, MutableState coding, MutableState power, Composer composer) {
        text(activity.getString(R.string.rnode_title), 0, 16, TextWeight.strong, composer);
        text(activity.getString(R.string.rnode_source), MUTED, 13, null, composer);
        ContentHost.emit(composer, new RowPolicy(new SpacedArrangement(8.0F, new SpacingLambda((byte) 3)), ComposeDefaults.rowCenter),
                SizeSpec.fillWidth, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    // Each pair is the stored key and the chip label. "aucune" matches the default
                    // read from the preferences.
                    String[][] choices = {{"aucune", activity.getString(R.string.rnode_none)}, {"usb", "USB"}, {"bt", "Bluetooth"}};
                    for (String[] choice : choices) {
                        // A chip is selected when its key equals the source text. A click only
                        // changes the remembered state; nothing is written here.
                        FilterChipUtil.filterChip(choice[0].equals(source.getValue()), () -> {
                            source.setValue(choice[0]);
                            return Unit.INSTANCE;
                        }, label(choice[1]), null, true, null, null, null, null, c, 0);
                    }
                    return Unit.INSTANCE;
                });
        // A replace group, as in networkRow, keeps slots aligned when the Bluetooth field appears
        // or disappears.
        composer.startReplaceGroup(2);
        // The bt state keeps its text while hidden, so switching back to Bluetooth shows the
        // earlier entry.
        if ("bt".equals(source.getValue())) {
            field(activity.getString(R.string.rnode_bt), bt, composer);
        }
        composer.endReplaceGroup();
        field(activity.getString(R.string.rnode_frequency), frequency, composer);
        field(activity.getString(R.string.rnode_bandwidth), bandwidth, composer);
        field(activity.getString(R.string.rnode_sf), spreading, composer);
        field(activity.getString(R.string.rnode_cr), coding, composer);
        field(activity.getString(R.string.rnode_power), power, composer);
        // The action receives the state objects themselves rather than their current text.
        ButtonUtil.filled(new ApplyRnodeSettingsAction(activity, source, bt, frequency, bandwidth, spreading, coding, power),
                null, true, null, null, null, null, null, label(activity.getString(R.string.rnode_apply)), composer, 0, 30);
    }

    private static void field(String label, MutableState value, Composer composer) {
        // Typed text is stored as is, with no check, so the numeric fields can hold any text until
        // apply.
        FieldAndTabUtil.textField((String) value.getValue(), (Function1) typed -> {
            value.setValue(typed);
            return Unit.INSTANCE;
        }, SizeSpec.fillWidth, true, null, label(label), null, null, null, true, 1, 1, null, null, composer, 0, 0, 0);
    }

    /**
     * Wraps plain text as a composable slot for buttons, chips and field labels, with colour 0 and
     * size 0.
     */
    private static Function2 label(String text) {
        return (Function2<Composer, Integer, Unit>) (c, ch) -> {
            text(text, 0, 0, null, c);
            return Unit.INSTANCE;
        };
    }

    private static void text(String text, long color, int size, TextWeight weight, Composer composer) {
        // Size 0 is passed through unconverted; only non-zero sizes go through SpUtil.sp.
        TextUtil.text(text, null, color, size == 0 ? 0 : SpUtil.sp(size), weight, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 0x4002);
    }

    private interface Factory {
        Object make();
    }

    /**
     * Reuses the composer's stored state when one exists. Otherwise it builds the first value,
     * wraps it in a structurally compared mutable state and stores it in the slot. The factory
     * therefore runs once per slot.
     */
    private static MutableState remember(Composer composer, Factory initial) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(initial.make(), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }
}
