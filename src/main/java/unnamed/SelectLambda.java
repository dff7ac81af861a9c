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
    public final Object first;
    public final Object second;
    public final Object third;

    public SelectLambda(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9: {
                Contact contact = (Contact) this.second;
                PgpUtil.removeContact((Context) this.first, contact);
                ((SnapshotStateList) this.third).remove(contact);
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState) this.second).setValue(this.first);
                ((MutableState) this.third).setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
