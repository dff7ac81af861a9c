package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs TextFieldLayout.render with the arguments captured at construction whenever the composer
 * calls it again.
 */
public final class ComposeLayoutRunner implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final LongPack $bodyStyle;
    public final ActionHandler $colors;
    public final boolean $enabled;
    public final CornerShape $interaction;
    public final boolean $readOnly;
    public final UiModifier $state;

    public ComposeLayoutRunner(UiModifier contentProvider, boolean z, boolean z2, LongPack bodyStyle, ActionHandler actionHandler, CornerShape interaction, int i) {
        this.$state = contentProvider;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$bodyStyle = bodyStyle;
        this.$colors = actionHandler;
        this.$interaction = interaction;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // This is a null check only: a null argument throws NullPointerException, and the value
        // itself is ignored.
        num.getClass();
        // The captured flags, not the incoming Integer, are passed on, with their lowest bit set
        // before normalizing.
        SwitchUtil.switchImpl(this.$state, this.$enabled, this.$readOnly, this.$bodyStyle, this.$colors, this.$interaction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
