package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 9 (Context, Contact, SnapshotStateList contacts): removes a contact from storage and from the
 * key tab's list. 10 (EncryptionMode, MutableState mode, MutableState qrText): picks a send mode,
 * dropping the QR of the previous send.
 */
public final class SelectLambda implements Function0 {
    public final byte kind;
    public final Object captured;
    public final Object captured2;
    public final Object captured3;

    public SelectLambda(Object captured, Object captured2, Object captured3, byte kind) {
        this.kind = kind;
        this.captured = captured;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9: {
                Contact contact = (Contact) this.captured2;
                PgpUtil.removeContact((Context) this.captured, contact);
                ((SnapshotStateList) this.captured3).remove(contact);
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState) this.captured2).setValue(this.captured);
                ((MutableState) this.captured3).setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
