/*
 * Reads sending on each invoke, so a change to that state recomposes the button's content and
 * swaps the indicator and the label.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/** The send button's content (kind 0): a small busy indicator while sending, else the send label. */
public final class BusyLambda implements Function2<Object, Object, Object> {
    public final MutableState sending;
    public final byte kind;

    public BusyLambda(MutableState sending, byte kind) {
        this.sending = sending;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((Boolean) sending.getValue()) {
            // Each branch has its own replace-group key, so switching between them replaces the
            // group's content instead of reusing it.
            composer.startReplaceGroup(-1290466031);
            // Sized 20 square and drawn in ColorUtil.background, the light page colour.
            ProgressUtil.indicator(SizeSpec.size(EmptyModifier.empty, 20.0F), ColorUtil.background, 0.0F, 0L, 0, 0.0F,
                    composer, 0, 60);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1290320742);
            TextUtil.text(NodeUpdater.string(R.string.send, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 262142);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
