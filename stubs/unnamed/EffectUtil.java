/*
 * Wraps compose-runtime's LaunchedEffect and a composition coroutine scope, and draws material3's
 * checkbox as a platform interop view.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RememberObserver;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Part of the UI layer that replaces compose-runtime's effect helpers and material3's Checkbox. */
public final class EffectUtil {
    private EffectUtil() {
    }

    /** A coroutine scope of the composition, cancelled when the composition forgets it. */
    public static CoroutineScope rememberScope(Composer composer) {
        return new RememberedScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    public static void launched(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launched(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /**
     * enabled and colors are ignored here, unlike material3's Checkbox, which stops input when
     * disabled.
     */
    public static void checkbox(boolean checked, Function1 onCheckedChange, UiModifier modifier, boolean enabled,
            Object colors, Composer composer, int changed) {
        ContentHost.emit(composer, null, modifier == null ? EmptyModifier.empty : modifier,
                new InteropView(InteropView.CHECKBOX, checked, onCheckedChange), null);
    }

    static final class RememberedScope implements CoroutineScope, RememberObserver {
        final CoroutineScope scope;

        RememberedScope(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, null);
        }

        @Override
        public void onAbandoned() {
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
