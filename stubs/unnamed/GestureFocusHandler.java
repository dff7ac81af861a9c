package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui's indirect-touch focus handling: the host a fling
 * moves the focus of, the orientation flings follow (1 horizontal, 2 vertical) and whether the
 * gesture has been consumed by something else.
 */
public final class GestureFocusHandler {
    /** The owner's actions (an OwnerActionDispatcher). */
    public final Function1 dispatcher;
    public int orientation;
    public boolean consumed;

    public GestureFocusHandler(Function1 dispatcher, int orientation) {
        this.dispatcher = dispatcher;
        this.orientation = orientation;
    }
}
