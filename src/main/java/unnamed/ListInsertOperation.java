package unnamed;

import java.util.List;

public final class ListInsertOperation extends ChangeOperation {
    /**
     * shared instance taking no int args and two object args, a start index and a node list
     */
    public static final ListInsertOperation instance = new ListInsertOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, TreeApplier applier, SlotEditor slots, EffectRecorder effects, OperationContext context) {
        int start = ((IntHolder)args.getObject(0)).value;
        List nodes = (List)args.getObject(1);
        int size = nodes.size();

        // nodes go to consecutive indices, so start 3 with two nodes fills 3 and 4; each insert is
        // followed by onInserted at the same index
        for(int i = 0; i < size; ++i) {
            Object node = nodes.get(i);
            int index = start + i;
            applier.insertNode(index, node);
            applier.onInserted(index, node);
        }

    }

    public ListInsertOperation(int intArgs, int objectArgs, int flags) {
        super(intArgs, objectArgs, flags);
    }
}
