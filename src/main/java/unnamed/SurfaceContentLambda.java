/*
 * Composable body for a clickable surface. It builds a modifier chain that applies shape, tonal
 * colour, border and a shadow in pixels, adds selectable behaviour with a ripple, and marks the
 * result for child semantics. It then emits one reusable layout node with a top-start box policy
 * and sets its policy, locals, key hash and modifier. Finally it invokes the captured content
 * inside that node. When the composer allows skipping, it jumps to the group end instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Captures every surface parameter, so invoking it with a composer and change flags reproduces the
 * same surface.
 */
public final class SurfaceContentLambda implements Function2 {
    public final UiModifier modifier;
    public final CornerShape shape;
    public final long color;
    public final float tonalElevation;
    public final BorderStroke border;
    public final boolean enabled;
    public final ActionHandler interactionSource;
    public final boolean clip;
    public final Function0 onClick;
    public final float shadowElevation;
    public final ComposableLambda content;

    public SurfaceContentLambda(UiModifier modifier, CornerShape shape, long color, float tonalElevation, BorderStroke border, boolean enabled, ActionHandler interactionSource, boolean clip, Function0 onClick, float shadowElevation, ComposableLambda content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.clip = clip;
        this.onClick = onClick;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // The first argument is true unless the low two bits of flags equal 2. For example, flags
        // 2 passes false and lets the composer skip this body.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            UiModifier base = this.modifier.then(EmptyModifier.empty);
            // The shadow elevation is converted to pixels with the current Density, e.g. 4 at density 2.0
            // gives 8 px.
            UiModifier surface = SurfaceUtils.surface(base, this.shape, SurfaceUtils.surfaceColor(this.color, this.tonalElevation, composer), this.border, ((Density) composer.consume(AndroidLocals.density)).toPx(this.shadowElevation));
            // Makes the surface selectable with the enabled flag, interaction source, a ripple and
            // onClick, then passes the result through childSemantics.
            UiModifier clickable = SemanticsUtil.childSemantics(ActivityHelper.selectable(surface, this.enabled, this.interactionSource, Ripple.create(0.0f, 7, 0L, false), this.clip, null, this.onClick));
            // Children are placed from the top-start corner.
            IntrinsicMeasurePolicy measurePolicy = LayoutUtils.boxMeasurePolicy(ComposeDefaults.topStart, true);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, clickable);
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            // The policy, locals, key hash and modifier are applied to the node in this order
            // before the content runs.
            NodeUpdater.set(composer, measurePolicy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, localMap, ComposeDefaults.setLocals);
            NodeSetter keyHashUpdater = ComposeDefaults.setKeyHash;
            // The key hash is written when inserting, or when it differs from the remembered
            // value, which avoids redundant writes on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                InlineHelpers.applyKeyHash(keyHash, composer, keyHash, keyHashUpdater);
            }
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            // Content is emitted inside this node, before endNode() closes it.
            this.content.invoke(composer, 0);
            composer.endNode();
        } else {
            // Skipping leaves the existing node and its content as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
