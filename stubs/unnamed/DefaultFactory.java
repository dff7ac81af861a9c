package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Part of the UI layer that replaces compose-ui and material3: the default values of composition
 * locals, by kind. Kind 5 gives the theme's shapes; the locals of kinds 19 and 20 have no default
 * and must be provided.
 */
public final class DefaultFactory implements Function0<Object> {
    public final byte kind;

    public DefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 5) {
            return new Shapes();
        }
        throw new IllegalStateException("CompositionLocal " + kind + " not present");
    }
}
