package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Part of the UI layer that replaces compose-ui: the Android values a composition can read. */
public final class AndroidLocals {
    public static final ProvidableCompositionLocal<Context> context = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("no context provided");
    });

    private AndroidLocals() {
    }

    /** The density of the context's screen, and its font scale. */
    public static final ProvidableCompositionLocal<Density> density =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> {
                Context current = scope.getCurrentValue(context);
                return new Density(current.getResources().getDisplayMetrics().density,
                        current.getResources().getConfiguration().fontScale);
            });

    /** The configuration of the context in use (screen size in dp, locale). */
    public static final ProvidableCompositionLocal<Configuration> configuration =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(
                    scope -> scope.getCurrentValue(context).getResources().getConfiguration());
}
