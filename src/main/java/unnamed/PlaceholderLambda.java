package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {
    public final long minSize;
    public final long maxSize;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int flags;

    public PlaceholderLambda(long j, long j2, boolean z, ComposableLambda contentLambda, int i) {
        this.minSize = j;
        this.maxSize = j2;
        this.enabled = z;
        this.content = contentLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the stored flags before IntTransform.updateFlags, so the re-render
        // always carries that bit whatever was captured.
        MathUtils.tabTransition(this.minSize, this.maxSize, this.enabled, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
