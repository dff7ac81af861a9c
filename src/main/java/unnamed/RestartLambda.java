/*
 * Reruns showQrCode on the captured activity and text, using the flags captured when this block
 * was built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.kryptos.app.MainActivity;

/** The restart block of showQrCode (kind 4), with the same text and the caller's changed bits. */
public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public final int changed;
    public final MainActivity activity;
    public final String text;

    public RestartLambda(byte kind, int changed, MainActivity activity, String text) {
        this.kind = kind;
        this.changed = changed;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // The incoming changedArg is ignored. changed | 1 sets bit 0, the bit composables pass to
        // shouldExecute as its second argument, before updateChangedFlags adjusts the flags.
        activity.showQrCode(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
