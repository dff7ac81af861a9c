package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs TextFieldLayout.render with the arguments captured at construction whenever the composer
 * calls it again.
 */
public final class ComposeLayoutRunner implements Function2<ComposerState, Integer, UnitValue> {
    public final int $$changed;
    public final LongPack $bodyStyle;
    public final ActionHandler $colors;
    public final boolean $enabled;
    public final InteractionTracker $interaction;
    public final boolean $readOnly;
    public final ContentStateProvider $state;

    public ComposeLayoutRunner(ContentStateProvider contentProvider, boolean z, boolean z2, LongPack bodyStyle, ActionHandler actionHandler, InteractionTracker interaction, int i) {
        this.$state = contentProvider;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$bodyStyle = bodyStyle;
        this.$colors = actionHandler;
        this.$interaction = interaction;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final UnitValue invoke(ComposerState composer, Integer num) {
        // This is a null check only: a null argument throws NullPointerException, and the value
        // itself is ignored.
        num.getClass();
        // The captured flags, not the incoming Integer, are passed on, with their lowest bit set
        // before normalizing.
        TextFieldLayout.render(this.$state, this.$enabled, this.$readOnly, this.$bodyStyle, this.$colors, this.$interaction, composer, IntTransform.normalizeChangedFlags(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
