package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;

/** Part of the UI layer that replaces compose-ui: the platform autofill manager. */
public final class PlatformAutofill {
    public final AutofillManager manager;

    public PlatformAutofill(AutofillManager manager) {
        this.manager = manager;
    }

    public void notifyVisibilityChanged(View view, int virtualId, boolean visible) {
        manager.notifyViewVisibilityChanged(view, virtualId, visible);
    }
}
