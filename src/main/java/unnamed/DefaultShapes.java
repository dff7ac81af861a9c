/*
 * Holds a static composition local whose default value is supplied by a DefaultFactory of kind 5.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultShapes {
    public static final ProvidableCompositionLocal defaultInstance;

    static {
        DefaultFactory factory = new DefaultFactory((byte)5);
        defaultInstance = CompositionLocalKt.staticCompositionLocalOf(factory);
    }
}
