/*
 * Runs one of two enrolment requests as a coroutine body. It reads the stored enrolment JSON for
 * the activity and takes the person code and the codex password and domain from it. It then POSTs
 * them, together with the caller's credential, to an endpoint on that domain. Mode 0 sends the
 * credential as "challenge" to /enrol/v1/connexion and yields Unit. Any other mode sends it as
 * "token" to /enrol/v1/mandat and yields the response's "message". Both modes fail with
 * EnrolmentException when the enrolment data is incomplete, or when the server does not answer 200
 * with "ok" set to true.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import tech.melvonex.store.app.MainActivity;

/**
 * The mode byte chooses which request runs. The activity and credential are carried unchanged into
 * every instance that create builds.
 */
public final class CodexEnrolmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the connexion request; any other value selects the mandat request.
     */
    public final byte mode;
    public final MainActivity activity;
    /**
     * Sent as "challenge" in mode 0 and as "token" otherwise.
     */
    public final String credential;

    public CodexEnrolmentCoroutine(MainActivity activity, String credential, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
        this.credential = credential;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new CodexEnrolmentCoroutine(this.activity, this.credential, continuation, (byte) 0);
            default:
                return new CodexEnrolmentCoroutine(this.activity, this.credential, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the resumed result carries a failure, before any stored data is read.
            ResultKt.throwOnFailure(result);
            JSONObject enrolment = VpnConfigUtils.getResponseJson(this.activity);
            JSONObject person;
            String code;
            JSONObject codex;
            String password;
            String domain;
            // Every field must be present and non-empty. With org.json, optString gives "" for a
            // missing key, so an absent field and an empty field both end in the same "appareil
            // non inscrit" error.
            if (enrolment == null
                    || (person = enrolment.optJSONObject("personne")) == null
                    || (code = person.optString("code")).isEmpty()
                    || (codex = enrolment.optJSONObject("codex")) == null
                    || (password = codex.optString("mot_de_passe")).isEmpty()
                    || (codex = enrolment.optJSONObject("codex")) == null
                    || (domain = codex.optString("domaine")).isEmpty()) {
                throw new EnrolmentException("appareil non inscrit");
            }
            switch (this.mode) {
                case 0: {
                    String body = new JSONObject().put("code", code).put("secret", password).put("challenge", this.credential).toString();
                    // removePrefix strips "codex." only when the domain starts with it, e.g.
                    // "codex.a.b" becomes host "a.b", while "a.b" is used as is.
                    HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(this.activity, "https://" + StringsKt.removePrefix(domain, "codex.") + "/enrol/v1/connexion");
                    try {
                        connection.setRequestMethod("POST");
                        // Allows 15 seconds to connect and 30 seconds for reads.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream output = connection.getOutputStream();
                        // If the write fails, closeFinally closes the stream and attaches any
                        // close error to the original failure. On success the stream is closed
                        // before the response code is read.
                        try {
                            output.write(body.getBytes(Charsets.UTF_8));
                        } catch (Throwable failure) {
                            try {
                                throw failure;
                            } catch (Throwable rethrown) {
                                CloseableKt.closeFinally(output, failure);
                                throw rethrown;
                            }
                        }
                        output.close();
                        int responseCode = connection.getResponseCode();
                        // A 2xx status reads the normal body; any other status reads the error
                        // stream, which may be null and is then turned into an empty object by
                        // readJson.
                        InputStream stream = 200 <= responseCode && responseCode < 300 ? connection.getInputStream() : connection.getErrorStream();
                        JSONObject response = readJson(stream);
                        // Success needs exactly 200 and "ok" true. For example, 201 with "ok" true
                        // still throws.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || !response.optBoolean("ok")) {
                            // Uses the server's "erreur" text, or else a fallback such as "HTTP
                            // 403" when the body has no such key.
                            throw new EnrolmentException(Objects.requireNonNull(response.optString("erreur", "HTTP " + connection.getResponseCode())));
                        }
                        return Unit.INSTANCE;
                    } finally {
                        // Runs on every exit path, including thrown errors, so the connection is
                        // always released.
                        connection.disconnect();
                    }
                }
                default: {
                    // Same payload as mode 0, except that the credential goes under "token".
                    String body = new JSONObject().put("code", code).put("secret", password).put("token", this.credential).toString();
                    HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(this.activity, "https://" + StringsKt.removePrefix(domain, "codex.") + "/enrol/v1/mandat");
                    try {
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream output = connection.getOutputStream();
                        try {
                            output.write(body.getBytes(Charsets.UTF_8));
                        } catch (Throwable failure) {
                            try {
                                throw failure;
                            } catch (Throwable rethrown) {
                                CloseableKt.closeFinally(output, failure);
                                throw rethrown;
                            }
                        }
                        output.close();
                        int responseCode = connection.getResponseCode();
                        InputStream stream = 200 <= responseCode && responseCode < 300 ? connection.getInputStream() : connection.getErrorStream();
                        JSONObject response = readJson(stream);
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || !response.optBoolean("ok")) {
                            throw new EnrolmentException(Objects.requireNonNull(response.optString("erreur", "HTTP " + connection.getResponseCode())));
                        }
                        // Returns the server's "message", or "" when that key is absent.
                        return response.optString("message");
                    } finally {
                        connection.disconnect();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Passes the original throwable on unchanged, so checked errors such as IOException
            // from the connection reach the caller without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((CodexEnrolmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((CodexEnrolmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Falls back to an empty object when there is no body or it cannot be read or parsed.
    private static JSONObject readJson(InputStream inputStream) {
        try {
            String text;
            if (inputStream == null) {
                text = "";
            } else {
                // Decodes the body as UTF-8 through an 8192-character buffer.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable failure) {
                    try {
                        throw failure;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(reader, failure);
                        throw rethrown;
                    }
                }
                // This close runs only after a successful read; the failure path closes through
                // closeFinally.
                reader.close();
            }
            return new JSONObject(text);
        } catch (Exception unused) {
            return new JSONObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as is. The RuntimeException return
        // type lets callers write "throw sneakyThrow(...)" so the compiler treats that path as
        // ending there.
        throw (T) thrown;
    }
}
