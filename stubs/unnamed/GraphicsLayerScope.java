package unnamed;

import android.view.View;

/** Part of the UI layer that replaces compose-ui's GraphicsLayerScope: the layer a node's view is drawn in. */
public final class GraphicsLayerScope {
    public final View view;

    public GraphicsLayerScope(View view) {
        this.view = view;
    }

    /** How opaque the layer is, from 0 (unseen) to 1. */
    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }
}
