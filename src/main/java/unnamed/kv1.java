package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that emits one layout node. Its modifier is built from the fields, and
 * content g is emitted inside the node.
 */
public final class kv1 implements Function2 {
    public final ly0 a;
    public final cq1 b;
    public final long c;
    public final float d;
    public final dh e;
    public final float f;
    public final qp g;

    public kv1(ly0 a, cq1 b, long c, float d, dh e, float f, qp g) {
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
        vb0 composer = (vb0) obj;
        int changed = ((Number) obj2).intValue();
        // When the two lowest bits of changed equal 2, the body may be skipped; composer.R() below
        // handles that case.
        boolean shouldCompose = composer.O(changed & 1, (changed & 3) != 2);
        p52 unit = p52.a;
        if (shouldCompose) {
            long color = nv1.d(this.c, this.d, composer);
            Object density = composer.j(jr.h);
            float px = ((ox) density).z(this.f);
            ly0 modifier = nv1.c(this.a, this.b, color, this.e, px);
            // tq.a marks an empty slot. The semantics lambda and pointer handler are created on
            // first composition only, then reused from the composer.
            Object remembered = composer.L();
            va1 empty = tq.a;
            if (remembered == empty) {
                remembered = new ok1((byte) 25);
                composer.f0(remembered);
            }
            ly0 semanticsModifier = uo1.a(modifier, false, (Function1) remembered);
            Object handler = composer.L();
            if (handler == empty) {
                handler = mw.c;
                composer.f0(handler);
            }
            ly0 pointerModifier = uv1.a(semanticsModifier, unit, (PointerInputEventHandler) handler);
            mx0 measurePolicy = qh.c(y20.b, true);
            int keyHash = pk0.k(composer);
            r91 localMap = composer.l();
            ly0 materialized = d62.B(composer, pointerModifier);
            composer.Z();
            // S selects between inserting a new node and reusing the existing one.
            if (composer.S) {
                composer.k(mn0.W);
            } else {
                composer.i0();
            }
            rh0.B(composer, measurePolicy, y20.y);
            rh0.B(composer, localMap, y20.x);
            yp setKeyHash = y20.z;
            // The key hash is written only on insert or when the stored hash differs.
            if (composer.S || !pk0.c(composer.L(), keyHash)) {
                i70.t(keyHash, composer, keyHash, setKeyHash);
            }
            rh0.B(composer, materialized, y20.w);
            this.g.invoke(composer, 0);
            composer.p(true);
            return unit;
        }
        composer.R();
        return unit;
    }
}
