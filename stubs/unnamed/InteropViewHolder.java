package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/** Part of the UI layer that replaces compose-ui: the frame that hosts a leaf node's platform view. */
public final class InteropViewHolder extends FrameLayout {
    public final View view;
    public Function0 reuseAction = () -> kotlin.Unit.INSTANCE;

    public InteropViewHolder(Context context, View view) {
        super(context);
        this.view = view;
        addView(view);
    }
}
