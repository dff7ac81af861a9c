/*
 * Turns fling gestures into focus moves along one axis that the owning handler selects through its
 * orientation. A fling moves focus only when its dominant axis matches that orientation and the
 * handler is not marked consumed. The direction passed to the focus owner is 1 for positive
 * velocity and 2 for negative velocity. onDown returns true so GestureDetector keeps delivering
 * the rest of the gesture, including the fling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DirectionalFocusListener implements GestureDetector.OnGestureListener {
    public final GestureFocusHandler owner;

    public DirectionalFocusListener(GestureFocusHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        GestureFocusHandler owner = this.owner;
        OwnerActionDispatcher dispatcher = (OwnerActionDispatcher) owner.dispatcher;
        // While the owner is consumed, flings are ignored but are still reported as handled.
        if (!owner.consumed) {
            int orientation = owner.orientation;
            // Orientation 1 reacts to horizontal flings: vx=800 and vy=-200 is horizontal-dominant
            // and positive, so focus moves in direction 1.
            if (orientation == 1) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    int direction = velocityX > 0.0f ? 1 : 2;
                    dispatcher.owner.getFocusOwner().moveFocus(direction, false);
                    return true;
                }
            } else if (orientation == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
                int direction = velocityY > 0.0f ? 1 : 2;
                dispatcher.owner.getFocusOwner().moveFocus(direction, false);
                return true;
            }
        }
        // Returns true even when focus did not move.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
