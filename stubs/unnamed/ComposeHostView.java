package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Part of the UI layer that replaces compose-ui: the activity's content view. It holds the root
 * layout node and knows every attached node by its id.
 */
public final class ComposeHostView extends NodeOwner {
    public final ContentHost root;
    private final SparseArray<ContentHost> layoutNodes = new SparseArray<>();
    private final RectTracker rectManager = new RectTracker();
    private final Bundle savedState = new Bundle();

    public ComposeHostView(Context context, ContentHost root) {
        super(context);
        this.root = root;
        addView(root);
    }

    public SparseArray<ContentHost> getLayoutNodes() {
        return layoutNodes;
    }

    public RectTracker getRectManager() {
        return rectManager;
    }

    /** No autofill service is wired to this host. */
    public AutofillController getAutofillManager() {
        return null;
    }

    /** Moves the focus among the host's views, forward (1) or backward (2). */
    public FocusCoordinator getFocusOwner() {
        return (direction, force) -> {
            View focused = findFocus();
            View next = focused != null ? focused.focusSearch(direction == 1 ? View.FOCUS_FORWARD : View.FOCUS_BACKWARD)
                    : focusSearch(View.FOCUS_FORWARD);
            return next != null && next.requestFocus();
        };
    }

    /** The platform's text input service: its input method manager. */
    public InputMethodManager getTextInputService() {
        return getContext().getSystemService(InputMethodManager.class);
    }

    /** What shows and hides the software keyboard: the input method manager too. */
    public InputMethodManager getSoftwareKeyboardController() {
        return getTextInputService();
    }

    /** Where the host's state is saved across a restart of its activity. */
    public Bundle getSavedStateRegistry() {
        return savedState;
    }

    /** No scroll capture runs in this layer. */
    public boolean getScrollCaptureInProgress() {
        return false;
    }

    /** The input mode: 1 touch, 2 keyboard. */
    public int getInputModeManager() {
        return isInTouchMode() ? 1 : 2;
    }

    /** What shows the toolbar of selected text: the host view, which starts the platform's text action modes. */
    public View getTextToolbar() {
        return this;
    }

    /** After the composer's changes the scheduled node updates run and the tree is laid out again. */
    public void onEndApplyChanges() {
        runPendingActions();
        root.requestLayout();
    }
}
