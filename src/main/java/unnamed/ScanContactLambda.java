package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tech.melvonex.store.R;

/**
 * 11: the scanner's result on the key tab. A public key longer than one QR page comes as
 * "KRYPTOS:n/total:" pages; they are gathered here (the key tab has no KeyState of its own) and the
 * key is added once every page is in. A cancelled scan (null contents) changes nothing.
 */
public final class ScanContactLambda implements Function1 {
    public final byte kind;
    public final Context context;
    public final SnapshotStateList contacts;
    public final State contactError;
    public final KeyState pages = new KeyState();

    public ScanContactLambda(Context context, SnapshotStateList contacts, State contactError, byte kind) {
        this.kind = kind;
        this.context = context;
        this.contacts = contacts;
        this.contactError = contactError;
    }

    @Override
    public final Object invoke(Object scan) {
        switch (this.kind) {
            default:
                String contents = ((ScanIntentResult) scan).getContents();
                if (contents == null) {
                    return Unit.INSTANCE;
                }
                MutableState error = (MutableState) contactError;
                String text = pages.add(contents);
                if (text == null) {
                    error.setValue(context.getString(R.string.kryptos_scan_page, pages.received(), pages.total()));
                    return Unit.INSTANCE;
                }
                try {
                    show(contacts, PgpUtil.addContact(context, text));
                    error.setValue(null);
                } catch (IllegalArgumentException e) {
                    error.setValue(e.getMessage());
                }
                return Unit.INSTANCE;
        }
    }

    /** Puts an added contact in the key tab's list, in place of an entry with the same fingerprint. */
    static void show(SnapshotStateList contacts, Contact contact) {
        int index = contacts.indexOf(contact);
        if (index >= 0) {
            contacts.set(index, contact);
        } else {
            contacts.add(contact);
        }
    }
}
