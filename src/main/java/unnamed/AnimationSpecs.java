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
        defaultSpec = CompositionLocalKt.staticCompositionLocalOf(new DefaultFactory((byte) 19));
        alternateSpec = CompositionLocalKt.staticCompositionLocalOf(new DefaultFactory((byte) 20));
    }
}
