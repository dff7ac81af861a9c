package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes its fields to qw1.b unchanged. The last constructor argument is never used.
 */
public final class kw1 implements Function2 {
    public final boolean a;
    public final Function0 b;
    public final UiModifier c;
    public final boolean d;
    public final Function2 e;
    public final long f;
    public final long g;

    public kw1(boolean a, Function0 b, UiModifier c, boolean d, Function2 e, long f, long g, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from a fixed constant and do not depend on the caller.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24577);
        MathUtils.tab(this.a, this.b, this.c, this.d, this.e, this.f, this.g, composer, flags);
        return Unit.INSTANCE;
    }
}
