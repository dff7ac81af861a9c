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
 * One class serves two requests chosen by mode: 0 posts the credential as "challenge" to
 * /enrol/v1/connexion and yields Unit, while any other value posts it as "token" to
 * /enrol/v1/mandat and yields the server's "message".
 */
public final class CodexEnrolmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte mode;
    public final MainActivity activity;
    public final String credential;

    public CodexEnrolmentCoroutine(MainActivity mainActivity, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.activity = mainActivity;
        this.credential = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any non-zero mode is recreated as 1; this keeps the same endpoint, since only 0 is
        // treated differently.
        switch (this.mode) {
            case 0:
                return new CodexEnrolmentCoroutine(this.activity, this.credential, continuation, (byte) 0);
            default:
                return new CodexEnrolmentCoroutine(this.activity, this.credential, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failure handed in from the previous step is rethrown before any network work
            // starts.
            ResultKt.throwOnFailure(obj);
            JSONObject enrolment = VpnConfigUtils.getResponseJson(this.activity);
            JSONObject person;
            String code;
            JSONObject codex;
            String password;
            String domain;
            // With no stored enrolment, or no "personne" or "codex" object in it, the call stops
            // here with "appareil non inscrit".
            if (enrolment == null
                    || (person = enrolment.optJSONObject("personne")) == null
                    || (code = person.optString("code")).isEmpty()
                    || (codex = enrolment.optJSONObject("codex")) == null
                    || (password = codex.optString("mot_de_passe")).isEmpty()
                    || (codex = enrolment.optJSONObject("codex")) == null
                    || (domain = codex.optString("domaine")).isEmpty()) {
                throw new EnrolmentException("appareil non inscrit");
            }
            String str = this.credential;
            MainActivity mainActivity = this.activity;
            switch (this.mode) {
                case 0: {
                    String string = new JSONObject().put("code", code).put("secret", password).put("challenge", str).toString();
                    HttpURLConnection httpURLConnection = (HttpURLConnection) RepoUtils.openConnection(mainActivity, "https://" + StringsKt.removePrefix(domain, (CharSequence) "codex.") + "/enrol/v1/connexion");
                    try {
                        httpURLConnection.setRequestMethod("POST");
                        // Connecting may take up to 15 s and reading up to 30 s; when either is
                        // exceeded an exception propagates out of the coroutine.
                        httpURLConnection.setConnectTimeout(15000);
                        httpURLConnection.setReadTimeout(30000);
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            byte[] bytes = string.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableKt.closeFinally(outputStream, th);
                                throw th2;
                            }
                        }
                        outputStream.close();
                        int responseCode = httpURLConnection.getResponseCode();
                        // A non-2xx response is read from the error stream so the server's
                        // "erreur" text can still be shown; a null error stream becomes an empty
                        // object in readJson.
                        InputStream inputStream = 200 <= responseCode && responseCode < 300 ? httpURLConnection.getInputStream() : httpURLConnection.getErrorStream();
                        JSONObject response = readJson(inputStream);
                        // Success needs exactly 200 and "ok": true, so any other 2xx still fails;
                        // without "erreur" the message is "HTTP <code>".
                        if (httpURLConnection.getResponseCode() != 200 || !response.optBoolean("ok")) {
                            throw new EnrolmentException(Objects.requireNonNull(response.optString("erreur", "HTTP " + httpURLConnection.getResponseCode())));
                        }
                        return Unit.INSTANCE;
                    } finally {
                        httpURLConnection.disconnect();
                    }
                }
                default: {
                    String string2 = new JSONObject().put("code", code).put("secret", password).put("token", str).toString();
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) RepoUtils.openConnection(mainActivity, "https://" + StringsKt.removePrefix(domain, (CharSequence) "codex.") + "/enrol/v1/mandat");
                    try {
                        httpURLConnection2.setRequestMethod("POST");
                        httpURLConnection2.setConnectTimeout(15000);
                        httpURLConnection2.setReadTimeout(30000);
                        httpURLConnection2.setDoOutput(true);
                        httpURLConnection2.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream2 = httpURLConnection2.getOutputStream();
                        try {
                            byte[] bytes2 = string2.getBytes(Charsets.UTF_8);
                            outputStream2.write(bytes2);
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } catch (Throwable th4) {
                                CloseableKt.closeFinally(outputStream2, th3);
                                throw th4;
                            }
                        }
                        outputStream2.close();
                        int responseCode2 = httpURLConnection2.getResponseCode();
                        InputStream inputStream2 = 200 <= responseCode2 && responseCode2 < 300 ? httpURLConnection2.getInputStream() : httpURLConnection2.getErrorStream();
                        JSONObject response2 = readJson(inputStream2);
                        if (httpURLConnection2.getResponseCode() != 200 || !response2.optBoolean("ok")) {
                            throw new EnrolmentException(Objects.requireNonNull(response2.optString("erreur", "HTTP " + httpURLConnection2.getResponseCode())));
                        }
                        // A response without "message" yields an empty string here, not null.
                        String message = response2.optString("message");
                        return message;
                    } finally {
                        httpURLConnection2.disconnect();
                    }
                }
            }
        } catch (Throwable throwable) {
            // The original exception is rethrown unwrapped, including checked ones.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 drops the result and returns Unit; other modes return what invokeSuspend
        // produced.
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
            String all;
            if (inputStream == null) {
                all = "";
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                try {
                    all = TextStreamsKt.readText(reader);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(reader, th);
                        throw th2;
                    }
                }
                // This close runs only after a successful read; the failure path closes through
                // closeFinally.
                reader.close();
            }
            // A null or empty body gives "", which JSONObject rejects; the catch then returns an
            // empty object.
            return new JSONObject(all);
        } catch (Exception unused) {
            return new JSONObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
