package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Two shared specs built once at class load, differing only in their DefaultFactory kind.
 */
public abstract class AnimationSpecs {
    public static final ProvidableCompositionLocal defaultSpec;
    public static final ProvidableCompositionLocal alternateSpec;

    static {
        DefaultFactory spec1 = new DefaultFactory((byte) 19);
        defaultSpec = CompositionLocalKt.staticCompositionLocalOf(spec1);
        DefaultFactory spec2 = new DefaultFactory((byte) 20);
        alternateSpec = CompositionLocalKt.staticCompositionLocalOf(spec2);
    }
}
