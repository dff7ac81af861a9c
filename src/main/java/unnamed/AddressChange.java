package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0: the address field's edit; the field shows the typed text from then on, until it goes. */
public final class AddressChange implements Function1<String, Unit> {
    public final MutableState text;
    public final MutableState editing;
    public final byte kind;

    public AddressChange(MutableState text, MutableState editing, byte kind) {
        this.text = text;
        this.editing = editing;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String value) {
        text.setValue(value);
        editing.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
