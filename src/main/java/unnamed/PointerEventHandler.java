/*
 * Pointer input handler with two shared instances, Idle and Active. invoke returns Unit at once
 * for either kind and never reads the scope, so both handlers leave pointer events untouched.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PointerEventHandler implements PointerInputEventHandler {
    public static final PointerEventHandler Idle = new PointerEventHandler((byte) 0);
    public static final PointerEventHandler Active = new PointerEventHandler((byte) 1);
    public final byte kind;

    public PointerEventHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
