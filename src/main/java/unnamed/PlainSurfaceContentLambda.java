/*
 * Emits one box layout node whose modifier chain is built from the surface fields, a
 * traversal-group semantics entry and a pointer-input handler, and composes the content as its
 * children. Everything runs inside invoke(), which the composer calls with itself and a
 * changed-bits int. When the body runs, it resolves the colour and shadow, reads two remembered
 * values in a fixed slot order, starts a reusable node, and pushes the measure policy, composition
 * locals, key hash and modifier into the node through setters. It then emits the content and
 * closes the node.
 */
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
 * the content is emitted inside the node.
 */
public final class PlainSurfaceContentLambda implements Function2 {
    public final UiModifier modifier;
    public final CornerShape shape;
    /**
     * Packed colour value that is never used directly; SurfaceUtils.surfaceColor adjusts it for
     * tonalElevation before it reaches the modifier.
     */
    public final long color;
    public final float tonalElevation;
    public final BorderStroke border;
    /**
     * Given in density-independent units and converted to pixels with the current Density on each
     * composition.
     */
    public final float shadowElevation;
    /**
     * Composed inside the node, so whatever it emits becomes a child of this box.
     */
    public final ComposableLambda content;

    public PlainSurfaceContentLambda(UiModifier modifier, CornerShape shape, long color, float tonalElevation, BorderStroke border,
            float shadowElevation, ComposableLambda content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.shadowElevation = shadowElevation;
        this.content = content;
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
            long color = SurfaceUtils.surfaceColor(this.color, this.tonalElevation, composer);
            // The Density is read from a composition local, so the shadow follows the screen
            // density; for example 2 dp at density 3 gives 6 px.
            float shadowPx = ((Density) composer.consume(AndroidLocals.density)).toPx(this.shadowElevation);
            UiModifier surface = SurfaceUtils.surface(this.modifier, this.shape, color, this.border, shadowPx);
            // Composer.Companion.getEmpty() marks an empty slot. The semantics lambda and pointer handler are created on
            // first composition only, then reused from the composer.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SemanticsUtil.traversalGroup;
                composer.updateRememberedValue(remembered);
            }
            UiModifier semanticsModifier = SemanticsUtil.semantics(surface, false, (Function1) remembered);
            // This read takes the next slot after the semantics value, so the two remember blocks
            // must keep this order on every composition or each would read the other's value.
            Object handler = composer.rememberedValue();
            if (handler == empty) {
                handler = PointerEventHandler.Idle;
                composer.updateRememberedValue(handler);
            }
            // Unit as the key never changes between compositions, so a new key never restarts the
            // handler.
            UiModifier pointerModifier = PointerInputElement.pointerInput(semanticsModifier, unit, (PointerInputEventHandler) handler);
            // Children are placed by a box measure policy aligned at the top start.
            IntrinsicMeasurePolicy measurePolicy = LayoutUtils.boxMeasurePolicy(ComposeDefaults.topStart, true);
            // Long.hashCode folds the high and low halves with XOR; for example 0x0000000100000002
            // becomes 3.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The modifier is materialized against this composer before the node group is started.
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
            // The key-hash setter runs only for a new node or when the stored value differs, which
            // skips the update when a reused node keeps the same key.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                InlineHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            // A changed value of 0 gives the content no stability hints, so it checks its own
            // inputs.
            this.content.invoke(composer, 0);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
