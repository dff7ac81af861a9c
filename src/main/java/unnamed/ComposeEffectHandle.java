package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComposeEffectHandle implements RememberCallbacks {
    public EffectDisposable handle;
    public final Function1 factory;

    public ComposeEffectHandle(Function1 function1) {
        this.factory = function1;
    }

    @Override
    public final void remembered() {
        // The factory runs each time the effect is remembered, and its handle is kept for
        // disposal.
        this.handle = (EffectDisposable) this.factory.invoke(RuntimeDefaults.effectScope);
    }

    @Override
    public final void abandoned() {
    }

    @Override
    public final void forgotten() {
        EffectDisposable disposable = this.handle;
        if (disposable != null) {
            disposable.dispose();
        }
        // Clearing the handle makes a second forget do nothing.
        this.handle = null;
    }
}
