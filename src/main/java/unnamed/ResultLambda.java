/*
 * Draws the result's text as one text element, with every other text parameter left null or zero.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The decrypted text (kind 15), inside the selection container. */
public final class ResultLambda implements Function2<Object, Object, Object> {
    public final DecryptResult result;
    public final byte kind;

    public ResultLambda(DecryptResult result, byte kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The untyped first argument is cast to Composer, and the incoming changed value is
        // ignored in favour of 0.
        TextUtil.text(result.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0,
                0, 262142);
        return Unit.INSTANCE;
    }
}
