package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The panel's retry button: checks the network again, whether it is reached from the phone or the server. */
public final class RetryClick implements Function0<Unit> {
    public final BrowserState state;
    public final boolean fromPhone;
    public final Function0 onRetry;

    public RetryClick(BrowserState state, boolean fromPhone, Function0 onRetry) {
        this.state = state;
        this.fromPhone = fromPhone;
        this.onRetry = onRetry;
    }

    @Override
    public Unit invoke() {
        onRetry.invoke();
        return Unit.INSTANCE;
    }
}
