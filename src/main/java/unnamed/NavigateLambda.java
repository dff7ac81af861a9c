package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.kryptos.app.MainActivity;

/**
 * Tab change. Kinds 0 to 3 select that tab (0 recipients, 1 signature, 2 directory, 3 key), for
 * the tab row; 26 is the "no key yet" prompt's button and goes to the key tab.
 */
public final class NavigateLambda implements Function0 {
    public final byte kind;
    public final MainActivity activity;

    public NavigateLambda(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 26:
                activity.screen.setIntValue(3);
                return Unit.INSTANCE;
            default:
                activity.screen.setIntValue(this.kind);
                return Unit.INSTANCE;
        }
    }
}
