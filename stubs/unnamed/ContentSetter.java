package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Part of the UI layer that replaces compose-ui's setContent: gives the activity a host view with
 * a root layout node and composes the content into it, on a recomposer that runs on the main
 * thread and is driven by a frame clock that posts its frames there.
 */
public final class ContentSetter {
    private static boolean observing;

    private ContentSetter() {
    }

    public static void setContent(BaseActivity activity, Function2 content) {
        ContentHost.hostContext = activity;
        ContentHost root = new ContentHost(activity);
        activity.setContentView(new ComposeHostView(activity, root));
        BroadcastFrameClock[] clock = new BroadcastFrameClock[1];
        clock[0] = new BroadcastFrameClock(() -> {
            new Handler(Looper.getMainLooper()).post(() -> clock[0].sendFrame(System.nanoTime()));
            return Unit.INSTANCE;
        });
        CoroutineContext context = Dispatchers.getMain().plus(clock[0]);
        Recomposer recomposer = new Recomposer(context);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.UNDISPATCHED, (scope, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));
        observeWrites();
        activity.recomposer = recomposer;
        activity.composition = CompositionKt.Composition(new NodeApplier(root), recomposer);
        activity.composition.setContent((Function2) new ComposableLambdaImpl(-1, true,
                (Function2<Object, Object, Object>) (composer, changed) -> {
                    CompositionLocalKt.CompositionLocalProvider(AndroidLocals.context.provides(activity), content,
                            (androidx.compose.runtime.Composer) composer, 0);
                    return Unit.INSTANCE;
                }));
    }

    /** State written outside a composition is sent on to the recomposer from the main thread. */
    private static void observeWrites() {
        if (observing) {
            return;
        }
        observing = true;
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            new Handler(Looper.getMainLooper()).post(Snapshot.Companion::sendApplyNotifications);
            return Unit.INSTANCE;
        });
    }
}
