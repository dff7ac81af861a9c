package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws a surface with colour, border, elevation and click handling around
 * one box node holding the content.
 */
public final class SurfaceContentLambda implements Function2 {
    public final ContentProvider modifier;
    public final Shape shape;
    public final long color;
    public final float alpha;
    public final BorderStroke border;
    public final boolean enabled;
    public final ActionHandler interactionSource;
    public final boolean clip;
    public final Function0 onClick;
    public final float elevation;
    public final ContentLambda content;

    public SurfaceContentLambda(ContentProvider contentProvider, Shape shape, long j, float f, BorderStroke borderStroke, boolean z, ActionHandler actionHandler, boolean z2, Function0 function0, float f2, ContentLambda contentLambda) {
        this.modifier = contentProvider;
        this.shape = shape;
        this.color = j;
        this.alpha = f;
        this.border = borderStroke;
        this.enabled = z;
        this.interactionSource = actionHandler;
        this.clip = z2;
        this.onClick = function0;
        this.elevation = f2;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // The group is skipped when the low two bits of flags equal 2 and the composer allows
        // skipping.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            ContentProviderCompanion companion = ContentProviderCompanion.INSTANCE;
            ContentProvider contentProvider = this.modifier.then(companion);
            Shape shape = this.shape;
            long j = this.color;
            float f = this.alpha;
            // Elevation is converted to pixels with the current Density, e.g. 4 at density 2.0
            // gives 8 px.
            ContentProvider surface = SurfaceUtils.surface(contentProvider, shape, SurfaceUtils.surfaceColor(j, f, composer), this.border, ((Density) composer.consume(CompositionLocals.density)).toPx(this.elevation));
            ContentProvider clickable = NodeUtils.applyDefaults(ClickableUtils.clickable(surface, this.enabled, this.interactionSource, ShadowFactory.create(0.0f, 7, 0L, false), this.clip, null, this.onClick));
            IntrinsicMeasurePolicy measurePolicy = LayoutUtils.boxMeasurePolicy(ComposeUiNode.defaultAlignment, true);
            int keyHash = FontMath.currentKeyHash(composer);
            CompositionContext localMap = composer.currentLocalMap();
            ContentProvider materialized = ComposeHelper.materialize(composer, clickable);
            composer.startReusableNode();
            // A node is created on first composition and reused on recomposition.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            ListUtils.update(composer, measurePolicy, ComposeUiNode.setMeasurePolicy);
            ListUtils.update(composer, localMap, ComposeUiNode.setLocalMap);
            KeyHashUpdater keyHashUpdater = ComposeUiNode.setKeyHash;
            // The key hash is written only on insert or when it differs from the remembered value.
            if (composer.inserting || !FontMath.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                LineUtils.applyKeyHash(keyHash, composer, keyHash, keyHashUpdater);
            }
            ListUtils.update(composer, materialized, ComposeUiNode.setModifier);
            // Content is emitted inside this node, before end(true) closes it.
            this.content.invoke(composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
