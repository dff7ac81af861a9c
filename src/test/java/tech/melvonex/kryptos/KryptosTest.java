/*
 * Drives the key and messaging app's activity with AppDriver. withKey creates the own key through
 * the key form and leaves the app on the key tab, where write adds a generated contact by paste
 * and fills in the message on the recipients tab. Other people's keys are generated with
 * PGPainless, so every contact has a valid armored certificate. The tests check key creation and
 * export, contacts, encrypt and decrypt round trips, shared text, the relay deposit and the
 * directory on the suite's server, and messages paged over several QR codes. The tab index,
 * skipNextStop and sharedText are read straight from MainActivity to check navigation and what a
 * stop clears.
 */
package tech.melvonex.kryptos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pgpainless.PGPainless;
import org.pgpainless.key.OpenPgpV4Fingerprint;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tech.melvonex.AppDriver;
import tech.melvonex.Suite;
import tech.melvonex.kryptos.app.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class KryptosTest {
    /** Without a key the start shows the prompt; its button opens the key tab, whose create button waits for a name. */
    @Test
    public void startsOnTheKeyPromptAndOpensTheKeyForm() {
        AppDriver app = new AppDriver(MainActivity.class, null);
        // The window is flagged FLAG_SECURE from the start.
        assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(app.shows("KRYPTOS"));
        for (String tab : new String[]{"Destinataires", "Signature", "Annuaire", "Clé"}) {
            app.text(tab);
        }
        assertTrue(app.shows("Créez d'abord votre clé"));

        app.click("Créer ma clé");
        // The prompt's button switches to tab index 3, the key tab.
        assertEquals(3, screen(app));
        app.text("Ma clé");
        // Key creation stays disabled until a name is typed.
        assertFalse(app.clickable("Créer la clé").isEnabled());
        app.type("Nom", "Alice");
        assertTrue(app.clickable("Créer la clé").isEnabled());

        app.click("Signature");
        assertEquals(1, screen(app));
        assertTrue(app.shows("Créez d'abord votre clé"));
    }

    /**
     * Reads the current tab index from MainActivity's screen state, e.g. 1 for Signature and 3 for
     * Clé, in the order of the tabs listed above.
     */
    private static int screen(AppDriver app) {
        return ((MainActivity) app.activity).screen.getIntValue();
    }

    /** Creates the own key and returns the app on its key tab. */
    static AppDriver withKey(String name, String detail) {
        AppDriver app = new AppDriver(MainActivity.class, null);
        app.click("Créer ma clé");
        app.type("Nom", name);
        app.type("Précision (facultative)", detail);
        app.click("Créer la clé");
        // The "QR de ma clé" button shows only once the key exists, so waiting for it waits for
        // generation to finish.
        app.await(() -> app.shows("QR de ma clé"));
        return app;
    }

    /** Adds Bob as a contact, then writes him the message on the recipients tab. */
    static void write(AppDriver app, String message) {
        // Expects the key tab, where the paste field is, as withKey leaves it.
        app.type("Coller une clé publique", publicKey("Bob"));
        app.click("Ajouter le contact");
        app.click("Destinataires");
        app.click("Bob");
        app.type("Message", message);
    }

    static String publicKey(String userId) {
        // A fresh ring is made on each call; extractCertificate drops the secret parts before
        // armoring, so only the public key is returned.
        PGPSecretKeyRing ring = PGPainless.generateKeyRing().modernKeyRing(userId);
        return PGPainless.asciiArmor(PGPainless.extractCertificate(ring)).toString();
    }

    @Test
    public void createsTheKeyAndShowsItsQrAndExport() throws Exception {
        AppDriver app = withKey("Alice", "alice@example.org");
        assertTrue(app.shows("Alice <alice@example.org>"));
        // The fingerprint is computed from the stored secret key and must appear on the key tab.
        String fingerprint = new OpenPgpV4Fingerprint(
                unnamed.PgpUtil.loadSecretKey(app.activity)).prettyPrint();
        assertTrue(app.shows(fingerprint));

        app.click("QR de ma clé");
        assertEquals(1, app.images().size());
        app.click("Copier");
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String exported = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text equals exportPublicKey, and parsing it back gives the same fingerprint.
        assertEquals(exported, unnamed.PgpUtil.exportPublicKey(app.activity));
        assertEquals(fingerprint, new OpenPgpV4Fingerprint(PGPainless.readKeyRing().publicKeyRing(exported)).prettyPrint());

        app.click("Exporter");
        // Export starts a chooser wrapping the share intent that carries the key text.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(exported, share.getStringExtra(Intent.EXTRA_TEXT));
        // Export sets skipNextStop, so the stop caused by leaving for the chooser doesn't clear
        // the app's state.
        assertTrue(((MainActivity) app.activity).skipNextStop);
    }

    /** Contacts come by scan (paged codes joined) and by paste, are listed and removed; bad input shows its error. */
    @Test
    public void addsContactsByScanAndPasteAndRemovesThem() {
        AppDriver app = withKey("Alice", "");
        String bob = publicKey("Bob");
        app.click("Scanner un contact");
        ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
        // Scanning starts the scan action for a result; the key text comes back in the
        // "SCAN_RESULT" extra.
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", bob));
        app.idle();
        assertTrue(app.shows("Bob"));

        app.type("Coller une clé publique", "pas une clé");
        app.click("Ajouter le contact");
        // Text that isn't a key shows the error and adds nothing.
        assertTrue(app.shows("Clé publique illisible"));
        app.type("Coller une clé publique", publicKey("Carole"));
        app.click("Ajouter le contact");
        assertTrue(app.shows("Carole"));
        assertEquals(2, unnamed.PgpUtil.loadContacts(app.activity).size());

        // Removes one of the two contacts.
        app.click("Retirer");
        assertEquals(1, unnamed.PgpUtil.loadContacts(app.activity).size());
    }

    /** A clear message is signed and encrypted to the chosen contact, shown as a QR, and reads back as signed. */
    @Test
    public void sendsInClearModeAndDecryptsTheOwnMessage() throws Exception {
        AppDriver app = withKey("Alice", "");
        write(app, "Rendez-vous à https://exemple.org/lieu demain");
        app.click("Signer et chiffrer");
        // The QR image appears when encryption has finished.
        app.await(() -> app.images().size() == 1);
        String envelope = app.copied("Copier");
        assertTrue(envelope.startsWith("-----BEGIN PGP MESSAGE-----"));

        app.click("Signature");
        app.type("Message chiffré", envelope);
        app.click("Déchiffrer");
        // The sender's own key decrypts the envelope, so it is readable by the sender as well as
        // the chosen contact, and the signature shows the own name.
        app.await(() -> app.shows("Signé par Alice"));
        assertTrue(app.shows("Rendez-vous à https://exemple.org/lieu demain"));
        // A link found in the decrypted text can be opened, which starts an activity on exactly
        // that URL.
        app.click("Ouvrir le lien");
        assertEquals("https://exemple.org/lieu", shadowOf(app.activity).getNextStartedActivity().getDataString());
    }

    /** Shared text opens tab 1 decrypted at once; a real stop clears it, a stop after an own launch does not. */
    @Test
    public void decryptsSharedTextAndForgetsItOnStop() {
        AppDriver first = withKey("Alice", "");
        write(first, "bonjour");
        first.click("Signer et chiffrer");
        first.await(() -> first.images().size() == 1);
        String envelope = first.copied("Copier");

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, envelope);
        AppDriver app = new AppDriver(MainActivity.class, share);
        // A plain-text share opens tab 1 and decrypts at once, without a click.
        assertEquals(1, screen(app));
        app.await(() -> app.shows("Signé par Alice"));
        assertTrue(app.shows("bonjour"));

        ((MainActivity) app.activity).skipNextStop = true;
        app.controller.pause().stop().restart().start().resume();
        app.idle();
        assertTrue(app.shows("bonjour"));
        app.controller.pause().stop().restart().start().resume();
        app.idle();
        assertFalse(app.shows("bonjour"));
        assertNull(((MainActivity) app.activity).sharedText.getValue());
    }

    /** In VPN mode the message goes to the mailbox relay, whose address shows; not enrolled, the send fails. */
    @Test
    public void depositsOnTheRelayAndShowsItsAddress() throws Exception {
        AppDriver app = withKey("Alice", "");
        write(app, "au relais");
        app.click("VPN");
        app.click("Signer et chiffrer");
        // In VPN mode the send needs an enrolment; before Suite.enrol it fails with the
        // not-enrolled message.
        app.await(() -> app.shows("n'est pas inscrit"));

        Suite.enrol(app.activity);
        app.click("Signer et chiffrer");
        app.await(() -> app.shows("/lettre/"));
        String address = app.texts().stream().filter(t -> t.startsWith("https://boite.")).findFirst().get();
        try (okhttp3.Response letter = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(address).build()).execute()) {
            assertTrue(letter.body().string().startsWith("-----BEGIN PGP MESSAGE-----"));
        }
    }

    /** The directory comes from the suite's server; an entry imported becomes a contact and leaves the list. */
    @Test
    public void fetchesTheDirectoryAndImportsAnEntry() throws Exception {
        AppDriver app = withKey("Alice", "");
        Suite.enrol(app.activity);
        // The key is published on the suite's server before the refresh, so the directory lists
        // it.
        Suite.publish(publicKey("Denis"));
        app.click("Annuaire");
        app.click("Actualiser l'annuaire");
        app.await(() -> app.shows("Denis"));
        // Importing turns the entry into the first contact and takes it off the directory list.
        app.click("Importer");
        assertEquals("Denis", unnamed.PgpUtil.loadContacts(app.activity).get(0).name);
        assertFalse(app.shows("Denis"));
    }

    /** A long message shows as paged codes; scanned page by page, they are joined and decrypted. */
    @Test
    public void pagesLongMessagesAndJoinsScannedPages() {
        AppDriver app = withKey("Alice", "");
        // A 16000-bit number from a seeded Random gives the same text of about 3095 base-36 digits
        // on every run, long enough to need several pages.
        write(app, new java.math.BigInteger(16000, new java.util.Random(1)).toString(36));
        app.click("Signer et chiffrer");
        app.await(() -> app.shows("Page 1/"));
        String envelope = app.copied("Copier");
        // Pages hold 1100 characters, rounded up: an envelope of 5000 characters gives (5000 +
        // 1099) / 1100 = 5 pages.
        int pages = (envelope.length() + 1099) / 1100;
        app.click("Suivante");
        assertTrue(app.shows("Page 2/" + pages));

        app.click("Signature");
        // Pages are scanned last to first, each sent as "KRYPTOS:n/total:chunk", so the join
        // follows the page numbers, not the order of arrival; the last chunk is cut at the
        // envelope's end.
        for (int page = pages; page >= 1; page--) {
            app.click("Scanner");
            ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
            String chunk = envelope.substring((page - 1) * 1100, Math.min(envelope.length(), page * 1100));
            shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", "KRYPTOS:" + page + "/" + pages + ":" + chunk));
            app.idle();
        }
        app.await(() -> app.shows("Signé par Alice"));
    }

    /** A public key pasted on the signature tab asks, in a dialog, to become a contact. */
    @Test
    public void offersAReceivedKeyAsAContact() {
        AppDriver app = withKey("Alice", "");
        app.click("Signature");
        app.type("Message chiffré", publicKey("Emma"));
        // A public key pasted in the decrypt field isn't decrypted; the app offers it as a contact
        // in a dialog, which closes once "Ajouter" is chosen.
        app.click("Déchiffrer");
        app.await(() -> app.shows("Ajouter cette clé à vos contacts ?"));
        app.click("Ajouter");
        assertEquals("Emma", unnamed.PgpUtil.loadContacts(app.activity).get(0).name);
        assertFalse(app.shows("Ajouter cette clé à vos contacts ?"));
    }
}
