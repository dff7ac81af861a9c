/*
 * Composes the cancel button of the signature tab's dialog. It is a plain button labelled with the
 * cancel string, and its click handler is a StateLambda of kind 12 over dialogText, kept in the
 * composer's remembered slot.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The dismiss button of the signature tab's dialog (kind 3): it clears the dialog text. */
public final class DismissLambda implements Function2<Object, Object, Object> {
    public final MutableState dialogText;
    public final byte kind;

    public DismissLambda(MutableState dialogText, byte kind) {
        this.dialogText = dialogText;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Object onClick = composer.rememberedValue();
        // The Empty marker means nothing has been remembered here yet. Only then is the handler
        // built and stored, so each recomposition reuses one instance and the button sees an
        // unchanged onClick.
        if (onClick == Composer.Companion.getEmpty()) {
            onClick = new StateLambda(dialogText, (byte) 12);
            composer.updateRememberedValue(onClick);
        }
        ButtonUtil.plain((Function0) onClick, null, false, null, null, null,
                UiParts.composableLambda(-1617221, new LabelLambda(NodeUpdater.string(tech.melvonex.store.R.string.cancel,
                        composer), (byte) 0), composer), composer, 0, 510);
        return Unit.INSTANCE;
    }
}
