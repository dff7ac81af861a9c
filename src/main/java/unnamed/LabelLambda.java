package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A text as composable content: 0 a chip or tab label, 1 the address under a QR code. */
public final class LabelLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final byte kind;

    public LabelLambda(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        TextUtil.text(text, null, 0L, kind == 0 ? 0L : SpUtil.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (Composer) composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
