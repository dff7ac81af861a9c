package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.app.MainActivity;

/**
 * Composable lambda that passes its captured fields to showActionRow with the composer it
 * receives.
 */
public final class ActivityLaunchAction implements Function2 {
    public final MainActivity activity;
    public final long token;
    public final String label;
    public final ComposableLambda listener;

    public ActivityLaunchAction(MainActivity activity, long token, String label, ComposableLambda listener, int index) {
        this.activity = activity;
        this.token = token;
        this.label = label;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int packed = MainActivity.$stable;
        int current = RecomposeScopeImplKt.updateChangedFlags(385);
        this.activity.showActionRow(this.token, this.label, this.listener, composer, current);
        return Unit.INSTANCE;
    }
}
