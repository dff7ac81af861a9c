package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * The scanner's result on the signature tab. Pages of a long message are gathered in keyState,
 * with the progress in scanError until the last one is in; a whole text then goes to the input
 * and is decrypted. A cancelled scan (null contents) changes nothing.
 */
public final class ScanDecryptLambda implements Function1 {
    public final KeyState keyState;
    public final MainActivity activity;
    public final MutableState scanError;
    public final MutableState input;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState output;
    public final MutableState busy;
    public final MutableState dialogText;
    public final Context context;

    public ScanDecryptLambda(KeyState keyState, MainActivity activity, MutableState scanError, MutableState input,
            CoroutineScope scope, MutableState error, MutableState output, MutableState busy, MutableState dialogText,
            Context context) {
        this.keyState = keyState;
        this.activity = activity;
        this.scanError = scanError;
        this.input = input;
        this.scope = scope;
        this.error = error;
        this.output = output;
        this.busy = busy;
        this.dialogText = dialogText;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scan) {
        String contents = ((ScanIntentResult) scan).getContents();
        if (contents == null) {
            return Unit.INSTANCE;
        }
        String text = keyState.add(contents);
        if (text == null) {
            scanError.setValue(activity.getString(R.string.kryptos_scan_page, keyState.received(), keyState.total()));
            return Unit.INSTANCE;
        }
        scanError.setValue(null);
        input.setValue(text);
        MainActivity.launchTask(scope, output, error, busy, dialogText, context, text);
        return Unit.INSTANCE;
    }
}
