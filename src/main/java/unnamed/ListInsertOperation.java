/*
 * A change-list operation with no int arguments and two object arguments: a boxed start index and
 * the list of nodes to insert. Each node is passed to both the bottom-up and the top-down insert
 * at the same position, so an applier that implements only one of them still receives it.
 */
package unnamed;

import java.util.List;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

import kotlin.jvm.internal.Ref;

public final class ListInsertOperation extends ChangeOperation {
    public static final ListInsertOperation instance = new ListInsertOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, Applier applier, SlotWriter slots, RememberManager effects, OperationErrorContext context) {
        // The IntRef is read when the operation runs, so the index used is whatever it holds at
        // that moment.
        int start = ((Ref.IntRef)args.getObject(0)).element;
        List nodes = (List)args.getObject(1);
        int size = nodes.size();

        // nodes go to consecutive indices, so start 3 with two nodes fills 3 and 4; each node is
        // inserted bottom-up, then top-down, at the same index
        for(int i = 0; i < size; ++i) {
            Object node = nodes.get(i);
            int index = start + i;
            applier.insertBottomUp(index, node);
            applier.insertTopDown(index, node);
        }

    }

    public ListInsertOperation(int intArgs, int objectArgs, int flags) {
        super(intArgs, objectArgs, flags);
    }
}
