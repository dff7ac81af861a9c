/*
 * Captures an active and an inactive colour, the selected state, the content and the caller's
 * changed bits. On each invoke it draws the tab's transition again through
 * FieldAndTabUtil.tabTransition, using the incoming object as the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabTransitionRestartLambda implements Function2 {
    public final long activeColor;
    public final long inactiveColor;
    public final boolean selected;
    public final ComposableLambda content;
    /**
     * These are the caller's changed bits, and invoke adds bit 0 to them.
     */
    public final int changed;

    public TabTransitionRestartLambda(long activeColor, long inactiveColor, boolean selected, ComposableLambda content, int changed) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.selected = selected;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The Integer argument is ignored. The first argument must be a Composer, or the cast throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the stored flags before updateChangedFlags, so the re-render
        // always carries that bit whatever was captured.
        FieldAndTabUtil.tabTransition(this.activeColor, this.inactiveColor, this.selected, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
