/*
 * Keeps the signature tab's states, coroutine scope and context. When the decrypt button calls it,
 * it passes all of them, with the current text of input, to MainActivity.launchTask.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import tech.melvonex.kryptos.app.MainActivity;

/** The signature tab's decrypt button: decrypts the typed or pasted text. */
public final class DecryptLambda implements Function0 {
    /**
     * input holds the text to decrypt. output, error, busy and dialogText are only handed on to
     * launchTask, unchanged.
     */
    public final MutableState input;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState output;
    public final MutableState busy;
    public final MutableState dialogText;
    public final Context context;

    public DecryptLambda(MutableState input, CoroutineScope scope, MutableState error, MutableState output, MutableState busy,
            MutableState dialogText, Context context) {
        this.input = input;
        this.scope = scope;
        this.error = error;
        this.output = output;
        this.busy = busy;
        this.dialogText = dialogText;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // input is read at click time rather than at construction, so the latest typed or pasted
        // text is used; the cast expects it to hold a String.
        MainActivity.launchTask(scope, output, error, busy, dialogText, context, (String) input.getValue());
        return Unit.INSTANCE;
    }
}
