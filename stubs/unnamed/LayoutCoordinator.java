package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui's NodeCoordinator: what measures and draws one
 * step of a layout node, and the coordinator it wraps. A layout node of this layer is one view.
 */
public final class LayoutCoordinator {
    public final View view;
    public final LayoutCoordinator wrapped;

    public LayoutCoordinator(View view, LayoutCoordinator wrapped) {
        this.view = view;
        this.wrapped = wrapped;
    }

    /** Draws what this coordinator draws in the layer that block makes of it. */
    public void updateLayerBlock(Function1 layerBlock, boolean forceUpdate) {
        layerBlock.invoke(new GraphicsLayerScope(view));
    }
}
