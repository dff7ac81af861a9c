/*
 * Sets a view's pointer icon from a spec, using the spec's own system type when it is a
 * SystemPointerIcon.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PointerIconHelper {
    public static final PointerIconHelper instance = new PointerIconHelper();

    public final void applyPointerIcon(View view, PointerIconSpec icon) {
        Context context = view.getContext();
        PointerIcon systemIcon;
        if (icon instanceof SystemPointerIcon) {
            systemIcon = PointerIcon.getSystemIcon(context, ((SystemPointerIcon)icon).type);
        } else {
            // any other spec falls back to the default system icon
            systemIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }

        // Skips the call when the view already shows an equal icon, so repeated calls with the
        // same spec change nothing.
        if (!Intrinsics.areEqual(view.getPointerIcon(), systemIcon)) {
            view.setPointerIcon(systemIcon);
        }

    }
}
