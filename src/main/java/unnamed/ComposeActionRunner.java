package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs actionRow with the captured arguments when the composer calls it again.
 */
public final class ComposeActionRunner implements Function2<Composer, Integer, Unit> {
    public final boolean $enabled;
    public final String $key;
    public final Function0 $onClick;
    public final short $pinnedCount;
    public final String $title;

    public ComposeActionRunner(String str, String str2, boolean z, Function0 function0, int i) {
        this.$key = str;
        this.$title = str2;
        this.$enabled = z;
        this.$onClick = function0;
        // The int is narrowed to a short, so only values within short range survive unchanged.
        this.$pinnedCount = (short) i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // This throws NullPointerException for a null argument.
        num.getClass();
        // The lowest bit of the stored flags is set before normalizing. The incoming Integer is
        // not used.
        ErrorFormatter.actionRow(this.$key, this.$title, this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$pinnedCount | 1));
        return Unit.INSTANCE;
    }
}
