/*
 * Shows the chip's hour count by formatting a string resource with it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The label of a lifetime chip (kind 2): the number of hours. */
public final class ChipLambda implements Function2<Object, Object, Object> {
    public final int value;
    public final byte kind;

    public ChipLambda(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The value is the single format argument: 24 fills the resource's one placeholder with
        // 24.
        TextUtil.text(NodeUpdater.format(R.string.hours_value, new Object[]{value}, (Composer) composer), null, 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
