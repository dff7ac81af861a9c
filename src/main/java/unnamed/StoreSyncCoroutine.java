/*
 * Runs one of several background jobs for the activity, chosen by the kind byte. Kind 0 downloads
 * the repository index jar and keeps its JSON only when an entry certificate hashes to a fixed
 * digest. It rejects an index older than the stored timestamp and returns a sorted catalog of each
 * app's newest version. Kind 1 posts the saved enrolment credentials, merges five returned keys
 * into the saved response and reports whether any changed. Kind 2 posts an unenrol action and then
 * clears sync state, and the other kinds delegate to helpers.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.melvonex.store.app.MainActivity;

/**
 * One coroutine body class for ten background jobs. The kind byte picks the job: the store
 * index, config refresh, unenrolment, and several that only delegate. Every instance keeps its
 * kind for life.
 */
public final class StoreSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0 to 8 have their own branches in invokeSuspend(); any other value runs the clearing
     * branch.
     */
    public final byte kind;
    /**
     * Serves as the context for downloads, connections and preferences in every branch.
     */
    public final MainActivity activity;

    /**
     * The kind and activity are passed on unchanged to every instance that create() makes, so a
     * copy always runs the same job as its source.
     */
    public StoreSyncCoroutine(MainActivity activity, Continuation continuation, byte kind) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation passed
        // to invoke().
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Returns a fresh instance bound to the new continuation. The value argument is ignored. Any
     * kind outside 0 to 8 maps to 9, which is why the default branch in invokeSuspend() stands for
     * kind 9.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 0);
            case 1:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 1);
            case 2:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 2);
            case 3:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 3);
            case 4:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 4);
            case 5:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 5);
            case 6:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 6);
            case 7:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 7);
            case 8:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 8);
            default:
                return new StoreSyncCoroutine(this.activity, continuation, (byte) 9);
        }
    }

    /**
     * Runs the job chosen by the kind. Every throwable, checked ones included, leaves through
     * rethrow() without being wrapped.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    // Rethrows a failed previous result before any work starts; every branch
                    // begins this way.
                    ResultKt.throwOnFailure(result);
                    MainActivity mainActivity = this.activity;
                    byte[] indexJar;
                    try {
                        String repoUrl = RepoUtils.repoUrl;
                        // A null repoUrl falls back to a fixed default base before the index jar
                        // path is appended, and any download failure is reported as a network
                        // error.
                        indexJar = RepoUtils.download(mainActivity, (repoUrl == null ? "https://store.example/repo" : repoUrl).concat("/index-v1.jar"));
                    } catch (Exception e) {
                        throw new AppException(tech.melvonex.store.R.string.error_network);
                    }
                    String indexJson = null;
                    try {
                        // The true flag turns on signature verification, so an entry's signer
                        // certificates become available once the entry has been read.
                        JarInputStream jarInputStream = new JarInputStream(new ByteArrayInputStream(indexJar), true);
                        try {
                            while (true) {
                                JarEntry entry = jarInputStream.getNextJarEntry();
                                if (entry == null) {
                                    break;
                                }
                                if (Intrinsics.areEqual(entry.getName(), "index-v1.json")) {
                                    // The entry must be read to its end first, because
                                    // JarEntry.getCertificates() only reports signers after the
                                    // entry's bytes have been consumed.
                                    byte[] indexBytes = ByteStreamsKt.readBytes(jarInputStream);
                                    Certificate[] certificates = entry.getCertificates();
                                    if (certificates == null) {
                                        throw new AppException(tech.melvonex.store.R.string.error_signature);
                                    }
                                    // A single certificate whose encoded form hashes to the fixed
                                    // SHA-256 hex is enough to accept the entry, and the loop
                                    // stops at the first match.
                                    for (Certificate certificate : certificates) {
                                        byte[] encoded = certificate.getEncoded();
                                        if (RepoUtils.sha256Hex(encoded).equals("5b7a1e5ff1103752a0b13604db2807020956f9f904e5c49c0d29afb602d5db22")) {
                                            indexJson = new String(indexBytes, Charsets.UTF_8);
                                            break;
                                        }
                                    }
                                    if (indexJson == null) {
                                        throw new AppException(tech.melvonex.store.R.string.error_signature);
                                    }
                                    // Only the first entry with this name is examined; the scan
                                    // ends after it.
                                    break;
                                }
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(jarInputStream, th);
                            throw th;
                        }
                        jarInputStream.close();
                    } catch (AppException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new AppException(tech.melvonex.store.R.string.error_signature);
                    }
                    // This also covers a jar with no index-v1.json entry, where the loop ends
                    // without setting indexJson.
                    if (indexJson == null) {
                        throw new AppException(tech.melvonex.store.R.string.error_signature);
                    }
                    JSONObject index = new JSONObject(indexJson);
                    PrefsProvider.INSTANCE.init(mainActivity);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PrefsProvider.storageContext(mainActivity));
                    // A missing timestamp reads as 0.
                    long timestamp = index.getJSONObject("repo").optLong("timestamp");
                    // Only a strictly older index is rejected: with 1000 stored, 999 fails and
                    // 1000 passes.
                    if (timestamp < sharedPreferences.getLong("store_index_timestamp", 0L)) {
                        throw new AppException(tech.melvonex.store.R.string.error_old_index);
                    }
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The new timestamp is saved asynchronously with apply() before any app is
                    // parsed.
                    editor.putLong("store_index_timestamp", timestamp);
                    editor.apply();
                    JSONObject packages = index.getJSONObject("packages");
                    JSONArray apps = index.getJSONArray("apps");
                    ArrayList entries = new ArrayList();
                    int appCount = apps.length();
                    int i = 0;
                    while (i < appCount) {
                        JSONObject app = apps.getJSONObject(i);
                        String packageName = app.getString("packageName");
                        // An app is skipped if its package is in the excluded set or if packages
                        // has no versions array for it.
                        if (!RepoUtils.excludedPackages.contains(packageName)) {
                            JSONArray versions = packages.optJSONArray(packageName);
                            if (versions != null) {
                                int versionCount = versions.length();
                                JSONObject latest = null;
                                // Keeps the version with the highest versionCode; only a strictly
                                // greater code replaces the current one, so with codes 3, 5, 5 the
                                // entry at index 1 wins.
                                for (int j = 0; j < versionCount; j++) {
                                    JSONObject version = versions.getJSONObject(j);
                                    if (latest == null || version.getLong("versionCode") > latest.getLong("versionCode")) {
                                        latest = version;
                                    }
                                }
                                // A missing hashType counts as sha256; if the newest version uses
                                // another hash type, the whole app is dropped and no older version
                                // is used instead.
                                if (latest != null && Intrinsics.areEqual(latest.optString("hashType", "sha256"), "sha256")) {
                                    JSONObject localized = app.optJSONObject("localized");
                                    JSONObject enUs = localized != null ? localized.optJSONObject("en-US") : null;
                                    String icon = enUs != null ? enUs.optString("icon") : null;
                                    String name = app.optString("name", packageName);
                                    // The name defaults to the package name, and the prefix is
                                    // removed only when it begins the name.
                                    String displayName = StringsKt.removePrefix(name, "EXAMPLE ");
                                    String summary = app.optString("summary", "");
                                    String versionName = latest.getString("versionName");
                                    long versionCode = latest.getLong("versionCode");
                                    String repoUrl = RepoUtils.repoUrl;
                                    String apkUrl = (repoUrl == null ? "https://store.example/repo" : repoUrl) + "/" + latest.getString("apkName");
                                    long size = latest.optLong("size");
                                    String hash = latest.getString("hash");
                                    // Lower-cased with Locale.ROOT so the stored hex does not
                                    // depend on the device locale.
                                    String sha256 = hash.toLowerCase(Locale.ROOT);
                                    String iconUrl;
                                    // An icon URL is built only for a non-empty en-US icon;
                                    // package a.b with icon i.png gives base/a.b/en-US/i.png,
                                    // otherwise the URL is null.
                                    if (icon != null && icon.length() != 0) {
                                        String iconRepoUrl = RepoUtils.repoUrl;
                                        iconUrl = (iconRepoUrl == null ? "https://store.example/repo" : iconRepoUrl) + "/" + packageName + "/en-US/" + icon;
                                    } else {
                                        iconUrl = null;
                                    }
                                    entries.add(new CatalogApp(packageName, displayName, summary, versionName, versionCode, apkUrl, size, sha256, iconUrl));
                                }
                            }
                        }
                        i++;
                    }
                    // Returns a new list sorted with the SortLambda comparator of kind 8.
                    return CollectionsKt.sortedWith(entries, new SortLambda((byte) 8));
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    MainActivity mainActivity = this.activity;
                    JSONObject responseJson = VpnConfigUtils.getResponseJson(mainActivity);
                    // With no saved response there is nothing to sync, and the job returns false
                    // instead of failing.
                    if (responseJson == null) {
                        return Boolean.FALSE;
                    }
                    JSONObject person = responseJson.optJSONObject("personne");
                    String code = person != null ? person.optString("code") : null;
                    if (code == null) {
                        code = "";
                    }
                    JSONObject codex = responseJson.optJSONObject("codex");
                    String password = codex != null ? codex.optString("mot_de_passe") : null;
                    // The secret is codex.mot_de_passe when that is non-empty and the top-level
                    // secret otherwise; optString gives an empty string for missing keys, so
                    // password is never null after this.
                    if (password != null) {
                        if (password.length() <= 0) {
                            password = null;
                        }
                        if (password == null) {
                            password = responseJson.optString("secret");
                        }
                    } else {
                        password = responseJson.optString("secret");
                    }
                    String origin = VpnConfigUtils.getOrigin(mainActivity);
                    // If the origin or either credential is missing, the job returns false without
                    // sending a request.
                    if (origin == null || code.length() == 0 || password.length() == 0) {
                        return Boolean.FALSE;
                    }
                    HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(mainActivity, origin.concat("/enrol/v1/config"));
                    boolean changed;
                    try {
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            String body = new JSONObject().put("code", code).put("secret", password).toString();
                            outputStream.write(body.getBytes(Charsets.UTF_8));
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(outputStream, th);
                            throw th;
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        // A 2xx status reads the body stream and any other status reads the error
                        // stream, so a server error message can still be parsed.
                        InputStream inputStream = (200 <= responseCode && responseCode < 300) ? connection.getInputStream() : connection.getErrorStream();
                        JSONObject response;
                        try {
                            String responseText = "";
                            if (inputStream != null) {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                                try {
                                    responseText = TextStreamsKt.readText(reader);
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(reader, th);
                                    throw th;
                                }
                                reader.close();
                            }
                            // An empty, unreadable or non-JSON body becomes an empty object, so
                            // the check below falls back to the HTTP status text.
                            response = new JSONObject(responseText);
                        } catch (Exception e) {
                            response = new JSONObject();
                        }
                        // Success needs exactly HTTP 200 and ok set to true, so a 201 with ok true
                        // still throws; the message is the server's erreur text or "HTTP "
                        // followed by the code.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || !response.optBoolean("ok")) {
                            String error = response.optString("erreur", "HTTP " + connection.getResponseCode());
                            throw new EnrolmentException(Objects.requireNonNull(error));
                        }
                        // The previous ygg value is captured before merging so that a change to it
                        // can be detected afterwards.
                        Object oldYgg = responseJson.opt("ygg");
                        String oldYggValue = oldYgg != null ? oldYgg.toString() : null;
                        // Only the five listed keys are merged from the response; all other
                        // returned fields are ignored.
                        Iterator it = CollectionsKt.listOf(new String[]{"telnyx", "telnyx_lignes", "sip_postes", "ygg", "vpn_secours"}).iterator();
                        changed = false;
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            Object current = responseJson.opt(key);
                            String currentValue = current != null ? current.toString() : null;
                            Object updated = response.opt(key);
                            // A JSON null counts as absent, so the key is removed from the saved
                            // response rather than stored as null.
                            if (updated == null || updated.equals(JSONObject.NULL)) {
                                updated = null;
                            }
                            // Values are compared by their string form, so a number 1 and the
                            // string "1" count as equal and leave changed false.
                            if (!Intrinsics.areEqual(currentValue, updated != null ? updated.toString() : null)) {
                                if (updated == null) {
                                    responseJson.remove(key);
                                } else {
                                    responseJson.put(key, updated);
                                }
                                changed = true;
                            }
                        }
                        if (changed) {
                            // commit() writes synchronously, so the merged response is saved
                            // before the job returns.
                            PrefsProvider.INSTANCE.open(mainActivity, "inscription").edit().putString("reponse", responseJson.toString()).commit();
                            Object newYgg = responseJson.opt("ygg");
                            String newYggValue = newYgg != null ? newYgg.toString() : null;
                            // A sync update runs only when ygg changed and hasNoVpn is false; any
                            // exception from it is ignored and the job still returns true.
                            if (!Intrinsics.areEqual(newYggValue, oldYggValue) && !VpnConfigUtils.hasNoVpn(mainActivity)) {
                                try {
                                    SyncManager.INSTANCE.update(mainActivity);
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // The connection is disconnected on the failure path as well as after the
                        // normal path.
                        connection.disconnect();
                        throw th;
                    }
                    connection.disconnect();
                    return changed;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    MainActivity mainActivity = this.activity;
                    JSONObject responseJson = VpnConfigUtils.getResponseJson(mainActivity);
                    // Without a saved response no request is sent, but the sync state is still
                    // cleared below.
                    if (responseJson != null) {
                        String code = "";
                        JSONObject person = responseJson.optJSONObject("personne");
                        String personCode = person != null ? person.optString("code") : null;
                        if (personCode != null) {
                            code = personCode;
                        }
                        JSONObject codex = responseJson.optJSONObject("codex");
                        String password = codex != null ? codex.optString("mot_de_passe") : null;
                        if (password != null) {
                            if (password.length() <= 0) {
                                password = null;
                            }
                            if (password == null) {
                                password = responseJson.optString("secret");
                            }
                        } else {
                            password = responseJson.optString("secret");
                        }
                        String origin = VpnConfigUtils.getOrigin(mainActivity);
                        if (origin != null && code.length() != 0 && password.length() != 0) {
                            try {
                                HttpURLConnection connection = (HttpURLConnection) RepoUtils.openConnection(mainActivity, origin.concat("/enrol/v1/config"));
                                try {
                                    connection.setRequestMethod("POST");
                                    // Timeouts are 10 s to connect and 20 s to read, shorter than
                                    // those of the config sync.
                                    connection.setConnectTimeout(10000);
                                    connection.setReadTimeout(20000);
                                    connection.setDoOutput(true);
                                    connection.setRequestProperty("Content-Type", "application/json");
                                    OutputStream outputStream = connection.getOutputStream();
                                    try {
                                        String body = new JSONObject().put("code", code).put("secret", password).put("action", "desinscrire").toString();
                                        outputStream.write(body.getBytes(Charsets.UTF_8));
                                    } catch (Throwable th) {
                                        CloseableKt.closeFinally(outputStream, th);
                                        throw th;
                                    }
                                    outputStream.close();
                                    // The status is read only to complete the exchange; its value
                                    // is not checked.
                                    connection.getResponseCode();
                                } catch (Throwable th) {
                                    connection.disconnect();
                                    throw th;
                                }
                                connection.disconnect();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Runs whether the unenrol request succeeded, failed or was never sent.
                    SyncManager.INSTANCE.clear(mainActivity);
                    return Unit.INSTANCE;
                }
                // Kinds 3, 4 and 8 all call refresh and kinds 6 and 7 both build the config, and
                // each returns the helper's result unchanged.
                case 3:
                    ResultKt.throwOnFailure(result);
                    return SyncManager.INSTANCE.refresh(this.activity);
                case 4:
                    ResultKt.throwOnFailure(result);
                    return SyncManager.INSTANCE.refresh(this.activity);
                case 5:
                    ResultKt.throwOnFailure(result);
                    return SyncManager.INSTANCE.update(this.activity);
                case 6:
                    ResultKt.throwOnFailure(result);
                    return VpnConfigUtils.buildWireguardConfig(this.activity);
                case 7:
                    ResultKt.throwOnFailure(result);
                    return VpnConfigUtils.buildWireguardConfig(this.activity);
                case 8:
                    ResultKt.throwOnFailure(result);
                    return SyncManager.INSTANCE.refresh(this.activity);
                default:
                    ResultKt.throwOnFailure(result);
                    SyncManager.INSTANCE.clear(this.activity);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Creates a fresh instance and runs it. Variants 2 and 9 always return Unit; the others return
     * whatever invokeSuspend() returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is passed as the result, so throwOnFailure in the new instance lets its job start
        // at once.
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                // Every call goes through create(), so each run uses a fresh instance bound to the
                // given continuation, and this object can be invoked again.
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 1:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 2:
                ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 4:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 5:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 6:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 7:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 8:
                return ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
            default:
                ((StoreSyncCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    // Rethrows any throwable without declaring it, as the suspend body may fail with checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked throwable can be thrown without a throws
        // clause; the RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
