package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RememberObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Part of the UI layer that replaces androidx.activity's BackHandler: while it is composed and
 * enabled, system back runs onBack instead of closing the activity (BaseActivity.onBackPressed).
 */
public final class BackUtil {
    private BackUtil() {
    }

    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new Callback((BaseActivity) composer.consume(AndroidLocals.context));
            composer.updateRememberedValue(remembered);
        }
        Callback callback = (Callback) remembered;
        EffectsKt.SideEffect(() -> {
            callback.enabled = enabled;
            callback.onBack = onBack;
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** One handler, on the activity's list while the composition remembers it. */
    public static final class Callback implements RememberObserver {
        public final BaseActivity activity;
        public boolean enabled;
        public Function0 onBack;

        Callback(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRemembered() {
            activity.backCallbacks.add(this);
        }

        @Override
        public void onForgotten() {
            activity.backCallbacks.remove(this);
        }

        @Override
        public void onAbandoned() {
            activity.backCallbacks.remove(this);
        }
    }
}
