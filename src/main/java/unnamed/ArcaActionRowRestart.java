/*
 * Holds the arguments of one action row so the Compose runtime can draw that row again; each
 * invoke hands them unchanged to ErrorFormatter.actionRow, together with the stored change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArcaActionRowRestart implements Function2<Composer, Integer, Unit> {
    public final boolean enabled;
    public final String key;
    public final Function0 onClick;
    public final short changed;
    public final String title;

    public ArcaActionRowRestart(String key, String title, boolean enabled, Function0 onClick, int changed) {
        this.key = key;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        // Only the low 16 bits of the change flags are kept.
        this.changed = (short) changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The Integer argument is only checked for null: a null one throws NullPointerException,
        // and its value is otherwise ignored.
        num.getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them for this repeat
        // call.
        ErrorFormatter.actionRow(this.key, this.title, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
