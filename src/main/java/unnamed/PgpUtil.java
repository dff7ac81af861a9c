package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.util.io.Streams;
import org.json.JSONArray;
import org.json.JSONException;
import org.pgpainless.PGPainless;
import org.pgpainless.decryption_verification.ConsumerOptions;
import org.pgpainless.decryption_verification.DecryptionStream;
import org.pgpainless.decryption_verification.MessageMetadata;
import org.pgpainless.key.OpenPgpFingerprint;
import org.pgpainless.key.protection.SecretKeyRingProtector;

import tech.melvonex.store.R;

/**
 * The own key, the contacts and OpenPGP work. Everything is kept in the app's private preferences
 * "kryptos": the secret key ring (armored, no passphrase) under "cle_secrete" and the contacts'
 * certificates as a JSON array of armored blocks under "contacts". Parsed values are cached against
 * the stored text, so the screens may call the loaders on every composition.
 */
public final class PgpUtil {
    static final String PREFS = "kryptos";
    private static final String SECRET_KEY = "cle_secrete";
    private static final String CONTACTS = "contacts";
    private static final String BEGIN_PUBLIC = "-----BEGIN PGP PUBLIC KEY BLOCK-----";
    private static final String END_PUBLIC = "-----END PGP PUBLIC KEY BLOCK-----";

    private static String secretText;
    private static PGPSecretKeyRing secretRing;
    private static Contact ownContact;
    private static String ownArmor;
    private static String contactsText;
    private static List<Contact> contacts = Collections.emptyList();

    private PgpUtil() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored own key ring, or null when none was created (or the stored one is unreadable). */
    public static synchronized PGPSecretKeyRing loadSecretKey(Context context) {
        String text = prefs(context).getString(SECRET_KEY, null);
        if (text == null) {
            return null;
        }
        if (!text.equals(secretText)) {
            secretText = text;
            try {
                secretRing = PGPainless.readKeyRing().secretKeyRing(text);
            } catch (IOException | RuntimeException e) {
                secretRing = null;
            }
            if (secretRing != null) {
                PGPPublicKeyRing certificate = PGPainless.extractCertificate(secretRing);
                ownContact = contactOf(certificate);
                ownArmor = armor(certificate);
            } else {
                ownContact = null;
                ownArmor = null;
            }
        }
        return secretRing;
    }

    /** Saves a new own key ring in place of any previous one. */
    public static synchronized void storeSecretKey(Context context, PGPSecretKeyRing ring) {
        prefs(context).edit().putString(SECRET_KEY, armor(ring)).commit();
    }

    /** The own certificate as a contact (name = own user id), or null without a key. */
    static synchronized Contact ownContact(Context context) {
        return loadSecretKey(context) == null ? null : ownContact;
    }

    /**
     * The primary user id of a key ring, else its first user id. "Name", "Name <mail>" or
     * "Name (detail)" as loadKeyRing builds it.
     */
    public static String userIdOf(PGPKeyRing ring) {
        String userId = PGPainless.inspectKeyRing(ring).getPrimaryUserId();
        if (userId == null) {
            Iterator<String> userIds = ring.getPublicKey().getUserIDs();
            userId = userIds.hasNext() ? userIds.next() : "";
        }
        return userId;
    }

    /**
     * The own public certificate, armored without headers so that it stays within one QR page for
     * ordinary user ids; null without a key.
     */
    public static synchronized String exportPublicKey(Context context) {
        return loadSecretKey(context) == null ? null : ownArmor;
    }

    /** Every stored contact, in the order they were added. */
    public static synchronized List<Contact> loadContacts(Context context) {
        String text = prefs(context).getString(CONTACTS, "[]");
        if (!text.equals(contactsText)) {
            contactsText = text;
            contacts = readAll(text);
        }
        return new ArrayList<>(contacts);
    }

    /** The contacts offered as recipients, sorted by name. The own key is always added by EnvelopeBuilder. */
    public static List<Contact> listRecipients(Context context) {
        List<Contact> list = loadContacts(context);
        Collections.sort(list, (a, b) -> a.name.compareToIgnoreCase(b.name));
        return list;
    }

    /**
     * Reads a public key from pasted, scanned or shared text (a key block found inside other text
     * is taken). Refuses secret keys and anything that is not a certificate, with a message for the
     * user.
     */
    public static Contact readContact(Context context, String text) {
        if (text.contains("PRIVATE KEY BLOCK")) {
            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_secret));
        }
        String block = keyBlock(text);
        PGPPublicKeyRing certificate;
        try {
            certificate = PGPainless.readKeyRing().publicKeyRing(block != null ? block : text.trim());
        } catch (IOException | RuntimeException e) {
            certificate = null;
        }
        if (certificate == null) {
            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_invalid));
        }
        return contactOf(certificate);
    }

    /**
     * Reads a public key and stores it as a contact, replacing a stored one with the same
     * fingerprint. The own key and keys that cannot encrypt are refused.
     */
    public static Contact addContact(Context context, String text) {
        Contact contact = readContact(context, text);
        if (contact.equals(ownContact(context))) {
            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_own));
        }
        if (!PGPainless.inspectKeyRing(contact.certificate).isUsableForEncryption()) {
            throw new IllegalArgumentException(context.getString(R.string.kryptos_key_no_encryption));
        }
        saveContact(context, contact);
        return contact;
    }

    /** Stores a contact, replacing a stored one with the same fingerprint. */
    public static synchronized void saveContact(Context context, Contact contact) {
        List<Contact> list = loadContacts(context);
        int index = list.indexOf(contact);
        if (index >= 0) {
            list.set(index, contact);
        } else {
            list.add(contact);
        }
        writeAll(context, list);
    }

    public static synchronized void removeContact(Context context, Contact contact) {
        List<Contact> list = loadContacts(context);
        list.remove(contact);
        writeAll(context, list);
    }

    /**
     * The public key block found in text when it is a certificate that is neither the own key nor
     * a stored contact, else null. It is what the signature tab offers to add.
     */
    public static String newKeyIn(Context context, String text) {
        String block = keyBlock(text);
        if (block == null) {
            return null;
        }
        Contact contact;
        try {
            contact = readContact(context, block);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return contact.equals(ownContact(context)) || loadContacts(context).contains(contact) ? null : block;
    }

    /** The first armored public key block in text, or null. */
    static String keyBlock(String text) {
        int start = text.indexOf(BEGIN_PUBLIC);
        int end = start < 0 ? -1 : text.indexOf(END_PUBLIC, start);
        return end < 0 ? null : text.substring(start, end + END_PUBLIC.length());
    }

    /**
     * Decrypts and verifies text with the own key and every contact's certificate. Text that is not
     * OpenPGP comes back unchanged and unsigned. signer is the contact (or own user id) whose
     * signature verified; a signature from an unknown key only sets hasSignature.
     */
    public static DecryptResult decrypt(Context context, String text) throws IOException, PGPException {
        PGPSecretKeyRing own = loadSecretKey(context);
        Contact self = ownContact(context);
        List<Contact> known = loadContacts(context);
        ConsumerOptions options = ConsumerOptions.get();
        if (own != null) {
            options.addDecryptionKey(own, SecretKeyRingProtector.unprotectedKeys());
            options.addVerificationCert(self.certificate);
        }
        for (Contact contact : known) {
            options.addVerificationCert(contact.certificate);
        }
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        DecryptionStream stream = PGPainless.decryptAndOrVerify()
                .onInputStream(new ByteArrayInputStream(text.trim().getBytes(StandardCharsets.UTF_8)))
                .withOptions(options);
        try {
            Streams.pipeAll(stream, plain);
        } finally {
            stream.close();
        }
        MessageMetadata metadata = stream.getMetadata();
        String signer = null;
        if (self != null && metadata.isVerifiedSignedBy(self.certificate)) {
            signer = self.name;
        }
        for (Contact contact : known) {
            if (signer == null && metadata.isVerifiedSignedBy(contact.certificate)) {
                signer = contact.name;
            }
        }
        return new DecryptResult(new String(plain.toByteArray(), StandardCharsets.UTF_8), signer,
                metadata.getHasSignature());
    }

    static Contact contactOf(PGPPublicKeyRing certificate) {
        return new Contact(userIdOf(certificate), OpenPgpFingerprint.of(certificate).toString(), certificate);
    }

    /** ASCII armor without the optional headers (version, comments). */
    static String armor(PGPKeyRing ring) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ArmoredOutputStream armored = ArmoredOutputStream.builder().clearHeaders().build(out);
            ring.encode(armored);
            armored.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Certificates stored as a JSON array of armored blocks; an entry that no longer reads is skipped. */
    static List<Contact> readAll(String json) {
        List<Contact> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                try {
                    PGPPublicKeyRing certificate = PGPainless.readKeyRing().publicKeyRing(array.getString(i));
                    if (certificate != null) {
                        list.add(contactOf(certificate));
                    }
                } catch (IOException | RuntimeException e) {
                    // skipped
                }
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    static String writeAllText(List<Contact> list) {
        JSONArray array = new JSONArray();
        for (Contact contact : list) {
            array.put(armor(contact.certificate));
        }
        return array.toString();
    }

    private static void writeAll(Context context, List<Contact> list) {
        prefs(context).edit().putString(CONTACTS, writeAllText(list)).apply();
    }
}
