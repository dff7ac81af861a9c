package unnamed;

import android.content.Context;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/**
 * The blocking part of a BackgroundTask, run by withContext(Dispatchers.IO). 0 decrypts input and
 * gives a Pair of the DecryptResult (null when input is a bare public key) and the armored public
 * key to offer as a new contact (or null). 1 fetches the directory.
 */
public final class IoWork implements Function2 {
    private static final String BEGIN_PUBLIC = "-----BEGIN PGP PUBLIC KEY BLOCK-----";
    public final byte kind;
    public final Context context;
    public final String input;

    public IoWork(Context context, String input, byte kind) {
        this.kind = kind;
        this.context = context;
        this.input = input;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        try {
            switch (this.kind) {
                case 0: {
                    String text = input.trim();
                    if (text.startsWith(BEGIN_PUBLIC)) {
                        // A bare key is not a message: it is offered as a contact, or refused with
                        // the reason.
                        Contact contact = PgpUtil.readContact(context, text);
                        if (contact.equals(PgpUtil.ownContact(context))) {
                            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_own));
                        }
                        if (PgpUtil.loadContacts(context).contains(contact)) {
                            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_known));
                        }
                        return new Pair(null, PgpUtil.keyBlock(text));
                    }
                    DecryptResult result = PgpUtil.decrypt(context, text);
                    return new Pair(result, PgpUtil.newKeyIn(context, result.text));
                }
                default:
                    return AppUtil.fetchDirectory(context);
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /** The generic cast is erased, so checked exceptions leave without a throws clause. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
