/*
 * Runs the app store screen. It holds Compose snapshot state for the catalog, installed versions,
 * download progress, icons, account name and link tokens, and composable methods read that state
 * to draw cards, dialogs, the tool grid and the loading view. onCreate sets the content, loads the
 * stored account config (which may replace RepoUtils.repoUrl), handles any link in the launch
 * intent and then starts the catalog load. onResume rechecks install permission, installed
 * versions and VPN consent. Links from intents go through handleIntentUri, which sets a dialog
 * token or a message, or launches a config-sync or join task. Installs are guarded by the
 * installing flag, and uninstallNext works through pendingUninstalls one system uninstall screen
 * at a time.
 */
package tech.melvonex.store.app;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.provider.Settings;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import tech.melvonex.browser.app.Accueil;
import tech.melvonex.store.R;

import unnamed.ActivityAction;
import unnamed.ActivityComposable;
import unnamed.ActivityHelper;
import unnamed.ActionRowRestart;
import unnamed.AndroidLocals;
import unnamed.AppButtonAction;
import unnamed.AppListContent;
import unnamed.AppTheme;
import unnamed.AppUtil;
import unnamed.Arrangements;
import unnamed.BaseActivity;
import unnamed.BatchInstallJob;
import unnamed.ButtonDefaults;
import unnamed.BorderElement;
import unnamed.BoxUtil;
import unnamed.CardRestartLambda;
import unnamed.CatalogApp;
import unnamed.ClassAction;
import unnamed.ButtonUtil;
import unnamed.ColorPair;
import unnamed.ColumnAlign;
import unnamed.ColumnArrangement;
import unnamed.ColumnLayouts;
import unnamed.ColumnPolicy;
import unnamed.ComposeDefaults;
import unnamed.ConfigSyncTask;
import unnamed.ContentHost;
import unnamed.ContentSetter;
import unnamed.ContinuationParams;
import unnamed.CornerShape;
import unnamed.DialogClickHandler;
import unnamed.SpacerUtil;
import unnamed.DownloadState;
import unnamed.DownloadingState;
import unnamed.ImageBitmapWrap;
import unnamed.ImageUtil;
import unnamed.InlineHelpers;
import unnamed.Insets;
import unnamed.InstallingState;
import unnamed.LifecycleAndListUtil;
import unnamed.JoinTask;
import unnamed.LayoutUtils;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.PaddingUtil;
import unnamed.PrefsProvider;
import unnamed.ProgressUtil;
import unnamed.RefreshTask;
import unnamed.RepoUtils;
import unnamed.ResultContract;
import unnamed.ResultHandler;
import unnamed.RowAlign;
import unnamed.RowPolicy;
import unnamed.RowScopes;
import unnamed.ScaffoldContent;
import unnamed.ScanLauncher;
import unnamed.ScreenLayout;
import unnamed.FillElement;
import unnamed.ShapeSet;
import unnamed.SharedSession;
import unnamed.SizeSpec;
import unnamed.EmptyModifier;
import unnamed.SolidColor;
import unnamed.InsetsUtil;
import unnamed.SpUtil;
import unnamed.SpacedArrangement;
import unnamed.SpacingLambda;
import unnamed.StoreLabels;
import unnamed.SuspendLambdaContinuation;
import unnamed.TextUtil;
import unnamed.TextWeight;
import unnamed.ThemeLocals;
import unnamed.ThemePalette;
import unnamed.TokenLambda;
import unnamed.ToolCardContent;
import unnamed.ToolEntry;
import unnamed.UiModifier;
import unnamed.UiParts;
import unnamed.UpdateButtonLabel;
import unnamed.VpnConfigUtils;
import unnamed.VpnPermission;
import unnamed.VpnTask;
import unnamed.WeightModifier;

/**
 * Most screen data lives in MutableState or SnapshotStateMap fields rather than plain fields, so
 * any composable that reads one is recomposed after a write. installing and clearingData are plain
 * booleans, so writing them alone does not redraw anything.
 */
public final class MainActivity extends BaseActivity {

    public static final int stableFlags = 0;

    /**
     * Set to true by installApks just before it launches a batch, and no shown method sets it back
     * to false. While it is true, installApks returns at once, refreshAccount postpones the
     * catalog load, and showAppItem disables the secondary button on every card.
     */
    public boolean installing;
    public boolean installOutdatedOnLoad;
    /**
     * Read by uninstallNext once the uninstall queue is empty. When it is true, the run ends by
     * resetting it and incrementing clearAttempts. When it is false, the run ends by clearing this
     * app's own user data.
     */
    public boolean clearingData;

    // Field order matches the order in which states and result launchers are registered
    public final MutableState catalogApps = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Set to true by refreshAccount before it launches the catalog load. While it stays true,
     * refreshAccount will not start a second load.
     */
    public final MutableState loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Cleared by refreshAccount before each catalog load, so an error from an earlier load is not
     * shown during the new one.
     */
    public final MutableState pendingError = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Cleared by installApks before each batch starts.
     */
    public final MutableState installError = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Maps a package name to its DownloadState. In showAppItem, a DownloadingState shows a
     * percentage and a progress bar, InstallingState shows an indeterminate bar, and no entry
     * shows the action buttons. Any other state throws. The install or update button is enabled
     * only when this whole map is empty.
     */
    public final SnapshotStateMap downloadStates = new SnapshotStateMap();
    /**
     * Maps a package name to its Bitmap icon. showAppItem draws a 48 dp placeholder box for any
     * package that has no entry.
     */
    public final SnapshotStateMap icons = new SnapshotStateMap();
    /**
     * Maps a package name to a Pair of (Long version code, String version name), kept up to date
     * by refreshInstalledVersions. A missing key means the package is not installed, and the card,
     * list filter and buttons all depend on that.
     */
    public final SnapshotStateMap installedVersions = new SnapshotStateMap();
    /**
     * Starts as true and is refreshed from canRequestPackageInstalls on every onResume.
     */
    public final MutableState canInstallPackages = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Set by loadAccount. When it is true, getVisibleApps narrows the catalog to two packages.
     */
    public final MutableState noVpnAccount = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState screenState = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Chosen by loadAccount from the stored config. It can be null when no config is stored.
     */
    public final MutableState accountName = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState vpnUp = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Holds a 32-hex-digit token taken from a verif.php link. While it is non-null,
     * showLinkDialogs shows the verify dialog.
     */
    public final MutableState verifToken = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Holds a 32-hex-digit code taken from an azur7 connexion link. While it is non-null,
     * showLinkDialogs shows the connect dialog.
     */
    public final MutableState connectToken = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState busy = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Holds user-facing status text. requestVpn and handleIntentUri write it with consent,
     * join-wait or join-error strings.
     */
    public final MutableState message = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Set to 1 by onCreate and onNewIntent when the intent extra "onglet" equals "reseaux".
     */
    public final MutableState tabIndex = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Created while the activity object is being constructed, before onCreate runs, like the other
     * launchers. startScan launches it with QR options, and its result goes to ResultHandler
     * variant 0.
     */
    public final ScanLauncher scanLauncher = registerForResult(new ResultHandler(this, (byte) 0), new ScanContract());
    /**
     * requestVpn launches this with the consent intent from VpnService.prepare. The outcome is
     * handled by ResultHandler variant 1.
     */
    public final ScanLauncher vpnLauncher = registerForResult(new ResultHandler(this, (byte) 1), new ResultContract((byte) 4));
    /**
     * Holds package names that uninstallNext takes from the front, one per system uninstall
     * screen.
     */
    public final ArrayDeque pendingUninstalls = new ArrayDeque();
    /**
     * uninstallNext launches this with an ACTION_DELETE intent for each queued package. The result
     * goes to ResultHandler variant 2.
     */
    public final ScanLauncher uninstallLauncher = registerForResult(new ResultHandler(this, (byte) 2), new ResultContract((byte) 4));
    /**
     * Counts how many queue runs have ended with clearingData set. uninstallNext increments it by
     * one at the end of each such run.
     */
    public final MutableState clearAttempts = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Starts the VPN service, asking for consent first if needed. VpnService.prepare returns null
     * when this app already holds consent, and then the service starts straight away. Otherwise
     * the consent message is shown and the system consent screen is launched through vpnLauncher.
     */
    public final void requestVpn() {
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            message.setValue(getString(R.string.vpn_consent));
            vpnLauncher.launch(intent);
        } else {
            startVpnService();
        }
    }

    /**
     * Takes one step through the uninstall queue. It first refreshes installedVersions, so the
     * result of the previous uninstall screen shows up before the next package is handled.
     */
    public final void uninstallNext() {
        refreshInstalledVersions();
        ArrayDeque queue = this.pendingUninstalls;
        // The isEmpty check comes first because removeFirst throws on an empty deque. ArrayDeque
        // also rejects null elements, so null here can only mean the queue is empty.
        String next = (String) (queue.isEmpty() ? null : queue.removeFirst());
        if (next != null) {
            try {
                // "package:" plus the package name is the URI form that ACTION_DELETE takes to
                // pick the app to remove.
                this.uninstallLauncher.launch(new Intent(Intent.ACTION_DELETE, Uri.parse("package:".concat(next))));
                return;
            } catch (Exception e) {
                // If the launch throws, the package is skipped by recursing. Each call removes one
                // entry, so the recursion ends when the queue is empty.
                uninstallNext();
                return;
            }
        }
        // Reached only when the queue is empty. Example: with clearingData true and clearAttempts
        // at 2, the flag is reset and clearAttempts becomes 3. With the flag false, the following
        // line clears this app's own user data instead.
        if (this.clearingData) {
            this.clearingData = false;
            MutableState attempts = this.clearAttempts;
            attempts.setValue(((Number) attempts.getValue()).intValue() + 1);
            return;
        }
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }

    /**
     * Opens the system page where the user allows this package to install apps. installApks calls
     * it when that permission is missing.
     */
    public final void openUnknownSourcesSettings() {
        startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
    }

    /**
     * Keeps installedVersions in step with catalogApps. Each listed package maps to (version
     * code, version name) or is removed when not installed. Entries for packages no longer in
     * catalogApps are left untouched.
     */
    public final void refreshInstalledVersions() {
        // Entries are written into the live state map, so each put or remove triggers
        // recomposition of the cards that read the package.
        SnapshotStateMap versions = this.installedVersions;
        for (CatalogApp app : (List<CatalogApp>) this.catalogApps.getValue()) {
            try {
                // Flag 0 asks only for the basic package info, which is enough for the version
                // fields.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(app.packageName, 0);
                // getLongVersionCode gives the full 64-bit version code. showAppItem and
                // showAppList compare it against CatalogApp.versionCode.
                Long versionCode = packageInfo.getLongVersionCode();
                String versionName = packageInfo.versionName;
                // versionName can be null in PackageInfo. It is replaced with an empty string so
                // the Pair never holds null, because showAppItem formats that value into its
                // status text.
                if (versionName == null) {
                    versionName = "";
                }
                versions.put(app.packageName, new Pair(versionCode, versionName));
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught, meaning the package is not installed.
                // Removing its entry makes the card show "not installed" and the primary button
                // offer an install.
                versions.remove(app.packageName);
            }
        }
    }

    /**
     * Returns the installed version code of packageName, or -1 on any failure. Callers test >= 0
     * to mean "installed" and compare against thresholds such as 17 or 23.
     */
    public static final long getVersionCode(MainActivity activity, String packageName) {
        try {
            return activity.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Starts one install batch for the given CatalogApp list on the activity's lifecycle scope. It
     * returns with no state change when a batch is already running or the list is empty.
     */
    public final void installApks(List apps) {
        if (installing) return;
        if (apps.isEmpty()) return;
        // If the install permission is missing, the user is sent to settings and installing stays
        // false. That way the same call can succeed after the user grants the permission and comes
        // back.
        if (!getPackageManager().canRequestPackageInstalls()) {
            openUnknownSourcesSettings();
            return;
        }
        // The flag is set before the launch, so a second tap that arrives while the job starts
        // returns early at the first check.
        installing = true;
        installError.setValue(null);
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new BatchInstallJob(apps, this, null), 3);
    }

    /**
     * Builds a list of installed tool package names in a fixed order: horus, duty, kryptos,
     * browser, arca. Example: with codex at version 16 and horus installed, horus is left out
     * because codex must be at least 17. Duty likewise needs polaris at 23 or above. The last
     * three are added whenever they are installed.
     */
    public final ArrayList findInstalledTools() {
        ArrayList tools = new ArrayList<>();
        if (getVersionCode(this, "tech.melvonex.codex") >= 17L && getVersionCode(this, "tech.melvonex.horus") >= 0L) {
            tools.add("tech.melvonex.horus");
        }
        if (getVersionCode(this, "tech.melvonex.polaris") >= 23L && getVersionCode(this, "tech.melvonex.duty") >= 0L) {
            tools.add("tech.melvonex.duty");
        }
        for (String packageName : CollectionsKt.listOf(new String[]{"tech.melvonex.kryptos", "tech.melvonex.browser", "tech.melvonex.arca"})) {
            if (getVersionCode(this, packageName) >= 0L) {
                tools.add(packageName);
            }
        }
        return tools;
    }

    /**
     * Shows the always-on VPN dialog. The boolean "vpn_permanent_propose" in the "ecran"
     * preferences records that it was offered. Without force, it appears at most once.
     */
    public final void showVpnAlwaysDialog(boolean force) {
        SharedPreferences preferences = PrefsProvider.INSTANCE.open(this, "ecran");
        if (!force && preferences.getBoolean("vpn_permanent_propose", false)) {
            return;
        }
        // The flag is written before the dialog is shown, so dismissing the dialog still keeps
        // onResume from offering it again. The negative button has a null listener, so it only
        // closes the dialog.
        preferences.edit().putBoolean("vpn_permanent_propose", true).apply();
        new AlertDialog.Builder(this).setTitle(R.string.vpn_always_title).setMessage(R.string.vpn_always_text).setPositiveButton(R.string.vpn_always_ok, new DialogClickHandler(this, (byte) 0)).setNegativeButton(R.string.login_cancel, null).show();
    }

    /**
     * Configures the scanner for QR codes only, with no beep, no orientation lock and an empty
     * prompt. The scan result arrives through scanLauncher's handler.
     */
    public final void startScan() {
        ScanOptions scanOptions = new ScanOptions().setDesiredBarcodeFormats("QR_CODE").setBeepEnabled(false).setOrientationLocked(false).setPrompt("");
        this.scanLauncher.launch(scanOptions);
    }

    /**
     * Refreshes noVpnAccount and accountName from the stored config, may replace
     * RepoUtils.repoUrl, and then starts a follow-up task.
     */
    public final void loadAccount() {
        JSONObject config = VpnConfigUtils.getResponseJson(this);
        // Written first, so getVisibleApps filters correctly as soon as the account state is
        // known.
        this.noVpnAccount.setValue(VpnConfigUtils.hasNoVpn(this));

        // The config is read a second time here. The display name prefers "personne.nom" from this
        // second read, while the "code" fallback and "depot" come from the first read.
        JSONObject freshConfig = VpnConfigUtils.getResponseJson(this);
        JSONObject person;
        String name;
        // org.json's optString returns an empty string for a missing key, so the length check is
        // what rejects a missing or empty "nom".
        if (freshConfig == null || (person = freshConfig.optJSONObject("personne")) == null
                || (name = person.optString("nom")) == null || name.length() <= 0) {
            name = null;
        }
        // Fallback order: personne.nom, then personne.code, then the vpn_off string when a config
        // exists, else null. Example: a config whose personne has {"code":"K7"} and no "nom"
        // yields "K7". With no stored config at all, the name is null.
        if (name == null) {
            JSONObject configPerson;
            if (config == null || (configPerson = config.optJSONObject("personne")) == null
                    || (name = configPerson.optString("code")) == null || name.length() <= 0) {
                name = null;
            }
            if (name == null) {
                if (config != null) {
                    name = getString(R.string.vpn_off);
                } else {
                    name = null;
                }
            }
        }
        this.accountName.setValue(name);

        if (config != null) {
            String repository = config.optString("depot");
            if (repository != null) {
                if (!StringsKt.startsWith(repository, "https://", false)) {
                    repository = null;
                }
                if (repository != null) {
                    RepoUtils.repoUrl = repository;
                }
            }
        }

        // Launched only after RepoUtils.repoUrl has been updated.
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new SuspendLambdaContinuation(this, null, (byte) 14), 3);
    }

    /**
     * Re-syncs the stored config if there is one, then starts the catalog load unless one is
     * already running or an install batch is active.
     */
    public final void refreshAccount() {
        if (VpnConfigUtils.getResponseJson(this) != null) {
            // The config sync runs before the loading checks, so it is launched even when the
            // catalog load itself is skipped.
            ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new ConfigSyncTask(false, this, null), 3);
        }
        MutableState loading = this.loading;
        // Returns while an earlier load is still marked as running, so two loads never overlap.
        if ((Boolean) loading.getValue()) {
            return;
        }
        // While an install batch runs, the startup load is postponed. loading stays false, so
        // a later call can still start it.
        if (installing) {
            return;
        }
        // Marked as loading before launching, so a second call cannot start another load.
        loading.setValue(Boolean.TRUE);
        // Clears the previous error before the new load, so the screen does not show a stale error
        // while loading.
        pendingError.setValue(null);
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new SuspendLambdaContinuation(this, null, (byte) 13), 3);
    }

    @Override
    public final void onResume() {
        // Each resume clears SharedSession.pending, launches VpnTask variant 1, and re-reads
        // install permission and installed versions. This catches changes the user made in
        // settings or in other apps while away.
        super.onResume();
        SharedSession.pending = null;
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new VpnTask(this, null, (byte) 1), 3);
        canInstallPackages.setValue(getPackageManager().canRequestPackageInstalls());
        refreshInstalledVersions();
        // True when a config is stored and the account has a VPN part.
        boolean vpnWanted = VpnConfigUtils.getResponseJson(this) != null && !VpnConfigUtils.hasNoVpn(this);
        if (vpnWanted) {
            // Passes force = false, so the dialog is shown at most once across resumes.
            showVpnAlwaysDialog(false);
        }
        if (vpnWanted) {
            VpnPermission permission = VpnPermission.instance;
            // Runs only when the system still needs consent and VpnPermission reports none for
            // this context. It returns early after requesting, so RefreshTask is not launched
            // until a later resume finds consent in place.
            if (VpnService.prepare(this) != null && !permission.hasConsent(this)) {
                requestVpn();
                return;
            }
        }
        if (vpnWanted) {
            // Launched only when a config with a VPN part is stored and consent did not need to be
            // requested during this resume.
            ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new RefreshTask(this, null, (byte) 1), 3);
        }
    }

    /**
     * Reads a link from an intent. The first rule that matches wins: config link, then connexion
     * code, then verif token, then join link. Anything that matches none of them sets the join
     * error message. Each step trims the input before using it.
     */
    public final void handleIntentUri(String link) {
        String trimmed = StringsKt.trim((CharSequence) link).toString();
        if (StringsKt.startsWith(trimmed, "azur7://config", false)) {
            if (VpnConfigUtils.getResponseJson(this) == null) {
                return;
            }
            ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new ConfigSyncTask(true, this, null), 3);
            return;
        }

        // azur7://connexion?c=<32 hex digits>
        String connectCode = null;
        Uri connectUri = null;
        try {
            connectUri = Uri.parse(StringsKt.trim((CharSequence) link).toString());
        } catch (Exception e) {
            connectUri = null;
        }
        if (connectUri != null && Intrinsics.areEqual(connectUri.getScheme(), "azur7") && Intrinsics.areEqual(connectUri.getHost(), "connexion")) {
            String code = connectUri.getQueryParameter("c");
            // matches() checks the whole string, so the code must be exactly 32 characters from
            // 0-9 and a-f.
            if (code != null && Pattern.compile("[0-9a-f]{32}").matcher(code).matches()) {
                connectCode = code;
            }
        }
        if (connectCode != null) {
            this.connectToken.setValue(connectCode);
            return;
        }

        // https://.../verif.php?t=<32 hex digits>
        String verifCode = null;
        Uri verifUri = null;
        try {
            verifUri = Uri.parse(StringsKt.trim((CharSequence) link).toString());
        } catch (Exception e) {
            verifUri = null;
        }
        // Any https host is accepted, as long as the path ends in "/verif.php" and "t" is exactly
        // 32 lowercase hex digits. A 40-digit "t" on that path fails here and is tried again as a
        // join token below.
        if (verifUri != null && Intrinsics.areEqual(verifUri.getScheme(), "https")) {
            String path = verifUri.getPath();
            if (path != null && path.endsWith("/verif.php")) {
                String code = verifUri.getQueryParameter("t");
                if (code != null && Pattern.compile("[0-9a-f]{32}").matcher(code).matches()) {
                    verifCode = code;
                }
            }
        }
        if (verifCode != null) {
            this.verifToken.setValue(verifCode);
            return;
        }

        // Join link: a 40 hex digit token "t" and the server taken from the https host or from "s"
        Pair join = null;
        try {
            Uri uri = Uri.parse(StringsKt.trim((CharSequence) link).toString());
            String token = uri.getQueryParameter("t");
            // Join tokens need exactly 40 lowercase hex digits, so they can never be confused with
            // the 32-digit codes above.
            if (token != null && Pattern.compile("[0-9a-f]{40}").matcher(token).matches()) {
                String scheme = uri.getScheme();
                String server = null;
                // For https links, the server is rebuilt from the host alone, so any port or path
                // in the link is dropped.
                if ("https".equals(scheme)) {
                    String host = uri.getHost();
                    if (host != null) {
                        server = "https://".concat(host);
                    }
                } else if ("azur7".equals(scheme)) {
                    String serverParam = uri.getQueryParameter("s");
                    if (serverParam != null && StringsKt.startsWith(serverParam, "https://", false)) {
                        server = StringsKt.trimEnd(serverParam, '/');
                    }
                }
                if (server != null) {
                    join = new Pair(server, token);
                }
            }
        } catch (Exception e) {
            join = null;
        }
        if (join == null) {
            // Reached for any link that no rule accepted, including a token with no usable server.
            this.message.setValue(getString(R.string.join_error, "QR ?"));
            return;
        }
        this.message.setValue(getString(R.string.join_wait));
        // JoinTask receives the (server, token) Pair after the wait message is shown.
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new JoinTask(this, join, null, (byte) 4), 3);
    }

    /**
     * Launches VpnTask variant 0. requestVpn calls it once VpnService.prepare reports that consent
     * already exists.
     */
    public final void startVpnService() {
        ActivityHelper.launch(LifecycleAndListUtil.lifecycleScope(this), null, new VpnTask(this, null, (byte) 0), 3);
    }

    /**
     * Returns the catalog apps to display. When noVpnAccount is true, only the package
     * "tech.melvonex.app" and this store's own package are kept, in catalog order. Otherwise the
     * current catalog list object is returned as it is.
     */
    public final List getVisibleApps() {
        boolean noVpn = (Boolean) noVpnAccount.getValue();
        MutableState apps = this.catalogApps;
        if (noVpn) {
            // Only the main app and this store are listed in this mode
            ArrayList list = new ArrayList<>();
            for (Object item : (Iterable) apps.getValue()) {
                CatalogApp app = (CatalogApp) item;
                if (!app.packageName.equals("tech.melvonex.app") && !app.packageName.equals(getPackageName())) {
                    continue;
                }
                list.add(item);
            }
            return list;
        }
        return (List) apps.getValue();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent can switch to tab 1 in the same way onCreate does. Unlike onCreate, this
        // path does not reload the account or refresh the catalog.
        if (Intrinsics.areEqual(intent.getStringExtra("onglet"), "reseaux")) {
            this.tabIndex.setValue(1);
        }
        String dataString = intent.getDataString();
        if (dataString != null) {
            handleIntentUri(dataString);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The context is wrapped before the base class attaches it, so resources that this
        // activity reads, including getString results, come from the wrapped context.
        super.attachBaseContext(ActivityHelper.wrapContext(context));
    }

    /**
     * Draws one catalog card with the icon, name, description, version status, and either download
     * progress or action buttons. dirty gives each parameter a two-bit slot: app sets 4 or 2 and
     * the activity sets 32 or 16, depending on whether the composer saw a change. Example: with
     * neither changed and no bits from the caller, dirty & 0x13 is 18, so the body may be skipped
     * and the previous output reused.
     */
    public final void showAppItem(CatalogApp app, Composer composer, int changed) {
        composer.startRestartGroup(-1685017167);
        int dirty = changed | (composer.changed(app) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            String packageName = app.packageName;
            String versionName = app.versionName;
            long versionCode = app.versionCode;
            Pair installed = (Pair) this.installedVersions.get(packageName);
            SnapshotStateMap downloads = this.downloadStates;
            DownloadState download = (DownloadState) downloads.get(packageName);
            String status;
            // Status rule: no entry means "not installed", with the catalog version name. An
            // installed code lower than the catalog code means "update available", with both
            // names. Anything else means "up to date". Example: installed 5 and catalog 6 gives
            // update available.
            if (installed == null) {
                // Each branch uses its own replace group key, so the composer keeps the branches
                // apart when the status switches between them.
                composer.startReplaceGroup(-98821626);
                status = NodeUpdater.format(R.string.not_installed, new Object[]{versionName}, composer);
                composer.endReplaceGroup();
            } else {
                Object installedName = installed.getSecond();
                if (((Number) installed.getFirst()).longValue() < versionCode) {
                    composer.startReplaceGroup(-98818373);
                    status = NodeUpdater.format(R.string.update_available, new Object[]{installedName, versionName}, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-98815354);
                    status = NodeUpdater.format(R.string.up_to_date, new Object[]{installedName}, composer);
                    composer.endReplaceGroup();
                }
            }
            // Uses the same rule as the status text. The color is secondaryText when not
            // installed, updateColor when the installed code is lower, and okColor otherwise.
            long statusColor = installed == null ? AppTheme.secondaryText : ((Number) installed.getFirst()).longValue() < versionCode ? AppTheme.updateColor : AppTheme.okColor;
            FillElement fillMaxWidth = SizeSpec.fillWidth;
            ShapeSet shapes = AppTheme.shapes;
            UiModifier background = UiParts.background(fillMaxWidth, AppTheme.cardColor, shapes.cardShape);
            long borderColor = AppTheme.borderColor;
            CornerShape cardShape = shapes.cardShape;
            SolidColor border = new SolidColor(borderColor);
            // Modifier order here is background, then a 1 dp border on the card shape, then 10 dp
            // padding, so the padding sits inside the border.
            UiModifier cardModifier = PaddingUtil.all(background.then(new BorderElement(1.0F, border, cardShape)), 10.0F);
            ColumnArrangement top = Arrangements.top;
            ColumnAlign start = ComposeDefaults.columnStart;
            ColumnPolicy columnPolicy = ColumnLayouts.policy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, cardModifier);
            // The usual node pattern: create the layout node on first composition or reuse it on
            // recomposition, then apply the measure policy, composition locals, key hash and
            // modifier. Every startReusableNode must be matched by an endNode.
            composer.startReusableNode();
            NodeFactory factory = ContentHost.nodeFactory;
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ComposeDefaults.setPolicy;
            NodeUpdater.set(composer, columnPolicy, setPolicy);
            NodeSetter setLocals = ComposeDefaults.setLocals;
            NodeUpdater.set(composer, locals, setLocals);
            NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
            NodeUpdater.set(composer, keyHash, setKeyHash);
            NodeUpdater.flush(composer);
            NodeSetter setModifier = ComposeDefaults.setModifier;
            NodeUpdater.set(composer, materialized, setModifier);
            RowAlign centerVertically = ComposeDefaults.rowCenter;
            RowPolicy rowPolicy = BoxUtil.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            EmptyModifier modifierBase = EmptyModifier.empty;
            UiModifier rowModifier = LayoutUtils.materialize(composer, modifierBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, setPolicy);
            NodeUpdater.set(composer, rowLocals, setLocals);
            InlineHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, rowModifier, setModifier);
            // Icons may arrive later than the card. Until then, a 48 dp box filled with the border
            // color takes its place, so the row layout does not shift.
            Bitmap bitmap = (Bitmap) this.icons.get(packageName);
            if (bitmap != null) {
                composer.startReplaceGroup(74982548);
                ImageUtil.image(new ImageBitmapWrap(bitmap), SizeSpec.size(modifierBase, 48.0F), composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(74986841);
                BoxUtil.box(UiParts.background(SizeSpec.size(modifierBase, 48.0F), borderColor, shapes.iconShape), composer, 0);
                composer.endReplaceGroup();
            }
            SpacerUtil.spacer(composer, SizeSpec.width(modifierBase, 10.0F));
            // Weight 1 lets the text column take all the width left after the 48 dp icon and the
            // 10 dp spacer.
            UiModifier textModifier = RowScopes.weight(1.0F);
            ColumnPolicy textPolicy = ColumnLayouts.policy(top, start, composer, 0);
            int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
            UiModifier textMaterialized = LayoutUtils.materialize(composer, textModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, textPolicy, setPolicy);
            NodeUpdater.set(composer, textLocals, setLocals);
            InlineHelpers.applyKeyHash(textKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, textMaterialized, setModifier);
            String name = app.name;
            CompositionLocal paletteKey = ThemeLocals.palette;
            TextUtil.text(name, null, ((ThemePalette) composer.consume(paletteKey)).contentColor, SpUtil.sp(17), TextWeight.strong, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440,
                    0, 262058);
            String description = app.description;
            long secondaryText = AppTheme.secondaryText;
            TextUtil.text(description, null, secondaryText, SpUtil.sp(12), null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 24576, 24960, 241642);
            TextUtil.text(status, null, statusColor, SpUtil.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // The two endNode calls close the text column and then the icon row. The outer card
            // column stays open for the progress or button row.
            composer.endNode();
            composer.endNode();
            SpacerUtil.spacer(composer, SizeSpec.height(modifierBase, 8.0F));
            boolean downloading = download instanceof DownloadingState;
            Object empty = Composer.Companion.getEmpty();
            if (downloading) {
                composer.startReplaceGroup(-1960580810);
                Object[] args = new Object[1];
                DownloadingState progressState = (DownloadingState) download;
                // The progress fraction is scaled to a whole percent by truncation. For example,
                // 0.456 becomes 45.
                args[0] = (int) (progressState.progress * 100.0F);
                String label = NodeUpdater.format(R.string.downloading, args, composer);
                long accent = AppTheme.accentColor;
                TextUtil.text(label, null, accent, SpUtil.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                // The remembered progress provider is rebuilt whenever a different
                // DownloadingState instance arrives. Otherwise it is reused across recompositions.
                boolean stateChanged = composer.changedInstance(download);
                Object progress = composer.rememberedValue();
                if (stateChanged || progress == empty) {
                    progress = new ContinuationParams(progressState, (byte) 25);
                    composer.updateRememberedValue(progress);
                }
                ProgressUtil.linear((Function0) progress, PaddingUtil.sides(fillMaxWidth, 0.0F, 4.0F, 0.0F, 13), accent, 0L, 0, 0.0F, null, composer, 48);
                composer.endReplaceGroup();
            } else if (Intrinsics.areEqual(download, InstallingState.instance)) {
                composer.startReplaceGroup(-1960239624);
                String label = NodeUpdater.string(R.string.installing, composer);
                long accent = AppTheme.accentColor;
                TextUtil.text(label, null, accent, SpUtil.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                ProgressUtil.linearIndeterminate(PaddingUtil.sides(fillMaxWidth, 0.0F, 4.0F, 0.0F, 13), accent, 0L, 0, 0.0F, composer, 6);
                composer.endReplaceGroup();
            } else {
                // Any state that is neither downloading, installing nor absent ends composition
                // with NoWhenBranchMatchedException, so a new DownloadState kind needs a branch
                // here.
                if (download != null) {
                    composer.startReplaceGroup(-1864360438);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(-1864339620);
                RowPolicy actionsPolicy = BoxUtil.rowPolicy(new SpacedArrangement(8.0F, new SpacingLambda((byte) 3)), centerVertically, composer, 54);
                int actionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                UiModifier actionsModifier = LayoutUtils.materialize(composer, modifierBase);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, actionsPolicy, setPolicy);
                NodeUpdater.set(composer, actionsLocals, setLocals);
                InlineHelpers.applyKeyHash(actionsKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, actionsModifier, setModifier);
                long sizeBytes = app.sizeBytes;
                String sizeLabel;
                // Sizes are shown in mebibytes. For example, 5,242,880 bytes divided by 1,048,576
                // gives 5.0. A size of zero or less gives an empty label.
                if (sizeBytes <= 0L) {
                    sizeLabel = "";
                } else {
                    sizeLabel = getString(R.string.size_mb, Double.valueOf(sizeBytes / 1.048576E06));
                }
                // The size label has weight 1, which pushes the buttons to the end of the row.
                TextUtil.text(sizeLabel, RowScopes.weight(1.0F), secondaryText, SpUtil.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                // The outlined button appears only for installed packages other than this store.
                // It is disabled while an install batch is running.
                if (installed != null && !packageName.equals(getPackageName())) {
                    composer.startReplaceGroup(2113439061);
                    CornerShape shape = shapes.cardShape;
                    boolean enabled = !installing;
                    // (dirty & 0xe) == 4 means the app parameter changed. In that case, or when
                    // the activity changed, the click action is rebuilt so it captures the current
                    // app.
                    boolean invalid = composer.changedInstance(this) | (dirty & 0xe) == 4;
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new AppButtonAction(this, app, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonUtil.outlined((Function0) onClick, null, enabled, shape, null, null, null, StoreLabels.secondaryActionContent, composer, 805306368, 498);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2113613963);
                    composer.endReplaceGroup();
                }
                // The filled button is hidden when the installed version is at least the catalog
                // version. Otherwise it is shown for a missing or older package, with its label
                // chosen from the installed Pair.
                if (installed != null && ((Number) installed.getFirst()).longValue() >= versionCode) {
                    composer.startReplaceGroup(2114126827);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2113728973);
                    CornerShape shape = shapes.cardShape;
                    // The button is enabled only when no package at all has a download state, so
                    // only one download or install is shown at a time across the list.
                    boolean enabled = downloads.isEmpty();
                    ColorPair colors = ButtonDefaults.colors((ThemePalette) composer.consume(paletteKey));
                    boolean invalid = composer.changedInstance(this) | (dirty & 0xe) == 4;
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new AppButtonAction(this, app, (byte) 1);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonUtil.filled((Function0) onClick, null, enabled, shape, colors, null, null, null,
                            UiParts.composableLambda(-143117611, new UpdateButtonLabel(installed, (byte) 3), composer), composer, 805306368, 482);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a restart action that re-runs this card with the same app and changed
            // flags when state read in it is invalidated.
            scope.updateScope(new CardRestartLambda((byte) 15, changed, this, app));
        }
    }

    /**
     * Shows the verify dialog while verifToken is set and the connect dialog while connectToken is
     * set, so both can be open together. It then draws the main scaffold.
     */
    public final void showLinkDialogs(int changed, Composer composer) {
        composer.startRestartGroup(-279326910);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            String verif = (String) this.verifToken.getValue();
            Object empty = Composer.Companion.getEmpty();
            if (verif == null) {
                // The null branch opens an empty replace group with its own key, so the slot
                // layout stays stable when the token appears or clears.
                composer.startReplaceGroup(-2076252684);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2076252683);
                // The dismiss action is cached in the composer and rebuilt only when the activity
                // instance changes.
                boolean invalid = composer.changedInstance(this);
                Object onDismiss = composer.rememberedValue();
                if (invalid || onDismiss == empty) {
                    onDismiss = new ActivityAction(this, (byte) 17);
                    composer.updateRememberedValue(onDismiss);
                }
                AppUtil.dialog((Function0) onDismiss, UiParts.composableLambda(1027909304, new TokenLambda(this, verif, (byte) 2), composer), null,
                        UiParts.composableLambda(-1372724106, new ActivityComposable(this, (byte) 15), composer), StoreLabels.verifyDialogHeader,
                        UiParts.composableLambda(1468776723, new ActivityComposable(this, (byte) 0), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            String connect = (String) this.connectToken.getValue();
            if (connect == null) {
                composer.startReplaceGroup(-2075381584);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2075381583);
                boolean invalid = composer.changedInstance(this);
                Object onDismiss = composer.rememberedValue();
                if (invalid || onDismiss == empty) {
                    onDismiss = new ActivityAction(this, (byte) 0);
                    composer.updateRememberedValue(onDismiss);
                }
                AppUtil.dialog((Function0) onDismiss, UiParts.composableLambda(-965011807, new TokenLambda(this, connect, (byte) 0), composer), null,
                        UiParts.composableLambda(-1576280865, new ActivityComposable(this, (byte) 2), composer), StoreLabels.connectDialogHeader,
                        UiParts.composableLambda(1801782844, new ActivityComposable(this, (byte) 3), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            FillElement fillMaxSize = SizeSpec.fillSize;
            // The scaffold background comes from the theme palette read through a composition
            // local, so it follows theme changes.
            long backgroundColor = ((ThemePalette) composer.consume(ThemeLocals.palette)).backgroundColor;
            ScreenLayout.scaffold(fillMaxSize, UiParts.composableLambda(186563070, new ActivityComposable(this, (byte) 4), composer), null, null, null, 0, backgroundColor, 0L, null,
                    UiParts.composableLambda(-698338349, new ScaffoldContent(this, (byte) 0), composer), composer, 805306422);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivityComposable(this, changed, (byte) 14));
        }
    }

    /**
     * Draws a centered column with the notice text, a 16 dp gap and a filled button. dirty uses 4
     * or 2 for text and 32 or 16 for the activity, so skipping is possible only when both are
     * reported unchanged.
     */
    public final void showNotice(String text, Composer composer, int changed) {
        composer.startRestartGroup(247665755);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            UiModifier modifier = PaddingUtil.all(SizeSpec.fillSize, 24.0F);
            ColumnPolicy policy = ColumnLayouts.policy(Arrangements.center, ComposeDefaults.columnCenter, composer, 54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
            NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            // dirty & 0xe passes text's change bits on to the text call's first parameter slot.
            // Where the text is unchanged, the text composable can skip as well.
            TextUtil.text(text, null, AppTheme.noticeColor, SpUtil.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x6000, 0,
                    262122);
            SpacerUtil.spacer(composer, SizeSpec.height(EmptyModifier.empty, 16.0F));
            boolean invalid = composer.changedInstance(this);
            Object onClick = composer.rememberedValue();
            // The click action is cached and rebuilt only when the activity instance changes.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new ActivityAction(this, (byte) 6);
                composer.updateRememberedValue(onClick);
            }
            ButtonUtil.filled((Function0) onClick, null, false, AppTheme.shapes.cardShape, null, null, null, null, StoreLabels.noticeButtonContent, composer, 805306368, 502);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TokenLambda(this, text, changed));
        }
    }

    /**
     * Draws a full-width bordered row with colored text followed by caller-supplied content. dirty
     * uses 4 or 2 for color and 32 or 16 for text. content gets no check here, so its bits come
     * only from the caller's changed value.
     */
    public final void showActionRow(long color, String text, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-512245736);
        int dirty = changed | (composer.changed(color) ? 4 : 2) | (composer.changed(text) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            UiModifier fillMaxWidth = SizeSpec.fillWidth;
            CornerShape shape = AppTheme.shapes.cardShape;
            SolidColor border = new SolidColor(color);
            // The border uses the same color as the text, and 12 dp by 8 dp padding sits inside
            // it.
            UiModifier modifier = PaddingUtil.symmetric(fillMaxWidth.then(new BorderElement(1.0F, border, shape)), 12.0F, 8.0F);
            RowAlign centerVertically = ComposeDefaults.rowCenter;
            RowPolicy policy = BoxUtil.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
            NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            // The shift moves text's change bits into the first slot and color's bits into the
            // third slot of the text call. Example: text changed sets 32 in dirty, which becomes 4
            // after shifting right by 3.
            TextUtil.text(text, new WeightModifier(1.0F, true), color, SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    0xe & dirty >> 3 | 0x6000 | dirty << 6 & 0x380, 0, 262120);
            // content runs inside the row after the text. Because the text has weight 1, the
            // content ends up at the trailing edge.
            content.invoke(composer, Integer.valueOf(6));
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionRowRestart(this, color, text, content, changed));
        }
    }

    /**
     * Draws the lazy list of apps that need action. The layout counts as compact when the screen
     * is under 520 dp tall. For example, 480 dp gives 8 dp spacing between items, while 600 dp
     * gives 12 dp.
     */
    public final void showAppList(int changed, Composer composer) {
        composer.startRestartGroup(1069797308);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        boolean compact = false;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (((Configuration) composer.consume(AndroidLocals.configuration)).screenHeightDp < 520) {
                compact = true;
            }
            Iterable visibleApps = getVisibleApps();
            // Apps that are missing or have a newer version in the catalog
            ArrayList pendingApps = new ArrayList<>();
            for (Object item : visibleApps) {
                CatalogApp app = (CatalogApp) item;
                Pair installed = (Pair) this.installedVersions.get(app.packageName);
                if (installed == null || ((Number) installed.getFirst()).longValue() < app.versionCode) {
                    pendingApps.add(item);
                }
            }
            UiModifier modifier = InsetsUtil.insets(SizeSpec.fillSize);
            Insets padding = new Insets(12.0F, 12.0F, 12.0F, 12.0F);
            float spacing = compact ? 8.0F : 12.0F;
            SpacedArrangement arrangement = new SpacedArrangement(spacing, new SpacingLambda((byte) 3));
            // The list content builder is rebuilt when the activity, the compact flag or the
            // pending list instance changes.
            boolean invalid = composer.changedInstance(this) | composer.changed(compact) | composer.changedInstance(pendingApps);
            Object content = composer.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                content = new AppListContent(this, compact, pendingApps);
                composer.updateRememberedValue(content);
            }
            LifecycleAndListUtil.lazyColumn(384, 490, null, null, arrangement, null, composer, null, modifier, padding, (Function1) content, false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivityComposable(this, changed, (byte) 6));
        }
    }

    /**
     * Draws a scrolling column with one clickable card for each of three fixed tools, and each
     * card opens that tool's activity class. Compact spacing follows the same 520 dp height rule
     * as showAppList.
     */
    public final void showToolGrid(int changed, Composer composer) {
        composer.startRestartGroup(-287900763);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean compact;
            if (((Configuration) composer.consume(AndroidLocals.configuration)).screenHeightDp < 520) {
                compact = true;
            } else {
                compact = false;
            }
            // Modifier order is insets, then vertical scroll, then 12 dp padding, so the padding
            // scrolls together with the content.
            UiModifier modifier = PaddingUtil.all(LayoutUtils.verticalScroll(InsetsUtil.insets(SizeSpec.fillSize), LayoutUtils.rememberScroll(composer)), 12.0F);
            float spacing = compact ? 8.0F : 12.0F;
            ColumnPolicy policy = ColumnLayouts.policy(new SpacedArrangement(spacing, new SpacingLambda((byte) 3)), ComposeDefaults.columnStart, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
            NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            // The cards' remembered click actions are stored by position inside this group. The
            // fixed three-item list keeps each slot tied to the same tool on every recomposition.
            composer.startReplaceGroup(-648148903);
            for (ToolEntry tool : CollectionsKt.listOf(new ToolEntry[]{
                    new ToolEntry(R.drawable.kryptos_ic_launcher_foreground, "KRYPTOS", R.string.tool_kryptos, tech.melvonex.kryptos.app.MainActivity.class),
                    new ToolEntry(R.drawable.browser_ic_launcher_foreground, "BROWSER", R.string.tool_browser, Accueil.class),
                    new ToolEntry(R.drawable.arca_ic_launcher_foreground, "ARCA", R.string.tool_arca, tech.melvonex.arca.app.MainActivity.class)})) {
                int iconRes = tool.iconRes;
                String label = tool.label;
                int descriptionRes = tool.descriptionRes;
                Class activityClass = tool.activityClass;
                CornerShape shape = AppTheme.shapes.toolShape;
                FillElement fillMaxWidth = SizeSpec.fillWidth;
                // The click action is rebuilt only if the activity or that tool's class changes,
                // so each card keeps its own cached action.
                boolean invalid = composer.changedInstance(this) | composer.changedInstance(activityClass);
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = new ClassAction(this, activityClass, (byte) 21);
                    composer.updateRememberedValue(onClick);
                }
                ActivityHelper.clickableCard((Function0) onClick, fillMaxWidth, false, shape, null, null,
                        UiParts.composableLambda(-657150453, new ToolCardContent(compact, iconRes, label, descriptionRes), composer), composer, 100663344);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivityComposable(this, changed, (byte) 8));
        }
    }

    /**
     * Shows a centered spinner, a 16 dp gap and the loading string. This composable takes no
     * inputs other than the activity, and only the low bit of changed is passed to shouldExecute.
     */
    public final void showLoading(int changed, Composer composer) {
        composer.startRestartGroup(851394120);
        int skipFlag = changed & 1;
        if (composer.shouldExecute(skipFlag != 0, skipFlag)) {
            FillElement fillMaxSize = SizeSpec.fillSize;
            ColumnPolicy policy = ColumnLayouts.policy(Arrangements.center, ComposeDefaults.columnCenter, composer, 54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = LayoutUtils.materialize(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
            NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, materialized, ComposeDefaults.setModifier);
            ProgressUtil.indicator(null, AppTheme.accentColor, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
            SpacerUtil.spacer(composer, SizeSpec.height(EmptyModifier.empty, 16.0F));
            // The text color comes from the palette composition local, so the label follows the
            // current theme.
            TextUtil.text(NodeUpdater.string(R.string.loading, composer), null, ((ThemePalette) composer.consume(ThemeLocals.palette)).contentColor, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 0, 0, 262138);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActivityComposable(this, changed, (byte) 7));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The launch intent can also pick tab 1 through "onglet" = "reseaux", the same way
        // onNewIntent does.
        super.onCreate(bundle);
        // Order matters here. Content is set first, then loadAccount stores RepoUtils.repoUrl and
        // account state before any link in the launch intent is handled, and refreshAccount runs
        // last.
        ContentSetter.setContent(this, new ComposableLambdaImpl(788332243, true, new ActivityComposable(this, (byte) 1)));
        Intent intent = getIntent();
        // getIntent can be null here, so the extra is read only when an intent exists.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("onglet") : null, "reseaux")) {
            this.tabIndex.setValue(1);
        }
        loadAccount();
        Intent launch = getIntent();
        if (launch != null) {
            String dataString = launch.getDataString();
            if (dataString != null) {
                // Any link is handled after loadAccount, so the config check in handleIntentUri
                // sees the stored config and the repository address it set.
                handleIntentUri(dataString);
            }
        }
        // Called last, so a running install batch or an earlier load can still stop the catalog
        // load through the guards in refreshAccount.
        refreshAccount();
    }
}
