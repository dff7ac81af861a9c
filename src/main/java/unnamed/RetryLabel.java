package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** Kind 0: the retry button's label, for a network on this phone or on the suite's server. */
public final class RetryLabel implements Function2<Composer, Integer, Unit> {
    public final boolean fromPhone;
    public final byte kind;

    public RetryLabel(boolean fromPhone, byte kind) {
        this.fromPhone = fromPhone;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        BrowserParts.text(NodeUpdater.string(fromPhone ? R.string.browser_retry_phone : R.string.browser_retry_server,
                composer), 0L, 0, composer);
        return Unit.INSTANCE;
    }
}
