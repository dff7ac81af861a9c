/*
 * Builds, on each composition, a click that calls AppUtil.importNotice with the captured context,
 * activity, key text and the dialog's states. A plain button then shows the confirm label.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * The confirm button of the signature tab's dialog; a click adds the received key as a contact
 * (AppUtil.importNotice).
 */
public final class ConfirmLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MainActivity activity;
    public final String armored;
    public final MutableState dialogText;
    public final MutableState error;

    public ConfirmLambda(Context context, MainActivity activity, String armored, MutableState dialogText,
            MutableState error) {
        this.context = context;
        this.activity = activity;
        this.armored = armored;
        this.dialogText = dialogText;
        this.error = error;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Captures the fields, so the click imports the armored key this instance was built with.
        Function0<Unit> onClick = () -> {
            AppUtil.importNotice(context, activity, armored, dialogText, error);
            return Unit.INSTANCE;
        };
        // The label goes through composableLambda under a fixed key, holding a LabelLambda of kind
        // 0 with the confirm string, which is resolved when the button is composed.
        ButtonUtil.plain(onClick, null, false, null, null, null,
                UiParts.composableLambda(-1617220, new LabelLambda(NodeUpdater.string(R.string.confirm, composer),
                        (byte) 0), composer), composer, 0, 510);
        return Unit.INSTANCE;
    }
}
