package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.jvm.functions.Function0;

/** Part of the UI layer that replaces compose-ui: the view that owns a tree of layout nodes. */
public abstract class NodeOwner extends FrameLayout {
    /** What is to run once the composer has applied its changes, in order. */
    public final MutableVector<Function0<?>> pendingActions = new MutableVector<>(new Function0<?>[16], 0);

    public NodeOwner(Context context) {
        super(context);
    }

    /** Runs the pending actions and forgets them; the host calls it when the composer's changes are applied. */
    public void runPendingActions() {
        while (pendingActions.getSize() > 0) {
            pendingActions.removeAt(0).invoke();
        }
    }
}
