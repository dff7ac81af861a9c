/*
 * Writes its own fixed hour count into the shared hours state when its chip is clicked.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A lifetime chip (1, 24 or 168 hours) of the relay deposit. */
public final class HoursLambda implements Function0 {
    public final int value;
    public final MutableIntState hours;

    public HoursLambda(int value, MutableIntState hours) {
        this.value = value;
        this.hours = hours;
    }

    @Override
    public final Object invoke() {
        // Clicking the same chip again rewrites the same value, so nothing changes.
        hours.setIntValue(value);
        return Unit.INSTANCE;
    }
}
