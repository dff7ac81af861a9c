/*
 * Coroutine body that turns a message and the chosen contacts into an envelope. Unless the mode is
 * CLAIR, it deposits that envelope on a mailbox relay and returns the address the relay sends back
 * for the chosen network. The relay domain comes from another package's config provider. Any
 * failure on the way, from a missing domain to an HTTP error or an absent address, ends in an
 * exception thrown out of invokeSuspend. Nothing in the body suspends, so the network call blocks
 * and the result returns directly.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class MailboxAddressFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List entries;
    public final MutableState messageState;
    public final SnapshotStateList selectedKeys;
    public final MutableState modeState;
    public final MutableState singleReadState;
    public final MutableIntState ttlHoursState;

    public MailboxAddressFetcher(Context context, List entries, MutableState messageState, SnapshotStateList selectedKeys, MutableState modeState, MutableState singleReadState, MutableIntState ttlHoursState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.entries = entries;
        this.messageState = messageState;
        this.selectedKeys = selectedKeys;
        this.modeState = modeState;
        this.singleReadState = singleReadState;
        this.ttlHoursState = ttlHoursState;
    }

    /**
     * The value argument is ignored; the new instance copies the captured states and binds to the
     * given continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MailboxAddressFetcher(this.context, this.entries, this.messageState, this.selectedKeys, this.modeState, this.singleReadState, this.ttlHoursState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MailboxAddressFetcher) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resumption result is rethrown here, before any work starts.
            ResultKt.throwOnFailure(result);
            String message = (String) this.messageState.getValue();
            // Entries keep their order in entries. An entry is kept only when its keyId is in the
            // selected set, and duplicate entries stay duplicated.
            ArrayList selected = new ArrayList<>();
            Iterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                String keyId = ((Contact) entry).fingerprint;
                // A contact is picked when its fingerprint is among the selected keys.
                if (this.selectedKeys.contains(keyId)) {
                    selected.add(entry);
                }
            }
            Context context = this.context;
            String envelope = EnvelopeBuilder.build(context, message, selected);
            // CLAIR returns the envelope as built, with no relay lookup and no request.
            if (modeState.getValue() == EncryptionMode.CLAIR) {
                return envelope;
            }
            EncryptionMode mode = (EncryptionMode) modeState.getValue();
            // Unboxing means a null read-once state throws NullPointerException.
            boolean singleRead = (Boolean) this.singleReadState.getValue();
            int ttlHours = this.ttlHoursState.getIntValue();

            // The mailbox domain is read from the relay's config provider, only when the store package shares this app's signature and owns that provider.
            String domain = null;
            try {
                ProviderInfo owner = context.getPackageManager().resolveContentProvider("tech.melvonex.network.config", 0);
                // A checkSignatures result of 0 is SIGNATURE_MATCH, and all three conditions must
                // hold before the provider is queried.
                if (context.getPackageManager().checkSignatures(context.getPackageName(), "tech.melvonex.store") == 0
                        && owner != null && "tech.melvonex.store".equals(owner.packageName)) {
                    Cursor cursor = context.getContentResolver()
                            .query(Uri.parse("content://tech.melvonex.network.config/tout"), null, null, null, null);
                    if (cursor != null) {
                        String config;
                        try {
                            // Only the first column of the first row is read; an empty cursor
                            // gives a null config.
                            config = cursor.moveToFirst() ? cursor.getString(0) : null;
                        } catch (Throwable t) {
                            // closeFinally closes the cursor while keeping the original failure as
                            // the one rethrown.
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                        if (config != null) {
                            JSONObject codex = new JSONObject(config).optJSONObject("codex");
                            String host = codex != null ? codex.optString("domaine") : null;
                            // A missing codex object or domaine key gives null or an empty string,
                            // and neither passes the prefix test; a host of codex. followed by D
                            // yields domain D.
                            if (host != null && StringsKt.startsWith(host, "codex.", false)) {
                                domain = StringsKt.removePrefix(host, "codex.");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any lookup failure, such as a SecurityException or malformed JSON, is treated
                // like a missing registration.
                domain = null;
            }

            if (domain != null) {
                Request.Builder builder = new Request.Builder();
                builder.url("https://boite." + domain + "/depot");
                // The relay receives the read-once choice as unique or multiple, and the lifetime
                // in whole hours as a decimal string.
                builder.header("X-Lecture", singleRead ? "unique" : "multiple");
                builder.header("X-Duree", String.valueOf(ttlHours));
                builder.method("POST", RequestBody.create(envelope, MediaType.get("text/plain; charset=utf-8")));
                Request request = builder.build();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();
                // execute blocks the current thread until a reply arrives or a timeout fires, so
                // this body must run where blocking is allowed.
                Response response = client.newCall(request).execute();
                String address;
                try {
                    ResponseBody body;
                    // A missing body parses as an empty object; a body that is not JSON throws
                    // before the status is checked.
                    JSONObject reply = new JSONObject((body = response.body()) != null ? body.string() : "{}");
                    int code = response.code();
                    if (!(200 <= code && code < 300)) {
                        // A non-2xx status reports the server's erreur text, or HTTP and the code
                        // when that key is absent.
                        throw new IllegalStateException(reply.optString("erreur", "HTTP " + code));
                    }
                    // getJSONObject throws JSONException when adresses is missing, unlike the opt
                    // calls elsewhere.
                    JSONObject addresses = reply.getJSONObject("adresses");
                    // This relies on EncryptionMode declaration order: ordinal 1 is tor, 2 is i2p, and
                    // any other non-CLAIR mode is vpn. Reordering the enum changes the network.
                    int ordinal = mode.ordinal();
                    String network;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            network = "vpn";
                        } else {
                            network = "i2p";
                        }
                    } else {
                        network = "tor";
                    }
                    // optString returns an empty string for a missing network key, and the next
                    // check turns that into an exception.
                    address = addresses.optString(network);
                    if (address.length() == 0) {
                        throw new IllegalStateException("adresse " + network + " indisponible sur le serveur");
                    }
                } catch (Throwable t) {
                    // The response is closed on every failure path, as well as after success.
                    CloseableKt.closeFinally(response, t);
                    throw t;
                }
                response.close();
                return address;
            }
            // Reached only when no domain was found.
            throw new IllegalStateException("EXEMPLUM RELAIS n'est pas inscrit : la bo\u00eete aux lettres est inaccessible");
        } catch (Throwable undeclared) {
            // Every throwable, checked ones included, leaves unchanged; rethrowUnchecked only
            // hides checked types from Java's declared-exception rules.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * T is erased, so the cast does nothing at runtime and the original throwable is thrown; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
