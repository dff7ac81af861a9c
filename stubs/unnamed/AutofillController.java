package unnamed;

import androidx.collection.MutableIntSet;

/** Part of the UI layer that replaces compose-ui: the owner's link to the platform autofill. */
public final class AutofillController {
    public final ComposeHostView view;
    public final PlatformAutofill platform;
    public final MutableIntSet shownIds = new MutableIntSet(0);

    public AutofillController(ComposeHostView view, PlatformAutofill platform) {
        this.view = view;
        this.platform = platform;
    }
}
