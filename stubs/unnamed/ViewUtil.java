package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui's AndroidView: a leaf that hosts the platform view
 * that factory (a Function1 of the context) makes once; update, if any, runs with it on each bind.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static void androidView(Function1 factory, UiModifier modifier, Function1 update, Composer composer,
            int changed) {
        ContentHost.emit(composer, null, modifier, new InteropView(InteropView.VIEW, factory, update), null);
    }
}
