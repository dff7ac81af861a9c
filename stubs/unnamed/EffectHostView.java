package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Part of the UI layer that replaces compose-material-ripple's RippleHostView: the view that draws
 * the ripples of the nodes it is lent to. This layer's clickable nodes show their press with the
 * platform's own feedback, so it draws nothing of its own.
 */
public final class EffectHostView extends View {
    public EffectHostView(Context context) {
        super(context);
    }
}
