package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * KRYPTOS app members: the directory and the confirmation of a received key.
 *
 * The directory is served by the relay beside the mailbox: GET https://boite.&lt;domain&gt;/annuaire
 * answers {"cles": ["-----BEGIN PGP PUBLIC KEY BLOCK----- ...", ...]}, and on failure a non-2xx
 * status with {"erreur": "..."}. Names and fingerprints are read from the certificates themselves.
 * The last list fetched is cached in the preferences "kryptos" under "annuaire".
 */
public final class AppUtil {
    private static final String DIRECTORY = "annuaire";
    private static String directoryText;
    private static List<Contact> directoryEntries = new ArrayList<>();

    private AppUtil() {
    }

    /** The cached directory without the own key and the contacts already stored. */
    public static List<Contact> directory(Context context) {
        List<Contact> entries;
        synchronized (AppUtil.class) {
            String text = PgpUtil.prefs(context).getString(DIRECTORY, "[]");
            if (!text.equals(directoryText)) {
                directoryText = text;
                directoryEntries = PgpUtil.readAll(text);
            }
            entries = new ArrayList<>(directoryEntries);
        }
        entries.removeAll(PgpUtil.loadContacts(context));
        entries.remove(PgpUtil.ownContact(context));
        return entries;
    }

    /**
     * Fetches the directory from the relay, caches it and returns directory(context). Blocking: run
     * it off the main thread.
     */
    public static List<Contact> fetchDirectory(Context context) throws IOException {
        String domain = relayDomain(context);
        if (domain == null) {
            throw new IllegalStateException(context.getString(R.string.kryptos_directory_unavailable));
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(90L, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("https://boite." + domain + "/annuaire").get().build();
        JSONArray keys;
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            JSONObject reply;
            try {
                reply = new JSONObject(text);
            } catch (JSONException e) {
                reply = new JSONObject();
            }
            if (!response.isSuccessful()) {
                throw new IllegalStateException(reply.optString("erreur", "HTTP " + response.code()));
            }
            keys = reply.optJSONArray("cles");
            if (keys == null) {
                throw new IOException("réponse sans \"cles\"");
            }
        }
        List<Contact> entries = PgpUtil.readAll(keys.toString());
        PgpUtil.prefs(context).edit().putString(DIRECTORY, PgpUtil.writeAllText(entries)).apply();
        return directory(context);
    }

    /**
     * The suite's domain from the store's config provider (codex.domaine without "codex."), read
     * only when the store app is signed with the same key and owns the provider; null when it
     * cannot be read. The same lookup as MailboxAddressFetcher's.
     */
    static String relayDomain(Context context) {
        try {
            ProviderInfo owner = context.getPackageManager().resolveContentProvider("tech.melvonex.network.config", 0);
            if (context.getPackageManager().checkSignatures(context.getPackageName(), "tech.melvonex.store") != 0
                    || owner == null || !"tech.melvonex.store".equals(owner.packageName)) {
                return null;
            }
            Cursor cursor = context.getContentResolver()
                    .query(Uri.parse("content://tech.melvonex.network.config/tout"), null, null, null, null);
            if (cursor == null) {
                return null;
            }
            String config;
            try {
                config = cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
            JSONObject codex = config != null ? new JSONObject(config).optJSONObject("codex") : null;
            String host = codex != null ? codex.optString("domaine") : null;
            return host != null && StringsKt.startsWith(host, "codex.", false) ? StringsKt.removePrefix(host, "codex.") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The confirm action of the signature tab's dialog: stores the key held in dialogText as a
     * contact, preselects it for the recipients tab and makes the contact lists reload. A refused
     * key goes to error. The dialog closes either way.
     */
    public static void importNotice(Context context, MainActivity activity, String armored, MutableState dialogText,
            MutableState error) {
        try {
            Contact contact = PgpUtil.addContact(context, armored);
            activity.pendingText = contact.fingerprint;
            activity.contactsVersion.setIntValue(activity.contactsVersion.getIntValue() + 1);
        } catch (IllegalArgumentException e) {
            error.setValue(e.getMessage());
        }
        dialogText.setValue(null);
    }

    /**
     * An alert dialog: title, text, then the dismiss and confirm buttons, on the container colour.
     * onDismiss runs when the dialog is cancelled.
     */
    public static void dialog(Function0 onDismiss, Function2 confirmButton, UiModifier modifier, Function2 dismissButton,
            Function2 title, Function2 text, Object icon, long containerColor, long iconColor, long titleColor,
            long textColor, Object properties, Composer composer, int changed, int defaults) {
        Function2<Composer, Integer, Unit> content = (c, ch) -> {
            UiModifier panel = PaddingUtil.all(UiParts.background(SizeSpec.fillWidth, containerColor,
                    DpUtil.rounded(24.0F)), 24.0F);
            ContentHost.emit(c, new ColumnPolicy(new SpacedArrangement(16.0F, new SpacingLambda((byte) 3)),
                    ComposeDefaults.columnStart), panel, null, (Function2<Composer, Integer, Unit>) (columnComposer, columnChanged) -> {
                        title.invoke(columnComposer, 0);
                        text.invoke(columnComposer, 0);
                        ContentHost.emit(columnComposer, new RowPolicy(new SpacedArrangement(8.0F, new SpacingLambda((byte) 3)),
                                ComposeDefaults.rowCenter), EmptyModifier.empty, null, (Function2<Composer, Integer, Unit>) (rowComposer, rowChanged) -> {
                                    if (dismissButton != null) {
                                        dismissButton.invoke(rowComposer, 0);
                                    }
                                    confirmButton.invoke(rowComposer, 0);
                                    return Unit.INSTANCE;
                                });
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        };
        DialogHost.show(content, onDismiss, composer);
    }
}
