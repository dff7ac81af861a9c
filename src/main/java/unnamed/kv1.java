package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content that emits one layout node. Its modifier is built from the fields, and
 * content g is emitted inside the node.
 */
public final class kv1 implements Function2 {
    public final UiModifier a;
    public final CornerShape b;
    public final long c;
    public final float d;
    public final BorderStroke e;
    public final float f;
    public final ComposableLambda g;

    public kv1(UiModifier a, CornerShape b, long c, float d, BorderStroke e, float f, ComposableLambda g) {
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
        int changed = ((Number) obj2).intValue();
        // When the two lowest bits of changed equal 2, the body may be skipped; skipToGroupEnd() below
        // handles that case.
        boolean shouldCompose = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            long color = SurfaceUtils.surfaceColor(this.c, this.d, composer);
            Object density = composer.consume(AndroidLocals.density);
            float px = ((Density) density).toPx(this.f);
            UiModifier modifier = SurfaceUtils.surface(this.a, this.b, color, this.e, px);
            // Composer.Companion.getEmpty() marks an empty slot. The semantics lambda and pointer handler are created on
            // first composition only, then reused from the composer.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SemanticsUtil.traversalGroup;
                composer.updateRememberedValue(remembered);
            }
            UiModifier semanticsModifier = SemanticsUtil.semantics(modifier, false, (Function1) remembered);
            Object handler = composer.rememberedValue();
            if (handler == empty) {
                handler = PointerEventHandler.Idle;
                composer.updateRememberedValue(handler);
            }
            UiModifier pointerModifier = PointerInputElement.pointerInput(semanticsModifier, unit, (PointerInputEventHandler) handler);
            IntrinsicMeasurePolicy measurePolicy = LayoutUtils.boxMeasurePolicy(ComposeDefaults.topStart, true);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, pointerModifier);
            composer.startReusableNode();
            // getInserting() selects between inserting a new node and reusing the existing one.
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, localMap, ComposeDefaults.setLocals);
            NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
            // The key hash is written only on insert or when the stored hash differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                InlineHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            this.g.invoke(composer, 0);
            composer.endNode();
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
