/*
 * Keeps everything needed to draw one tab and, each time the Compose runtime invokes it with a
 * Composer, draws that tab again through FieldAndTabUtil.tab. The captured values are set once in
 * the constructor and only read in invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes its fields to FieldAndTabUtil.tab unchanged. The last constructor argument is never used.
 */
public final class TabRestartLambda implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final UiModifier modifier;
    public final boolean enabled;
    public final Function2 content;
    public final long selectedColor;
    public final long unselectedColor;

    /**
     * The final changed argument is accepted to match its callers, but no field stores it.
     */
    public TabRestartLambda(boolean selected, Function0 onClick, UiModifier modifier, boolean enabled, Function2 content,
            long selectedColor, long unselectedColor, int changed) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read. A first argument that is not a Composer throws
        // ClassCastException here.
        Composer composer = (Composer) obj;
        // The flags come from a fixed constant and do not depend on the caller.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24577);
        // The seven captured values go in constructor order, then the composer and the fixed
        // flags.
        FieldAndTabUtil.tab(this.selected, this.onClick, this.modifier, this.enabled, this.content, this.selectedColor,
                this.unselectedColor, composer, flags);
        return Unit.INSTANCE;
    }
}
