package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The confirm buttons of the verification (2) and connection (0) dialogs, which send the token for
 * approval (ApprovalTask kind 1 and 0) and are disabled while busy; and, built with the caller's
 * changed bits, the restart block of showNotice with the same text.
 */
public final class TokenLambda implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final String text;
    public final int changed;
    public final byte code;
    private final boolean restart;

    public TokenLambda(MainActivity activity, String token, byte code) {
        this.activity = activity;
        this.text = token;
        this.changed = 0;
        this.code = code;
        this.restart = false;
    }

    public TokenLambda(MainActivity activity, String text, int changed) {
        this.activity = activity;
        this.text = text;
        this.changed = changed;
        this.code = 0;
        this.restart = true;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        if (restart) {
            activity.showNotice(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        ButtonUtil.plain(() -> {
            ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(activity), null,
                    new ApprovalTask(activity, text, null, (byte) (code == 2 ? 1 : 0)), 3);
            return Unit.INSTANCE;
        }, null, !(Boolean) activity.busy.getValue(), null, null, null, StoreLabels.label(R.string.store_confirm), composer, 0, 0);
        return Unit.INSTANCE;
    }
}
