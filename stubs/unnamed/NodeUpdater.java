package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Intrinsics;

/** Part of the UI layer that replaces compose-ui: node updates and string resources. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Writes value into the current node when it is new or differs from the one written last time. */
    public static void set(Composer composer, Object value, NodeSetter setter) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The writes above are applied as they come, so nothing is left to flush. */
    public static void flush(Composer composer) {
    }

    public static String string(int id, Composer composer) {
        return composer.consume(AndroidLocals.context).getString(id);
    }

    public static String format(int id, Object[] args, Composer composer) {
        return composer.consume(AndroidLocals.context).getString(id, args);
    }
}
