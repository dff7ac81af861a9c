package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.kryptos.app.MainActivity;

/**
 * One Function0 whose body is chosen by kind; first and second are cast per kind.
 * 20 (Context, MainActivity): shares the own public key. 22 (SnapshotStateList, Contact): a
 * recipient row click, toggling its fingerprint in the selection. 23 (MainActivity, Contact):
 * imports a directory entry. 24 (List pages, MutableIntState page): next QR page, stopping at the
 * last.
 */
public final class ItemLambda implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ItemLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 20: {
                String armored = PgpUtil.exportPublicKey((Context) this.first);
                if (armored != null) {
                    new ShareLambda((MainActivity) this.second, armored, (byte) 2).invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                SnapshotStateList selected = (SnapshotStateList) this.first;
                String fingerprint = ((Contact) this.second).fingerprint;
                if (!selected.remove(fingerprint)) {
                    selected.add(fingerprint);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                MainActivity activity = (MainActivity) this.first;
                Contact contact = (Contact) this.second;
                PgpUtil.saveContact(activity, contact);
                // The new contact starts selected on the recipients tab, and the lists reload.
                activity.pendingText = contact.fingerprint;
                activity.contactsVersion.setIntValue(activity.contactsVersion.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default: {
                List pages = (List) this.first;
                MutableIntState page = (MutableIntState) this.second;
                if (page.getIntValue() < pages.size() - 1) {
                    page.setIntValue(page.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
