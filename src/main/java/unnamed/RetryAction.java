package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 0: one more retry, which runs the network check again (StatusCheckEffect is keyed on the count). */
public final class RetryAction implements Function0<Unit> {
    public final MutableIntState retryCount;
    public final byte kind;

    public RetryAction(MutableIntState retryCount, byte kind) {
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        retryCount.setIntValue(retryCount.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
