/*
 * Modifier element that creates a LayerParams node holding a callback, and on update pushes a new
 * callback into that node. Equality is reference identity on the callback, so a new lambda
 * instance counts as a change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class CallbackNodeElement extends NodeElement {
    public final Function1 callback;

    public CallbackNodeElement(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final ModifierNode create() {
        return new LayerParams(this.callback);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackNodeElement)) {
            return false;
        }
        return this.callback == ((CallbackNodeElement) obj).callback;
    }

    @Override
    public final void update(ModifierNode node) {
        LayerParams layerParams = (LayerParams) node;
        layerParams.layerBlock = this.callback;
        // A detached node only keeps the new callback in its field, and an attached node also
        // refreshes its coordinator.
        if (layerParams.node.attached) {
            LayoutCoordinator wrapped = NodeUtils.requireCoordinator(layerParams, 2).wrapped;
            // If the coordinator wraps no other coordinator, nothing is refreshed beyond the
            // field.
            if (wrapped != null) {
                wrapped.updateLayerBlock(this.callback, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
