/*
 * Two button callbacks on one MutableState, chosen by the kind byte.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 11 toggles the own-key QR; 12 closes the signature tab's dialog (dialogText back to null). */
public final class StateLambda implements Function0 {
    public final byte kind;
    public final MutableState cell;

    public StateLambda(MutableState cell, byte kind) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                // Flips a Boolean cell, from false to true and back; a null or non-Boolean value
                // throws on the cast.
                cell.setValue(!(Boolean) cell.getValue());
                return Unit.INSTANCE;
            // Kind 12 and any other value land here.
            default:
                cell.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
