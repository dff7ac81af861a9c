package unnamed;

import kotlin.jvm.functions.Function2;

public final class SetContentOp extends ChangeOperation {
    /**
     * shared instance taking two object args, a value and the Function2 passed to the applier
     */
    public static final SetContentOp instance = new SetContentOp(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, TreeApplier applier, SlotEditor slots, EffectRecorder effects, OperationContext context) {
        applier.apply(args.getObject(0), (Function2)args.getObject(1));
    }

    public SetContentOp(int intArgs, int objectArgs, int flags) {
        super(intArgs, objectArgs, flags);
    }
}
