/*
 * Runs one of six coroutine bodies chosen by the kind byte, each working on the single captured
 * target object. create copies target and kind into a fresh instance bound to a new continuation,
 * and invokeSuspend then runs the body; invoke does both in one step with Unit as the resumed
 * result. Kind 0 works out a ConnectionState for a BrowserState, 1 initializes a typeface cache, 2
 * decodes a bitmap file, 3 loads or refreshes an ApiClient configuration, 4 requests location
 * permissions, and any other kind opens a text classification session. No body has a suspension
 * point, so each returns its result directly.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.io.File;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class MultiTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the body in create, invokeSuspend and invoke; values 0 to 4 pick their own case, and
     * any other value behaves as 5.
     */
    public final byte kind;
    /**
     * Cast in invokeSuspend to the type the kind expects: BrowserState, Context, File, ApiClient,
     * PermissionRequester or ClassifierHolder; a mismatch throws ClassCastException.
     */
    public final Object target;

    public MultiTaskCoroutine(Object target, Continuation completion, byte kind) {
        // Arity 2 matches Function2, and completion is the continuation that receives the body's
        // result.
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only target and kind carry over, so the new instance
        // repeats the same body.
        return switch (this.kind) {
            case 0 -> new MultiTaskCoroutine(this.target, completion, (byte) 0);
            case 1 -> new MultiTaskCoroutine(this.target, completion, (byte) 1);
            case 2 -> new MultiTaskCoroutine(this.target, completion, (byte) 2);
            case 3 -> new MultiTaskCoroutine(this.target, completion, (byte) 3);
            case 4 -> new MultiTaskCoroutine(this.target, completion, (byte) 4);
            default -> new MultiTaskCoroutine(this.target, completion, (byte) 5);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return switch (this.kind) {
            case 0 -> {
                // throwOnFailure rethrows the exception held by a failed Result; every case starts
                // with it, so a failed resume never runs the body.
                ResultKt.throwOnFailure(result);
                BrowserState state = (BrowserState) this.target;
                BrowserMode browserMode = state.getProfile();
                String address;
                // TELEPHONE mode uses the phone address; any other mode uses the server address.
                if (browserMode.modeFor(state) == ConnectionMode.TELEPHONE) {
                    address = browserMode.phoneAddress;
                } else {
                    address = browserMode.serverAddress;
                }
                ConnectionStatus ready = ConnectionStatus.PRET;
                ConnectionState connection;
                // A missing address counts as ready without any network check.
                if (address == null) {
                    connection = new ConnectionState(true, ready, null, 12);
                } else {
                    Uri uri = Uri.parse(address);
                    // SERVEUR mode only needs the host to answer; every other mode, TELEPHONE
                    // included, must also find its network marked active in the shared
                    // configuration.
                    if (browserMode.modeFor(state) == ConnectionMode.SERVEUR) {
                        if (HostProbe.isReachable(uri.getPort(), uri.getHost())) {
                            connection = new ConnectionState(true, ready, null, 12);
                        } else {
                            connection = new ConnectionState(false, ConnectionStatus.SERVEUR_INJOIGNABLE, null, 12);
                        }
                    } else {
                        // The shared network configuration is a JSON object in the first column of the first row
                        JSONObject networks;
                        // Any Exception from the query or from parsing the JSON leaves networks
                        // null, which is then reported as NETWORK_ABSENT.
                        try {
                            Cursor cursor = state.getContentResolver()
                                    .query(Uri.parse("content://tech.melvonex.network.config/reseaux"),
                                    null, null, null, null);
                            if (cursor == null) {
                                networks = null;
                            } else {
                                try {
                                    // An empty cursor yields null rather than an error.
                                    networks = cursor.moveToFirst() ? new JSONObject(cursor.getString(0)) : null;
                                } catch (Throwable t) {
                                    // closeFinally closes the cursor while keeping t as the
                                    // primary failure; rethrowing then sends an Exception into the
                                    // outer catch.
                                    CloseableKt.closeFinally(cursor, t);
                                    throw t;
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            networks = null;
                        }
                        ConnectionStatus absent = ConnectionStatus.NETWORK_ABSENT;
                        if (networks == null) {
                            connection = new ConnectionState(false, absent, null, 12);
                        } else {
                            // Networks are keyed by browserMode.networkName; an absent or
                            // non-object entry gives null.
                            JSONObject network = networks.optJSONObject(browserMode.networkName);
                            if (network == null) {
                                connection = new ConnectionState(false, absent, null, 12);
                            } else if (!network.optBoolean("actif")) {
                                connection = new ConnectionState(false, ConnectionStatus.ETEINT_TELEPHONE, null, 12);
                            } else {
                                // Only a network marked pret whose host answers is ready; a pret
                                // network that does not answer falls through to DEMARRAGE, like
                                // one that is still starting.
                                if (network.optBoolean("pret")) {
                                    if (HostProbe.isReachable(uri.getPort(), uri.getHost())) {
                                        yield new ConnectionState(true, ready, null, 12);
                                    }
                                }
                                // Missing keys give 0 and an empty string. For example, actif
                                // true, pret false and progres 40 give DEMARRAGE with progress 40.
                                int progress = network.optInt("progres");
                                String detail = network.optString("detail");
                                connection = new ConnectionState(false, ConnectionStatus.DEMARRAGE, progress, detail);
                            }
                        }
                    }
                }
                yield connection;
            }
            case 1 -> {
                ResultKt.throwOnFailure(result);
                TypefaceCache.initialize((Context) this.target);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                ResultKt.throwOnFailure(result);
                // decodeFile returns null when the file is missing or cannot be decoded, so this
                // result may be null.
                yield BitmapFactory.decodeFile(((File) this.target).getPath());
            }
            case 3 -> {
                ResultKt.throwOnFailure(result);
                ApiClient apiClient = (ApiClient) this.target;
                ServerConfig config = apiClient.config;
                Context context = apiClient.context;
                // The first run loads with the flag true and builds the DavClient. If
                // readServerConfig gives null, requireNonNull throws before davClient is set, so the
                // next run takes this path again, although loadedConfig is already replaced.
                if (apiClient.davClient == null) {
                    apiClient.loadedConfig = ApiClient.loadConfig(context, config, true);
                    ServerConfig serverConfig = AccountSyncCoroutineKt.readServerConfig(context);
                    apiClient.davClient = new DavClient(Objects.requireNonNull(serverConfig));
                } else {
                    try {
                        // Later runs reload with the flag false and keep the DavClient built on
                        // the first run.
                        apiClient.loadedConfig = ApiClient.loadConfig(context, config, false);
                    } catch (Exception refreshError) {
                        // A failed refresh keeps the previously loaded configuration
                        if (apiClient.loadedConfig == null) {
                            // With no earlier configuration there is nothing to fall back on, so
                            // the error propagates.
                            throw refreshError;
                        }
                    }
                }
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ResultKt.throwOnFailure(result);
                ((PermissionRequester) this.target).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                yield Unit.INSTANCE;
            }
            default -> {
                ResultKt.throwOnFailure(result);
                ClassifierHolder holder = (ClassifierHolder) this.target;
                Context context = holder.context;
                TextWidgetKind widgetKind = holder.widgetKind;
                TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
                // Ordinal 0 maps to the edit-text widget type and 1 to the text-view one; there is no other.
                int ordinal = widgetKind.ordinal();
                String widgetType;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    widgetType = TextClassifier.WIDGET_TYPE_TEXTVIEW;
                } else {
                    widgetType = TextClassifier.WIDGET_TYPE_EDITTEXT;
                }
                String packageName = context.getPackageName();
                // The session context pairs this app's package name with the chosen widget type.
                TextClassifier classifier = manager.createTextClassificationSession(new TextClassificationContext.Builder(packageName,
                        widgetType).build());
                // The session is stored on the holder and is also returned as the coroutine
                // result.
                holder.classifier = classifier;
                yield classifier;
            }
        };
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Every kind builds a fresh instance through create and runs it with Unit; kinds 1, 3 and
        // 4 return Unit directly, and the rest return the body's result.
        return switch (this.kind) {
            case 0 -> ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1 -> {
                ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 2 -> ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3 -> {
                ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> ((MultiTaskCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        };
    }

}
