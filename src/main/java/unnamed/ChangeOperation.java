package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

/**
 * One kind of change in a composition's change list (what the Compose runtime's internal changelist.Operation is):
 * how many int and object arguments it takes, and execute, which applies one recorded change to the node tree.
 */
public abstract class ChangeOperation {
    public final int ints;
    public final int objects;

    /** flags marks the counts left to their default of 0: bit 1 the ints, bit 2 the objects. */
    public ChangeOperation(int ints, int objects, int flags) {
        this.ints = (flags & 1) != 0 ? 0 : ints;
        this.objects = (flags & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager effects,
            OperationErrorContext context);
}
