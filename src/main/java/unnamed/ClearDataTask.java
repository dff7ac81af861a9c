/*
 * A two-argument SuspendLambda whose label holds the state. The unenrol work runs in withContext
 * on the IO dispatcher and may suspend, and the code after the switch runs only when it has
 * finished. The uninstall queue is then filled and started.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import tech.melvonex.store.app.MainActivity;

/**
 * Clears the store's data: the device is unenrolled (StoreSyncCoroutine 2, on Dispatchers.IO),
 * then the suite's replaced apps are uninstalled and, the queue drained with clearingData false,
 * this app's data are wiped, which ends its process.
 */
public final class ClearDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * 0 before the first run, 1 while waiting for the IO work to finish.
     */
    public int label;

    public ClearDataTask(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearDataTask(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the new instance with Unit as its first result.
        return ((ClearDataTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before withContext, so a suspended call resumes in case 1.
                label = 1;
                Object done = BuildersKt.withContext(Dispatchers.getIO(), new StoreSyncCoroutine(activity, null, (byte) 2), this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            case 1:
                // A failed unenrol rethrows here, and nothing after this point runs.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Set to false before the first uninstall, so uninstallNext sees it false from its very
        // first step.
        activity.clearingData = false;
        // The tools found are appended to the queue that uninstallNext takes them from.
        activity.pendingUninstalls.addAll(activity.findInstalledTools());
        activity.uninstallNext();
        return Unit.INSTANCE;
    }
}
