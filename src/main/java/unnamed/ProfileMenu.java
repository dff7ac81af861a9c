package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the profile menu, one item per profile, the current one marked. Another profile opens in
 * its own activity, on its home page; each keeps its own bookmarks, preferences and network.
 */
public final class ProfileMenu implements Function2<Composer, Integer, Unit> {
    public static final String CURRENT = "● ";

    public final BrowserState state;
    public final MutableState open;
    public final byte kind;

    public ProfileMenu(BrowserState state, MutableState open, byte kind) {
        this.state = state;
        this.open = open;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        BrowserMode current = state.getProfile();
        for (BrowserMode mode : BrowserMode.values()) {
            MenuUtil.item(mode == current ? CURRENT + mode.title : mode.title, () -> {
                open.setValue(Boolean.FALSE);
                if (mode != current) {
                    state.launchActivity(mode, null);
                }
                return Unit.INSTANCE;
            }, composer);
        }
        return Unit.INSTANCE;
    }
}
