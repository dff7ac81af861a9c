package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens or closes what a flag of the browser screen shows: 3 opens the overflow menu and 5 the
 * profile menu; 4 and 7 close them, 6 closes the bookmark dialog.
 */
public final class FlagAction implements Function0<Unit> {
    public final MutableState flag;
    public final byte kind;

    public FlagAction(MutableState flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 3 || kind == 5) {
            BrowserState.setFlagState(flag, true);
        } else {
            BrowserState.setToggleState(flag, false);
        }
        return Unit.INSTANCE;
    }
}
