/*
 * A resumable state machine drives the batch. invokeSuspend loops on label, and the fields order
 * and index survive each suspension, so a resumed call carries on with the same app. Label 0
 * builds the order once. START_NEXT starts the app at index or ends the batch. Label 1 awaits the
 * Deferred that the IO step returned, and label 2 records the success and moves index on. Both the
 * end of the list and the first exception go through finish, while a cancellation only clears the
 * states and the flag before rethrowing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * Installs the apps one after the other, on the activity's scope: each APK is downloaded and
 * checked on Dispatchers.IO (SuspendLambdaContinuation 15) with its progress in downloadStates,
 * then shown as installing until the system installer reports. The first failure ends the batch in
 * installError. At the end the states are cleared, installing is false again and the catalog load a
 * batch postponed can run. The store itself goes last: installing it ends its process.
 */
public final class BatchInstallJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the label of the step that starts the app at index or ends the batch. It is taken
     * once the order is built and again after each app succeeds.
     */
    private static final int START_NEXT = 3;

    public final List apps;
    public final MainActivity activity;
    public int label;
    /**
     * The order is built once at label 0 and read by every later step, including the error
     * message.
     */
    private List<CatalogApp> order;
    /**
     * The index only grows, by one after each completed install. With three apps, the batch
     * finishes when it reaches 3.
     */
    private int index;

    public BatchInstallJob(List apps, MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.apps = apps;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BatchInstallJob(apps, activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy from create starts at label 0 with index 0, so each launch runs the whole
        // batch.
        return ((BatchInstallJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = result;
        try {
            while (true) {
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(value);
                        order = installOrder();
                        label = START_NEXT;
                        break;
                    case START_NEXT: {
                        if (index >= order.size()) {
                            finish();
                            return Unit.INSTANCE;
                        }
                        CatalogApp app = order.get(index);
                        activity.downloadStates.put(app.packageName, new DownloadingState(0.0F));
                        // label is set before withContext, so a resume after suspension enters
                        // case 1 with the IO step's value.
                        label = 1;
                        value = BuildersKt.withContext(Dispatchers.getIO(),
                                new SuspendLambdaContinuation(activity, app, null, (byte) 15), this);
                        if (value == suspended) {
                            return suspended;
                        }
                        break;
                    }
                    case 1:
                        ResultKt.throwOnFailure(value);
                        // the APK is with the system installer until it reports
                        activity.downloadStates.put(order.get(index).packageName, InstallingState.instance);
                        label = 2;
                        // Awaiting the Deferred waits for the installer's report. If it completes
                        // with a failure, that failure reaches the catch below.
                        value = ((Deferred) value).await(this);
                        if (value == suspended) {
                            return suspended;
                        }
                        break;
                    case 2:
                        ResultKt.throwOnFailure(value);
                        activity.downloadStates.remove(order.get(index).packageName);
                        // Versions are reread after each app, before the next download starts.
                        activity.refreshInstalledVersions();
                        index++;
                        label = START_NEXT;
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
        } catch (CancellationException e) {
            // A cancelled batch clears the states and the flag but skips finish's refreshes, then
            // rethrows so the cancellation propagates.
            activity.downloadStates.clear();
            activity.installing = false;
            throw e;
        } catch (Exception e) {
            // An AppException supplies a string resource. Any other exception gives its message,
            // or else its simple class name.
            String detail = e instanceof AppException ? activity.getString(((AppException) e).messageRes)
                    : e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            // index still points at the failing app, so the message names it, and no later app in
            // the order is tried.
            activity.installError.setValue(activity.getString(R.string.store_install_error, order.get(index).name, detail));
            finish();
            return Unit.INSTANCE;
        }
    }

    /** The apps in the given order, the store itself moved to the end. */
    private List<CatalogApp> installOrder() {
        List<CatalogApp> ordered = new ArrayList<>();
        CatalogApp self = null;
        for (Object item : apps) {
            // The store is recognised by the activity's own package name. For example, apps [A,
            // store, B] give the order [A, B, store].
            CatalogApp app = (CatalogApp) item;
            if (app.packageName.equals(activity.getPackageName())) {
                self = app;
            } else {
                ordered.add(app);
            }
        }
        if (self != null) {
            ordered.add(self);
        }
        return ordered;
    }

    private void finish() {
        activity.downloadStates.clear();
        activity.installing = false;
        activity.refreshInstalledVersions();
        activity.refreshAccount();
    }
}
