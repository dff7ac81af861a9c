package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes a field's new value into its cell: 7 name, 8 detail, 9 pasted key, 10 text to decrypt
 * (Strings), 11 read-once switch (Boolean).
 */
public final class TextLambda implements Function1 {
    public final byte kind;
    public final MutableState cell;

    public TextLambda(MutableState cell, byte kind) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                cell.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
