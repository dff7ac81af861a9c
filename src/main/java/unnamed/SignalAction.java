package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignalAction implements Function2 {

    public final ImageBitmapWrap holder;

    public final String label;

    public final UiModifier source;

    public final long value;

    public final short changed;

    public final byte defaults;

    public SignalAction(ImageBitmapWrap holder, String str, UiModifier source, long j, int i, int i2) {
        this.holder = holder;
        this.label = str;
        this.source = source;
        this.value = j;
        this.changed = (short) i;
        // Narrowing keeps only the low 16 bits of i and the low 8 bits of i2.
        this.defaults = (byte) i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of changed is always set before adjustFlags, whatever the caller passed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ImageUtil.icon(this.holder, this.label, this.source, this.value, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
