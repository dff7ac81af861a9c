package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.pgpainless.PGPainless;
import org.pgpainless.algorithm.DocumentSignatureType;
import org.pgpainless.encryption_signing.EncryptionOptions;
import org.pgpainless.encryption_signing.EncryptionStream;
import org.pgpainless.encryption_signing.ProducerOptions;
import org.pgpainless.encryption_signing.SigningOptions;
import org.pgpainless.key.protection.SecretKeyRingProtector;

import tech.melvonex.store.R;

/** The envelope of the recipients tab: the message signed with the own key and encrypted. */
public final class EnvelopeBuilder {
    private EnvelopeBuilder() {
    }

    /**
     * Signs message with the own key and encrypts it to the selected contacts and to the own key
     * (so the sender can read it back), as an armored OpenPGP message without armor headers. Needs
     * the own key and at least one recipient.
     */
    public static String build(Context context, String message, List recipients) throws IOException, PGPException {
        PGPSecretKeyRing own = PgpUtil.loadSecretKey(context);
        if (own == null) {
            throw new IllegalStateException(context.getString(R.string.kryptos_no_key));
        }
        if (recipients.isEmpty()) {
            throw new IllegalStateException(context.getString(R.string.kryptos_no_recipient));
        }
        EncryptionOptions encryption = EncryptionOptions.encryptCommunications();
        for (Object recipient : recipients) {
            encryption.addRecipient(((Contact) recipient).certificate);
        }
        encryption.addRecipient(PgpUtil.ownContact(context).certificate);
        SigningOptions signing = SigningOptions.get().addInlineSignature(SecretKeyRingProtector.unprotectedKeys(), own,
                DocumentSignatureType.CANONICAL_TEXT_DOCUMENT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EncryptionStream stream = PGPainless.encryptAndOrSign().onOutputStream(out)
                .withOptions(ProducerOptions.signAndEncrypt(encryption, signing).setAsciiArmor(true).setHideArmorHeaders(true));
        try {
            stream.write(message.getBytes(StandardCharsets.UTF_8));
        } finally {
            stream.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
