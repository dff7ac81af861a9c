/*
 * Before each repeat call, invoke checks the Integer argument for null and otherwise ignores it.
 * It sets bit 0 of the stored change flags and passes them through updateChangedFlags. The int
 * flags are kept whole, not narrowed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs SwitchUtil.switchImpl with the arguments captured at construction whenever the composer
 * calls it again.
 */
public final class SwitchRestartLambda implements Function2<Composer, Integer, Unit> {
    /**
     * The change flags captured when this lambda was created; bit 0 is added on every invoke.
     */
    public final int changed;
    public final LongPack colors;
    public final ActionHandler interactionSource;
    public final boolean checked;
    public final CornerShape thumbShape;
    public final boolean enabled;
    public final UiModifier modifier;

    public SwitchRestartLambda(UiModifier modifier, boolean checked, boolean enabled, LongPack colors, ActionHandler interactionSource, CornerShape thumbShape, int changed) {
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.thumbShape = thumbShape;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.getClass();
        // The composer comes from the caller, while every other argument is the captured one.
        SwitchUtil.switchImpl(this.modifier, this.checked, this.enabled, this.colors, this.interactionSource, this.thumbShape, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
