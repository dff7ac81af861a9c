/*
 * A change-list operation with two object arguments: a value in slot 0 and a two-argument block in
 * slot 1. Executing it calls applier.apply, which runs the block against the applier's current
 * node with that value.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

import kotlin.jvm.functions.Function2;

public final class SetContentOp extends ChangeOperation {
    public static final SetContentOp instance = new SetContentOp(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager effects, OperationErrorContext context) {
        applier.apply((Function2)args.getObject(1), args.getObject(0));
    }

    public SetContentOp(int intArgs, int objectArgs, int flags) {
        super(intArgs, objectArgs, flags);
    }
}
