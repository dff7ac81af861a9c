package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Three callbacks over one state, chosen by the variant byte.
 */
public final class kw implements Function1 {
    public final byte a;
    public final st1 b;

    public kw(st1 state, byte variant) {
        this.a = variant;
        this.b = state;
    }

    @Override
    public final Object invoke(Object obj) {
        p52 unit = p52.a;
        st1 state = this.b;
        switch (this.a) {
            case 0: {
                o10 drawScope = (o10) obj;
                long color = ((en) state.getValue()).a;
                // Nothing is drawn when the colour equals en.g.
                if (!j52.a(color, en.g)) {
                    o10.j0(drawScope, color, 0L, 0L, 126);
                }
                return unit;
            }
            case 1: {
                // Places the converted value in the high 32 bits and leaves the low 32 bits zero.
                long packed = (long) ((ox) obj).T(((tz) state.getValue()).a) << 32;
                return new oj0(packed);
            }
            default:
                ((ji1) obj).c(((Number) state.getValue()).floatValue());
                return unit;
        }
    }
}
