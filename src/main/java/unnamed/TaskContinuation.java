/*
 * Runs seven unrelated coroutine bodies through one SuspendLambda. invoke(scope, continuation)
 * builds a fresh instance through create and runs its invokeSuspend with Unit at once. The bodies
 * swap a launched job into a shared holder, load a pending URL in a WebView, bind a lifecycle
 * observer, cache an app icon, enrol a new key pair over HTTP, run a DAV fetch with one
 * rebuild-and-retry, and register a callback on an ApiClient. Every throwable raised inside a body
 * leaves invokeSuspend unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.wireguard.crypto.KeyPair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

import tech.melvonex.store.app.MainActivity;

/**
 * One coroutine body class for seven tasks; kind picks the body, and value and input hold the
 * state that body captured.
 */
public final class TaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    /**
     * For kinds 0 and 2, create fills this with the CoroutineScope it receives; for the other
     * kinds it is captured at construction and copied into each new instance.
     */
    public Object value;
    /**
     * The captured data each body reads, by kind: a JobHolder, BrowserConfig,
     * LifecycleObserverBinding, CatalogApp, origin/token Pair, MutableState query or Function1.
     */
    public final Object input;

    /**
     * Used by kinds 0 and 2, whose value is set afterwards by create.
     */
    public TaskContinuation(Object input, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
    }

    /**
     * Used when value is known up front, as for kinds 1 and 3 to 6.
     */
    public TaskContinuation(Object value, Object input, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
        this.input = input;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every body calls ResultKt.throwOnFailure first, so a failed Result handed in is rethrown
        // before any work starts.
        try {
            switch (kind) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    JobHolder holder = (JobHolder) this.input;
                    // The old job is taken out of the holder before launching, so the new JobBody
                    // receives it and the slot is empty for the store below.
                    Job previous = (Job) holder.job.getAndSet(null);
                    AtomicReference job = holder.job;
                    Job launched = ActivityHelper.launch(scope, null, new JobBody(previous, holder, null, (byte) 1), 3);
                    // Stores the launched job unless another one got there first. A CAS from null
                    // succeeds and returns true. If the slot holds some other job, it returns
                    // false. If the CAS failed but the slot is null again, it retries.
                    while (true) {
                        if (job.compareAndSet(null, launched)) {
                            return true;
                        }
                        if (job.get() != null) {
                            return false;
                        }
                    }
                }

                case 1: {
                    Unit unit = Unit.INSTANCE;
                    ResultKt.throwOnFailure(result);
                    BrowserState state = (BrowserState) this.value;
                    boolean expanded = state.isExpanded();
                    MutableState intentUrl = state.intentUrl;
                    // Nothing happens unless the state is expanded and has a WebView; the pending
                    // intent URL then stays set for a later run.
                    if (!expanded) {
                        return unit;
                    }
                    WebView webView = state.webView;
                    if (webView == null) {
                        return unit;
                    }
                    String url = (String) intentUrl.getValue();
                    // The pending URL is cleared before loading, so it is loaded only once.
                    intentUrl.setValue(null);
                    if (url != null) {
                        webView.loadUrl(url);
                        return unit;
                    }
                    // With no pending URL, a WebView that already shows a page is left alone; only
                    // an empty one gets loadHomeOrUrl.
                    if (webView.getUrl() != null) {
                        return unit;
                    }
                    state.loadHomeOrUrl((BrowserConfig) this.input);
                    return unit;
                }

                case 2: {
                    ResultKt.throwOnFailure(result);
                    // The scope comes from value, filled in by create, not from input.
                    CoroutineScope scope = (CoroutineScope) this.value;
                    LifecycleObserverBinding binding = (LifecycleObserverBinding) this.input;
                    Lifecycle registry = binding.registry;
                    // Relies on Lifecycle.State ordering: at INITIALIZED or later the observer is
                    // added, otherwise the scope's job is cancelled instead.
                    boolean shouldRegister = registry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0;
                    if (shouldRegister) {
                        registry.addObserver(binding);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 3: {
                    ResultKt.throwOnFailure(result);
                    Context context = (MainActivity) this.value;
                    CatalogApp entry = (CatalogApp) this.input;
                    String iconUrl = entry.iconUrl;
                    // No icon URL means no file: null is returned, as it is on any download or
                    // write failure below.
                    if (iconUrl == null) {
                        return null;
                    }
                    // The URL hash is in the file name, so a changed icon URL gets a new cache
                    // file; package "com.x" gives "icones/com.x-<hash>.png".
                    File file = new File(context.getCacheDir(), "icones/" + entry.packageName + "-" + iconUrl.hashCode() + ".png");
                    // Download only when no cached copy exists yet
                    if (file.length() <= 0L) {
                        try {
                            // The icones directory may not exist yet, so it is created before the
                            // stream opens the file.
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            byte[] bytes = RepoUtils.download(context, iconUrl);
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                // If writing fails, the stream is closed with the error attached,
                                // and the exception reaches the catch below, which returns null.
                                stream.write(bytes);
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(stream, t);
                                throw t;
                            }
                            stream.close();
                        } catch (Exception e) {
                            return null;
                        }
                    }
                    return file;
                }

                case 4: {
                    ResultKt.throwOnFailure(result);
                    MainActivity activity = (MainActivity) this.value;
                    // TunnelExclusion.apply runs only while the tunnel_exclut flag in the
                    // inscription preferences is false or absent.
                    if (!PrefsProvider.INSTANCE.open(activity, "inscription").getBoolean("tunnel_exclut", false)) {
                        TunnelExclusion.INSTANCE.apply(activity);
                    }
                    Pair originAndToken = (Pair) this.input;
                    String origin = (String) originAndToken.getFirst();
                    String token = (String) originAndToken.getSecond();
                    // A fresh key pair is made on every call; only its base64 public key is sent
                    // with the token, and the private key is kept locally after success.
                    KeyPair pair = new KeyPair();
                    String body = new JSONObject().put("jeton", token)
                            .put("cle_publique", pair.getPublicKey().toBase64()).toString();
                    HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(activity, origin.concat("/enrol/v1"));
                    try {
                        connection.setRequestMethod("POST");
                        // Timeouts are in milliseconds: 15 seconds to connect and 60 seconds to
                        // read.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(60000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream = connection.getOutputStream();
                        Charset charset = Charsets.UTF_8;
                        try {
                            outputStream.write(body.getBytes(charset));
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(outputStream, t);
                            throw t;
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        InputStream inputStream;
                        // A 2xx status reads the normal body and any other status reads the error
                        // stream; a missing stream is read as an empty string.
                        if (200 <= responseCode && responseCode < 300) {
                            inputStream = connection.getInputStream();
                        } else {
                            inputStream = connection.getErrorStream();
                        }
                        String response;
                        if (inputStream == null) {
                            response = "";
                        } else {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                            try {
                                response = TextStreamsKt.readText(reader);
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(reader, t);
                                throw t;
                            }
                            reader.close();
                        }
                        JSONObject reply;
                        // A body that is not a JSON object becomes an empty object, so optBoolean
                        // and optString below fall back to their defaults.
                        try {
                            reply = new JSONObject(response);
                        } catch (Exception e) {
                            reply = new JSONObject();
                        }
                        // Success needs status exactly 200 and ok true, so a 201 with ok true
                        // still throws. The message is erreur from the reply or, without it, for
                        // example HTTP 503.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || !reply.optBoolean("ok")) {
                            throw new EnrolmentException(Objects.requireNonNull(reply.optString("erreur",
                                    "HTTP " + connection.getResponseCode())));
                        }
                        // The private key, the full reply and the origin are saved in the
                        // inscription preferences; apply writes them asynchronously.
                        PrefsProvider.INSTANCE.open(activity, "inscription").edit()
                                .putString("cle_privee", pair.getPrivateKey().toBase64())
                                .putString("reponse", reply.toString()).putString("origine", origin).apply();
                        return reply;
                    } finally {
                        connection.disconnect();
                    }
                }

                case 5: {
                    ResultKt.throwOnFailure(result);
                    ApiClient client = (ApiClient) this.value;
                    MutableState query = (MutableState) this.input;
                    // output starts as query but is always replaced by a fetch result, unless the
                    // exception propagates.
                    Object output = query;
                    Context context = client.context;
                    try {
                        output = client.davClient.fetch((String) query.getValue());
                    } catch (DavException e) {
                        client.cache = CacheHolder.create(context, client.cacheName, true);
                        DavClient replacement = new DavClient(Objects.requireNonNull(AccountSyncCoroutineKt.readServerConfig(context)));
                        client.davClient = replacement;
                        output = replacement.fetch((String) query.getValue());
                    }
                    return output;
                }

                // Reached only by kind 6.
                default: {
                    ResultKt.throwOnFailure(result);
                    ((ApiClient) this.value).register((Function1) this.input);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same throwable, so checked exceptions such as IOException
            // from the HTTP calls leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a new instance through create and runs it with Unit. Kinds 1, 2 and 6
        // return Unit whatever the body returned; the rest return the body's result, for example
        // true or false for kind 0.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
            }

            case 1: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }

            case 2: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }

            case 3: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
            }

            case 4: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
            }

            case 5: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
            }

            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                ((TaskContinuation) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Kinds 0 and 2 take the argument, the scope, as their value and keep input; the others
        // copy value and input and ignore the argument.
        switch (kind) {
            case 0: {
                TaskContinuation task = new TaskContinuation(this.input, completion, (byte) 0);
                task.value = value;
                return task;
            }

            case 1: {
                return new TaskContinuation(this.value, this.input, completion, (byte) 1);
            }

            case 2: {
                TaskContinuation task = new TaskContinuation(this.input, completion, (byte) 2);
                task.value = value;
                return task;
            }

            case 3: {
                return new TaskContinuation(this.value, this.input, completion, (byte) 3);
            }

            case 4: {
                return new TaskContinuation(this.value, this.input, completion, (byte) 4);
            }

            case 5: {
                return new TaskContinuation(this.value, this.input, completion, (byte) 5);
            }

            default: {
                return new TaskContinuation(this.value, this.input, completion, (byte) 6);
            }
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as it is. The method never
        // returns, and its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
