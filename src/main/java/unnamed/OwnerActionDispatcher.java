/*
 * One function class whose behaviour depends on kind, with every branch acting on the same
 * ComposeHostView. Kinds 0 to 8 build scope params, run an action on the view's thread, move focus
 * or return one of the owner's services. Any other kind returns PointerIconHelper.instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class OwnerActionDispatcher implements Function1 {
    public final byte kind;
    public final ComposeHostView owner;

    public OwnerActionDispatcher(ComposeHostView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope)arg;
                return new ScopeParams(owner, owner.getTextInputService(), scope);
            }
            case 1: {
                Function0 action = (Function0)arg;
                Handler handler = owner.getHandler();
                // With no handler the looper is null; the action then runs directly only if the
                // calling thread also has no looper, and otherwise nothing is run because there is
                // nothing to post to.
                Looper looper = handler != null ? handler.getLooper() : null;
                // run directly when already on the view's thread, otherwise post to it
                if (looper == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler postHandler = owner.getHandler();
                    if (postHandler != null) {
                        postHandler.post(action::invoke);
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                FocusMove move = (FocusMove)arg;
                // The result of moveFocus is discarded; the caller always gets Unit.
                owner.getFocusOwner().moveFocus(move.direction, false);
                return Unit.INSTANCE;
            }
            case 3: {
                return owner.getSavedStateRegistry();
            }
            case 4: {
                return owner.getScrollCaptureInProgress();
            }
            case 5: {
                return owner.getInputModeManager();
            }
            case 6: {
                return owner.getTextInputService();
            }
            case 7: {
                return owner.getSoftwareKeyboardController();
            }
            case 8: {
                return owner.getTextToolbar();
            }
            default: {
                return PointerIconHelper.instance;
            }
        }
    }
}
