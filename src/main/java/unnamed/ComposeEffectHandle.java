/*
 * Runs a disposable effect for as long as it stays remembered: onRemembered calls the factory with
 * a new DisposableEffectScope and keeps the result, and onForgotten disposes that result and drops
 * it. onAbandoned does nothing, since no result exists in that case.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

public final class ComposeEffectHandle implements RememberObserver {
    public DisposableEffectResult handle;
    public final Function1 factory;

    public ComposeEffectHandle(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public final void onRemembered() {
        this.handle = (DisposableEffectResult) this.factory.invoke(new DisposableEffectScope());
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposableEffectResult disposable = this.handle;
        if (disposable != null) {
            disposable.dispose();
        }
        this.handle = null;
    }
}
