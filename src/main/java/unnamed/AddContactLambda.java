package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 4: adds the pasted public key as a contact. On success the field empties and the error goes; a
 * refused key leaves the text in place with the reason in contactError.
 */
public final class AddContactLambda implements Function0 {
    public final byte kind;
    public final Context context;
    public final SnapshotStateList contacts;
    public final MutableState pastedKey;
    public final State contactError;

    public AddContactLambda(Context context, SnapshotStateList contacts, MutableState pastedKey, State contactError, byte kind) {
        this.kind = kind;
        this.context = context;
        this.contacts = contacts;
        this.pastedKey = pastedKey;
        this.contactError = contactError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                MutableState error = (MutableState) contactError;
                try {
                    ScanContactLambda.show(contacts, PgpUtil.addContact(context, (String) pastedKey.getValue()));
                    pastedKey.setValue("");
                    error.setValue(null);
                } catch (IllegalArgumentException e) {
                    error.setValue(e.getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
