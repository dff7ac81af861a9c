package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ContentStyleProvider.provide with the captured arguments when the composer calls it
 * again.
 */
public final class SelectionDragRunner implements Function2<Composer, Integer, Unit> {
    public final Function2 $block;
    public final long $gesturePriority;
    public final short $pinnedCount;
    public final TextStyleSpec $scope;

    public SelectionDragRunner(long j, TextStyleSpec scope, Function2 function2, int i) {
        this.$gesturePriority = j;
        this.$scope = scope;
        this.$block = function2;
        // The int is narrowed to a short, so only values within short range survive unchanged.
        this.$pinnedCount = (short) i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // A null argument throws NullPointerException, and the value is otherwise unused.
        num.getClass();
        TextUtil.provideContentStyle(this.$gesturePriority, this.$scope, this.$block, composer, RecomposeScopeImplKt.updateChangedFlags(this.$pinnedCount | 1));
        return Unit.INSTANCE;
    }
}
