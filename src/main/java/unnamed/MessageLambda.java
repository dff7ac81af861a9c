/*
 * Handles changes to the message field by writing the new text to the message state and resetting
 * qrText to null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 1: the message field; a changed message drops the QR of the previous send. */
public final class MessageLambda implements Function1 {
    public final byte kind;
    public final MutableState message;
    public final MutableState qrText;

    public MessageLambda(MutableState message, MutableState qrText, byte kind) {
        this.kind = kind;
        this.message = message;
        this.qrText = qrText;
    }

    @Override
    public final Object invoke(Object text) {
        // Every kind value takes the default branch.
        switch (this.kind) {
            default:
                message.setValue(text);
                // The reset runs on every change, even when the new text equals the current
                // message.
                qrText.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
