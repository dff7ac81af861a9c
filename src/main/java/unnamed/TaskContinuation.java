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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import tech.melvonex.store.app.MainActivity;

/**
 * One coroutine body class for seven tasks; stage picks the body, and value and input hold the
 * state that body captured.
 */
public final class TaskContinuation extends ArityLambda implements Function2 {
    public final byte stage;
    public Object value;
    public final Object input;

    public TaskContinuation(Object input, Continuation continuation, byte stage) {
        super(2, continuation);
        this.stage = stage;
        this.input = input;
    }

    public TaskContinuation(Object value, Object input, Continuation continuation, byte stage) {
        super(2, continuation);
        this.stage = stage;
        this.value = value;
        this.input = input;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (stage) {
                case 0: {
                    ResultChecks.ensureSuccess(result);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    JobHolder holder = (JobHolder) this.input;
                    // The previous job is taken out and handed to the new body, leaving the slot
                    // empty so the compareAndSet below can install the launched job.
                    NetworkJob previous = (NetworkJob) holder.job.getAndSet(null);
                    AtomicReference job = holder.job;
                    LaunchedJob launched = CoroutineLauncher.launch(scope, null, new JobBody(previous, holder, null, (byte) 1), 3);
                    // Returns true once the launched job is installed and false if another job
                    // filled the slot first; a failed compareAndSet with the slot still empty
                    // retries.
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
                    ResultChecks.ensureSuccess(result);
                    BrowserState state = (BrowserState) this.value;
                    int flags = BrowserState.stableFlags;
                    boolean expanded = state.isExpanded();
                    MutableState2 intentUrl = state.intentUrl;
                    // The pending intent URL is left untouched while collapsed, so it still loads
                    // once the view expands.
                    if (!expanded) {
                        return unit;
                    }
                    WebView webView = state.webView;
                    if (webView == null) {
                        return unit;
                    }
                    // The intent URL is cleared as soon as it is read, so each URL loads at most
                    // once.
                    String url = (String) intentUrl.getValue();
                    intentUrl.setValue(null);
                    if (url != null) {
                        webView.loadUrl(url);
                        return unit;
                    }
                    // A page already shown is kept; only a blank view falls back to the home or
                    // configured URL.
                    if (webView.getUrl() != null) {
                        return unit;
                    }
                    state.loadHomeOrUrl((BrowserConfig) this.input);
                    return unit;
                }

                case 2: {
                    ResultChecks.ensureSuccess(result);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    LifecycleObserverBinding binding = (LifecycleObserverBinding) this.input;
                    LifecycleRegistry registry = binding.registry;
                    // Relies on LifecycleState ordering: at INITIALIZED or later the observer is
                    // added, otherwise the scope's job is cancelled instead.
                    boolean shouldRegister = registry.state.compareTo(LifecycleState.INITIALIZED) >= 0;
                    if (shouldRegister) {
                        registry.addObserver(binding);
                    } else {
                        NetworkJob job = (NetworkJob) scope.getContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 3: {
                    ResultChecks.ensureSuccess(result);
                    String name = IconUtils.NAME;
                    Context context = (MainActivity) this.value;
                    AppEntry entry = (AppEntry) this.input;
                    String iconUrl = entry.iconUrl;
                    if (iconUrl == null) {
                        return null;
                    }
                    // The URL hash is in the file name, so a changed icon URL gets a new cache
                    // file; entry id 7 gives "icones/7-<hash>.png".
                    File file = new File(context.getCacheDir(), "icones/" + entry.id + "-" + iconUrl.hashCode() + ".png");
                    // Download only when no cached copy exists yet
                    if (file.length() <= 0L) {
                        try {
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            byte[] bytes = IconUtils.download(context, iconUrl);
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                stream.write(bytes);
                            } catch (Throwable t) {
                                StreamUtils.closeAfterError(stream, t);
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
                    ResultChecks.ensureSuccess(result);
                    List servers = Endpoints.LIST;
                    MainActivity activity = (MainActivity) this.value;
                    // The flag defaults to false, so the exclusion is applied whenever it has
                    // never been set.
                    if (!PrefStore.INSTANCE.open(activity, "inscription").getBoolean("tunnel_exclut", false)) {
                        TunnelExclusion.INSTANCE.apply(activity);
                    }
                    NamedKey key = (NamedKey) this.input;
                    String origin = (String) key.first;
                    String token = (String) key.second;
                    // A fresh key pair per enrolment; only the public key is sent, and the private
                    // key is stored only after a successful reply.
                    KeyPair pair = new KeyPair();
                    String body = new JSONObject().put("jeton", token)
                            .put("cle_publique", pair.getPublicKey().toBase64()).toString();
                    HttpURLConnection connection = (HttpURLConnection) FontMath.openConnection(activity, origin.concat("/enrol/v1"));
                    try {
                        connection.setRequestMethod("POST");
                        // 15 s to connect, 60 s to read the reply.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(60000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream = connection.getOutputStream();
                        Charset charset = Encodings.DEFAULT;
                        try {
                            outputStream.write(body.getBytes(charset));
                        } catch (Throwable t) {
                            StreamUtils.closeAfterError(outputStream, t);
                            throw t;
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        InputStream inputStream;
                        // 2xx replies come from the input stream, others from the error stream; a
                        // null stream becomes an empty body.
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
                                response = ReaderUtils.readText(reader);
                            } catch (Throwable t) {
                                StreamUtils.closeAfterError(reader, t);
                                throw t;
                            }
                            reader.close();
                        }
                        JSONObject object;
                        // An unparseable body becomes an empty object, so the check below reports
                        // an HTTP error instead of a parse error.
                        try {
                            object = new JSONObject(response);
                        } catch (Exception e) {
                            object = new JSONObject();
                        }
                        // Success needs exactly 200 and "ok" true; 201 or 204 also fail. The
                        // message is the server's "erreur" or, e.g., "HTTP 503".
                        if (connection.getResponseCode() != 200 || !object.optBoolean("ok")) {
                            throw new EnrollmentException(Objects.requireNonNull(object.optString("erreur",
                                    "HTTP " + connection.getResponseCode())));
                        }
                        // Persisted only on success; apply() writes in the background.
                        PrefStore.INSTANCE.open(activity, "inscription").edit()
                                .putString("cle_privee", pair.getPrivateKey().toBase64())
                                .putString("reponse", object.toString()).putString("origine", origin).apply();
                        return object;
                    } finally {
                        // Runs on both the success and the throwing paths.
                        connection.disconnect();
                    }
                }

                case 5: {
                    ResultChecks.ensureSuccess(result);
                    ApiClient client = (ApiClient) this.value;
                    MutableState query = (MutableState) this.input;
                    Object output = query;
                    Context context = client.context;
                    try {
                        // fetch can throw DavException without declaring it
                        if (false) {
                            throw (DavException) null;
                        }
                        DavClient dav = client.davClient;
                        output = dav.fetch((String) query.getValue());
                    } catch (DavException e) {
                        client.cache = IntTransform.createCache(context, client.cacheName, true);
                        DavClient replacement = new DavClient(Objects.requireNonNull(IntTransform.resolveRoot(context)));
                        client.davClient = replacement;
                        output = replacement.fetch((String) query.getValue());
                    }
                    return output;
                }

                // Reached only by stage 6.
                default: {
                    ResultChecks.ensureSuccess(result);
                    ((ApiClient) this.value).register((Function1) this.input);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (stage) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(continuation, scope)).invokeSuspend(unit);
            }

            case 1: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                TaskContinuation created = (TaskContinuation) create(continuation, scope);
                created.invokeSuspend(unit);
                return unit;
            }

            case 2: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                TaskContinuation created = (TaskContinuation) create(continuation, scope);
                created.invokeSuspend(unit);
                return unit;
            }

            case 3: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(continuation, scope)).invokeSuspend(unit);
            }

            case 4: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(continuation, scope)).invokeSuspend(unit);
            }

            case 5: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                return ((TaskContinuation) create(continuation, scope)).invokeSuspend(unit);
            }

            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                TaskContinuation created = (TaskContinuation) create(continuation, scope);
                created.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (stage) {
            case 0: {
                TaskContinuation task = new TaskContinuation((JobHolder) this.input, completion, (byte) 0);
                task.value = value;
                return task;
            }

            case 1: {
                return new TaskContinuation((BrowserState) this.value, (BrowserConfig) this.input, completion, (byte) 1);
            }

            case 2: {
                TaskContinuation task = new TaskContinuation((LifecycleObserverBinding) this.input, completion, (byte) 2);
                task.value = value;
                return task;
            }

            case 3: {
                return new TaskContinuation((MainActivity) this.value, (AppEntry) this.input, completion, (byte) 3);
            }

            case 4: {
                return new TaskContinuation((MainActivity) this.value, (NamedKey) this.input, completion, (byte) 4);
            }

            case 5: {
                return new TaskContinuation((ApiClient) this.value, (MutableState) this.input, completion, (byte) 5);
            }

            default: {
                return new TaskContinuation((ApiClient) this.value, (Function1) this.input, completion, (byte) 6);
            }
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
