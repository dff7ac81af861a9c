package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Part of the UI layer that replaces compose-foundation's LazyColumn and androidx.lifecycle's
 * lifecycleScope: a column of keyed items that scrolls, and a main-thread scope per activity that
 * ends with it.
 */
public final class LifecycleAndListUtil {
    private static final Map<Activity, CoroutineScope> SCOPES = new WeakHashMap<>();

    private LifecycleAndListUtil() {
    }

    /** The activity's scope on the main thread, cancelled when the activity is destroyed. */
    public static CoroutineScope lifecycleScope(Activity activity) {
        CoroutineScope scope = SCOPES.get(activity);
        if (scope == null) {
            CoroutineScope created = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
            scope = created;
            SCOPES.put(activity, created);
            activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    CoroutineScopeKt.cancel(created, null);
                    SCOPES.remove(destroyed);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }
            });
        }
        return scope;
    }

    /**
     * A scrolling column of the items content adds to a LazyListScope, spaced by arrangement inside
     * contentPadding; each item is a movable group of its key.
     */
    public static void lazyColumn(int changed, int defaults, Object state, Object reverseLayout,
            ColumnArrangement arrangement, Object horizontalAlignment, Composer composer, Object flingBehavior,
            UiModifier modifier, Insets contentPadding, Function1 content, boolean userScrollEnabled) {
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        UiModifier scrolling = contentPadding.padding(LayoutUtils.verticalScroll(modifier, LayoutUtils.rememberScroll(composer)));
        ContentHost.emit(composer, new ColumnPolicy(arrangement, ComposeDefaults.columnStart), scrolling, null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    for (int i = 0; i < scope.keys.size(); i++) {
                        c.startMovableGroup(0x4c41, scope.keys.get(i));
                        scope.contents.get(i).invoke(c, 0);
                        c.endMovableGroup();
                    }
                    return Unit.INSTANCE;
                });
    }
}
