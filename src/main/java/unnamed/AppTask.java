/*
 * A suspend lambda run as a state machine: label records the stage reached. Each withContext call
 * may suspend, and the resumed call re-enters invokeSuspend at the saved stage with the result,
 * then falls through to the next stage.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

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
 * An app's icon (3): fetched into the cache unless there (TaskContinuation 3) and decoded
 * (MultiTaskCoroutine 2) on Dispatchers.IO, then put in the activity's icons. No icon, no entry.
 */
public final class AppTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final CatalogApp app;
    public final byte code;
    /**
     * 0 before the fetch, 1 after it, 2 after decoding.
     */
    public int label;

    public AppTask(MainActivity activity, CatalogApp app, Continuation continuation, byte code) {
        super(2, continuation);
        this.activity = activity;
        this.app = app;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance with the same activity, app and code, so label starts at
        // 0.
        return new AppTask(activity, app, continuation, code);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = result;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(value);
                // Set before suspending so that resuming continues at case 1.
                label = 1;
                value = BuildersKt.withContext(Dispatchers.getIO(), new TaskContinuation(activity, app, null, (byte) 3), this);
                if (value == suspended) {
                    return suspended;
                }
                // fall through
            case 1:
                ResultKt.throwOnFailure(value);
                // No file means no icon, so the task ends without an entry.
                if (value == null) {
                    return Unit.INSTANCE;
                }
                label = 2;
                value = BuildersKt.withContext(Dispatchers.getIO(), new MultiTaskCoroutine((File) value, null, (byte) 2), this);
                if (value == suspended) {
                    return suspended;
                }
                // fall through
            case 2:
                ResultKt.throwOnFailure(value);
                // A file that fails to decode also leaves no entry.
                if (value != null) {
                    activity.icons.put(app.packageName, (Bitmap) value);
                }
                return Unit.INSTANCE;
            default:
                // Reached only if label holds a stage outside 0 to 2.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
