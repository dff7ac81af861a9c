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

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import tech.melvonex.browser.app.Accueil;
import tech.melvonex.store.R;

import unnamed.DownloadState;
import unnamed.ActivityLaunchAction;
import unnamed.ButtonColorSet;
import unnamed.WeightModifier;
import unnamed.CornerShape;
import unnamed.DialogClickHandler;
import unnamed.CoroutineUtils;
import unnamed.TextComposables;
import unnamed.ContinuationParams;
import unnamed.NamedKey;
import unnamed.FontWeight;
import unnamed.BorderElement;
import unnamed.ButtonStyles;
import unnamed.UpdateButtonLabel;
import unnamed.ModifierSupport;
import unnamed.ScreenLayout;
import unnamed.ActivityComposable;
import unnamed.JoinTask;
import unnamed.LocalKey;
import unnamed.ChannelFactory;
import unnamed.IntTransform;
import unnamed.PaddingModifiers;
import unnamed.ActivityAction;
import unnamed.CloseUtils;
import unnamed.Images;
import unnamed.TokenLambda;
import unnamed.SuspendLambdaContinuation;
import unnamed.ClassAction;
import unnamed.Logger2;
import unnamed.ProgressIndicators;
import unnamed.AppTheme;
import unnamed.NodeFactory;
import unnamed.PrefsProvider;
import unnamed.ResultContract;
import unnamed.CatalogApp;
import unnamed.ScaffoldContent;
import unnamed.BaseModifier;
import unnamed.SharedSession;
import unnamed.TextUnits;
import unnamed.ReflectionUtils;
import unnamed.ThemePalette;
import unnamed.SizeModifiers;
import unnamed.ToolEntry;
import unnamed.NoItems;
import unnamed.ShapeElement;
import unnamed.StringUtils;
import unnamed.ActivityHelper;
import unnamed.Rows;
import unnamed.ThemeLocals;
import unnamed.ResultHandler;
import unnamed.ConfigSyncTask;
import unnamed.Callback;
import unnamed.RowPolicy;
import unnamed.ContentHost;
import unnamed.PlatformLocals;
import unnamed.RowScopes;
import unnamed.StateMap;
import unnamed.AppListContent;
import unnamed.ResultLauncher;
import unnamed.RecomposeAction;
import unnamed.MutableState2;
import unnamed.HorizontalAlign;
import unnamed.ComposeSupport;
import unnamed.RefreshTask;
import unnamed.VerticalArrangement;
import unnamed.RestartScope;
import unnamed.VerticalAlign;
import unnamed.FontMath;
import unnamed.VpnTask;
import unnamed.Lists;
import unnamed.VpnPermission;
import unnamed.Boxes;
import unnamed.ComposableBlock;
import unnamed.ShapeSet;
import unnamed.LocalMap;
import unnamed.SpacedArrangement;
import unnamed.ListUtils;
import unnamed.ToolCardContent;
import unnamed.NumberParser;
import unnamed.Columns;
import unnamed.BatchInstallJob;
import unnamed.VpnConfigUtils;
import unnamed.Sentinels;
import unnamed.ItemQueue;
import unnamed.ColumnPolicy;
import unnamed.RepositoryConfig;
import unnamed.PathResolver;
import unnamed.Composer;
import unnamed.SizeValue;
import unnamed.AppButtonAction;
import unnamed.Insets;
import unnamed.MutableStateKt;
import unnamed.BaseActivity;
import unnamed.LayoutRefs;
import unnamed.InstallingState;
import unnamed.ContentSetter;
import unnamed.NodeSetter;
import unnamed.DownloadingState;
import unnamed.BitmapImage;
import unnamed.Spacers;
import unnamed.KeyHashes;

public final class MainActivity extends BaseActivity {

    public static final int $stable = 0;

    /**
     * installing is set by installApks and checked by refreshAccount and the card buttons.
     * clearingData is consumed by uninstallNext.
     */
    public boolean installing;
    public boolean stateFlag;
    public boolean clearingData;

    // Field order matches the order in which states and result launchers are registered
    public final MutableState2 installedApps = MutableStateKt.mutableStateOf(NoItems.instance);
    public final MutableState2 startupDone = MutableStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableState2 pendingError = MutableStateKt.mutableStateOf(null);
    public final MutableState2 installError = MutableStateKt.mutableStateOf(null);
    public final StateMap downloadStates = new StateMap();
    public final StateMap icons = new StateMap();
    public final StateMap installedVersions = new StateMap();
    public final MutableState2 canInstallPackages = MutableStateKt.mutableStateOf(Boolean.TRUE);
    public final MutableState2 vpnActive = MutableStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableState2 screenState = MutableStateKt.mutableStateOf(NoItems.instance);
    public final MutableState2 accountName = MutableStateKt.mutableStateOf(null);
    public final MutableState2 flag = MutableStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableState2 verifToken = MutableStateKt.mutableStateOf(null);
    public final MutableState2 connectToken = MutableStateKt.mutableStateOf(null);
    public final MutableState2 busy = MutableStateKt.mutableStateOf(Boolean.FALSE);
    public final MutableState2 message = MutableStateKt.mutableStateOf(null);
    public final MutableState2 tabIndex = MutableStateKt.mutableStateOf(0);
    /**
     * The launchers are field initializers, so they are registered while the activity is
     * constructed, before onCreate.
     */
    public final ResultLauncher scanLauncher = registerForResult(new ResultHandler(this, (byte) 0), new ScanContract());
    public final ResultLauncher vpnLauncher = registerForResult(new ResultHandler(this, (byte) 1), new ResultContract((byte) 4));
    public final ItemQueue pendingUninstalls = new ItemQueue();
    public final ResultLauncher uninstallLauncher = registerForResult(new ResultHandler(this, (byte) 2), new ResultContract((byte) 4));
    public final MutableState2 clearAttempts = MutableStateKt.mutableStateOf(0);

    public final void requestVpn() {
        // prepare returns null when this app already holds VPN consent, and then the service
        // starts at once. Otherwise the system consent screen is launched, with a message
        // explaining why.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            message.setValue(getString(R.string.vpn_consent));
            vpnLauncher.launch(intent);
        } else {
            startVpnService();
        }
    }

    public final void uninstallNext() {
        // Versions are re-read first so the shown state reflects any package removed since the
        // last read.
        refreshInstalledVersions();
        ItemQueue queue = this.pendingUninstalls;
        // An empty queue yields null, which falls through to the end-of-queue handling below.
        String next = (String) (queue.isEmpty() ? null : queue.removeFirst());
        if (next != null) {
            try {
                this.uninstallLauncher.launch(new Intent("android.intent.action.DELETE", Uri.parse("package:".concat(next))));
                return;
            } catch (Exception e) {
                // A package whose uninstall screen cannot be launched is skipped and the next one
                // is tried. Each call removes one entry, so the recursion stops after at most as
                // many calls as there are queued packages.
                uninstallNext();
                return;
            }
        }
        // One drained queue consumes the flag. That pass only increases clearAttempts instead of
        // wiping data. The next drained queue wipes unless the flag has been set again.
        if (this.clearingData) {
            this.clearingData = false;
            MutableState2 attempts = this.clearAttempts;
            attempts.setValue(((Number) attempts.getValue()).intValue() + 1);
            return;
        }
        // Reached only when the uninstall queue is empty and no clearingData pass is pending.
        // clearApplicationUserData wipes this app's own data and ends its process, so nothing
        // after this call can be relied on.
        Object systemService = getSystemService("activity");
        ((ActivityManager) systemService).clearApplicationUserData();
    }

    public final void openUnknownSourcesSettings() {
        startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + getPackageName())));
    }

    /**
     * Keeps installedVersions in step with installedApps. Each listed package maps to (version
     * code, version name) or is removed when not installed. Entries for packages no longer in
     * installedApps are left untouched.
     */
    public final void refreshInstalledVersions() {
        StateMap versions = this.installedVersions;
        for (CatalogApp app : (List<CatalogApp>) this.installedApps.getValue()) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(app.packageName, 0);
                String packageName = app.packageName;
                Long versionCode = packageInfo.getLongVersionCode();
                String versionName = packageInfo.versionName;
                if (versionName == null) {
                    // An empty string keeps the pair's second value non-null for the status text.
                    versionName = "";
                }
                versions.put(packageName, new NamedKey(versionCode, versionName));
            } catch (PackageManager.NameNotFoundException e) {
                versions.remove(app.packageName);
            }
        }
    }

    /**
     * Returns -1 when the package is missing or any lookup error occurs, so callers test ">= 0" to
     * mean "installed".
     */
    public static final long getVersionCode(MainActivity activity, String packageName) {
        try {
            return activity.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Ignores calls while a batch is running or when the list is empty.
     */
    public final void installApks(List list) {
        if (installing) return;
        if (list.isEmpty()) return;
        // Without install permission nothing starts. The user is sent to the settings screen and
        // the install has to be requested again after granting.
        if (!getPackageManager().canRequestPackageInstalls()) {
            openUnknownSourcesSettings();
            return;
        }
        // Set before launching so the guard above blocks a parallel batch. installError is cleared
        // so an earlier failure is not shown for this batch.
        installing = true;
        installError.setValue(null);
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new BatchInstallJob(list, this, null), 3);
    }

    /**
     * horus is listed only when codex has version code 17 or higher and horus is installed. duty
     * likewise needs polaris at 23 or higher. The last three are listed whenever installed, and
     * the result keeps the order of these checks.
     */
    public final ArrayList findInstalledTools() {
        ArrayList list = new ArrayList<>();
        if (getVersionCode(this, "tech.melvonex.codex") >= 17L && getVersionCode(this, "tech.melvonex.horus") >= 0L) {
            list.add("tech.melvonex.horus");
        }
        if (getVersionCode(this, "tech.melvonex.polaris") >= 23L && getVersionCode(this, "tech.melvonex.duty") >= 0L) {
            list.add("tech.melvonex.duty");
        }
        for (String packageName : (List<String>) Lists.listOf(new String[]{"tech.melvonex.kryptos", "tech.melvonex.browser", "tech.melvonex.arca"})) {
            if (getVersionCode(this, packageName) >= 0L) {
                list.add(packageName);
            }
        }
        return list;
    }

    public final void showVpnAlwaysDialog(boolean force) {
        SharedPreferences preferences = PrefsProvider.instance.preferences(this, "ecran");
        if (!force && preferences.getBoolean("vpn_permanent_propose", false)) {
            return;
        }
        // Recorded before the dialog is shown, so it counts as proposed however it is closed.
        preferences.edit().putBoolean("vpn_permanent_propose", true).apply();
        new AlertDialog.Builder(this).setTitle(R.string.vpn_always_title).setMessage(R.string.vpn_always_text).setPositiveButton(R.string.vpn_always_ok, new DialogClickHandler(this, (byte) 0)).setNegativeButton(R.string.login_cancel, null).show();
    }

    public final void startScan() {
        // Restricted to QR codes. An empty prompt replaces the scanner's default text.
        ScanOptions scanOptions = new ScanOptions().setDesiredBarcodeFormats("QR_CODE").setBeepEnabled(false).setOrientationLocked(false).setPrompt("");
        this.scanLauncher.launch(scanOptions);
    }

    /**
     * Display name rule: personne.nom from a second read of the config, else personne.code from
     * the first read, else the vpn_off text when a config exists, else null.
     */
    public final void loadAccount() {
        JSONObject config = VpnConfigUtils.readConfig(this);
        this.vpnActive.setValue(VpnConfigUtils.isVpnActive(this));

        MutableState2 nameState = this.accountName;
        JSONObject freshConfig = VpnConfigUtils.readConfig(this);
        JSONObject person;
        String name;
        // optString returns an empty string for a missing key, so the length test, not the null
        // test, is what detects absence.
        if (freshConfig == null || (person = freshConfig.optJSONObject("personne")) == null
                || (name = person.optString("nom")) == null || name.length() <= 0) {
            name = null;
        }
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
        nameState.setValue(name);

        if (config != null) {
            String repository = config.optString("depot");
            if (repository != null) {
                if (!NumberParser.startsWith(repository, "https://", false)) {
                    repository = null;
                }
                if (repository != null) {
                    RepositoryConfig.baseUrl = repository;
                }
            }
        }

        // Launched only after baseUrl has been updated.
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new SuspendLambdaContinuation(this, null, (byte) 14), 3);
    }

    /**
     * The config sync runs on every call when a config is stored. The startup load below runs at
     * most once per activity instance.
     */
    public final void refreshAccount() {
        if (VpnConfigUtils.readConfig(this) != null) {
            ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new ConfigSyncTask(false, this, null), 3);
        }
        MutableState2 startup = this.startupDone;
        if ((Boolean) startup.getValue()) {
            return;
        }
        // While an install batch runs, the startup load is postponed. startupDone stays false, so
        // a later call can still start it.
        if (installing) {
            return;
        }
        // Marked done before launching, so a second call cannot start another load.
        startup.setValue(Boolean.TRUE);
        pendingError.setValue(null);
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new SuspendLambdaContinuation(this, null, (byte) 13), 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedSession.pending = null;
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new VpnTask(this, null, (byte) 1), 3);
        // Re-read on every resume because the user may return from the unknown-sources screen
        // opened by openUnknownSourcesSettings.
        canInstallPackages.setValue(getPackageManager().canRequestPackageInstalls());
        refreshInstalledVersions();
        // Despite the name, this is true only when a config is stored and the VPN is not active.
        boolean vpnConfigExists = VpnConfigUtils.readConfig(this) != null && !VpnConfigUtils.isVpnActive(this);
        if (vpnConfigExists) {
            // Shown at most once unless forced, because showVpnAlwaysDialog records that it has
            // proposed it.
            showVpnAlwaysDialog(false);
        }
        if (vpnConfigExists) {
            VpnPermission permission = VpnPermission.instance;
            // prepare returns null once VPN consent is held. When consent is missing and none is
            // recorded, the consent flow starts and this resume skips the refresh below.
            if (VpnService.prepare(this) != null && !permission.hasConsent(this)) {
                requestVpn();
                return;
            }
        }
        if (vpnConfigExists) {
            ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new RefreshTask(this, null, (byte) 1), 3);
        }
    }

    /**
     * Link types are tried in a fixed order: config refresh, connect code, verification link, then
     * join link. The first match wins and later parsers never see the string. A string that none
     * of them accepts ends with the join error message.
     */
    public final void handleIntentUri(String str) {
        String trimmed = StringUtils.trim(str).toString();
        // Prefix match on the trimmed string. When no config is stored, the link is dropped
        // without any message.
        if (NumberParser.startsWith(trimmed, "azur7://config", false)) {
            if (VpnConfigUtils.readConfig(this) == null) {
                return;
            }
            ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new ConfigSyncTask(true, this, null), 3);
            return;
        }

        // azur7://connexion?c=<32 hex digits>
        String connectCode = null;
        Uri connectUri = null;
        try {
            connectUri = Uri.parse(StringUtils.trim(str).toString());
        } catch (Exception e) {
            connectUri = null;
        }
        if (connectUri != null && FontMath.areEqual(connectUri.getScheme(), "azur7") && FontMath.areEqual(connectUri.getHost(), "connexion")) {
            String code = connectUri.getQueryParameter("c");
            // matches() requires the whole value to be exactly 32 lowercase hex digits. Uppercase
            // digits or surrounding text are rejected and fall through to the later parsers.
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
            verifUri = Uri.parse(StringUtils.trim(str).toString());
        } catch (Exception e) {
            verifUri = null;
        }
        if (verifUri != null && FontMath.areEqual(verifUri.getScheme(), "https")) {
            String path = verifUri.getPath();
            // Only the end of the path is checked, so any https host with a path ending in
            // /verif.php is accepted.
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
        NamedKey join = null;
        try {
            Uri uri = Uri.parse(StringUtils.trim(str).toString());
            String token = uri.getQueryParameter("t");
            // Join tokens need 40 digits, not the 32 used by connect and verif tokens. A verif.php
            // link whose t has 40 digits is therefore read here as a join link.
            if (token != null && Pattern.compile("[0-9a-f]{40}").matcher(token).matches()) {
                String scheme = uri.getScheme();
                String server = null;
                if ("https".equals(scheme)) {
                    // getHost excludes port, path and query, so the server keeps only the scheme
                    // and host name.
                    String host = uri.getHost();
                    if (host != null) {
                        server = "https://".concat(host);
                    }
                } else if ("azur7".equals(scheme)) {
                    String serverParam = uri.getQueryParameter("s");
                    if (serverParam != null && NumberParser.startsWith(serverParam, "https://", false)) {
                        server = StringUtils.trimEnd(serverParam, '/');
                    }
                }
                if (server != null) {
                    join = new NamedKey(server, token);
                }
            }
        } catch (Exception e) {
            // Any parse failure counts as an unusable link.
            join = null;
        }
        MutableState2 messageState = this.message;
        if (join == null) {
            // The detail is always "QR ?", whatever the reason the link was rejected.
            messageState.setValue(getString(R.string.join_error, "QR ?"));
            return;
        }
        // The waiting text is set before JoinTask is launched.
        messageState.setValue(getString(R.string.join_wait));
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new JoinTask(this, join, null, (byte) 4), 3);
    }

    public final void startVpnService() {
        ActivityHelper.launch(IntTransform.lifecycleScope(this), null, new VpnTask(this, null, (byte) 0), 3);
    }

    public final List getVisibleApps() {
        boolean active = (Boolean) vpnActive.getValue();
        MutableState2 apps = this.installedApps;
        if (active) {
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
        // Returns the state's own list, not a copy.
        return (List) apps.getValue();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same tab rule as in onCreate. The data URI is handled for every new intent, so a link
        // sent again is processed again.
        if (FontMath.areEqual(intent.getStringExtra("onglet"), "reseaux")) {
            this.tabIndex.setValue(1);
        }
        String dataString = intent.getDataString();
        if (dataString != null) {
            handleIntentUri(dataString);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(ActivityHelper.localizedContext(context));
    }

    /**
     * One catalog card: icon, name, description, install status, then either progress or the
     * action buttons. Status, colour and buttons all compare the installed version code with the
     * catalog one.
     */
    public final void showAppItem(CatalogApp app, Composer composer, int changed) {
        composer.X(-1685017167);
        int dirty = changed | (composer.f(app) ? 4 : 2) | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            String packageName = app.packageName;
            String versionName = app.versionName;
            long versionCode = app.versionCode;
            NamedKey installed = (NamedKey) this.installedVersions.get(packageName);
            StateMap downloads = this.downloadStates;
            DownloadState download = (DownloadState) downloads.get(packageName);
            String status;
            if (installed == null) {
                composer.W(-98821626);
                status = ListUtils.stringResourceFormat(R.string.not_installed, new Object[]{versionName}, composer);
                composer.p(false);
            } else {
                Object installedName = installed.second;
                // Compared by version code only. An installed code equal to or above the catalog
                // one counts as up to date, even if the version names differ.
                if (((Number) installed.first).longValue() < versionCode) {
                    composer.W(-98818373);
                    status = ListUtils.stringResourceFormat(R.string.update_available, new Object[]{installedName, versionName}, composer);
                    composer.p(false);
                } else {
                    composer.W(-98815354);
                    status = ListUtils.stringResourceFormat(R.string.up_to_date, new Object[]{installedName}, composer);
                    composer.p(false);
                }
            }
            // Uses the same three-way comparison as the status text above, so keep the two in
            // sync.
            long statusColor = installed == null ? AppTheme.secondaryText : ((Number) installed.first).longValue() < versionCode ? AppTheme.updateColor : AppTheme.okColor;
            ShapeElement fillMaxWidth = SizeModifiers.fillMaxWidth;
            long cardColor = AppTheme.cardColor;
            ShapeSet shapes = AppTheme.shapes;
            Callback background = ComposeSupport.background(fillMaxWidth, cardColor, shapes.cardShape);
            long borderColor = AppTheme.borderColor;
            CornerShape cardShape = shapes.cardShape;
            SizeValue border = new SizeValue(borderColor);
            Callback cardModifier = PaddingModifiers.paddingAll(background.then(new BorderElement(1.0F, border, cardShape)), 10.0F);
            VerticalArrangement top = ReflectionUtils.top;
            HorizontalAlign start = LayoutRefs.startHorizontally;
            ColumnPolicy columnPolicy = Columns.measurePolicy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            LocalMap locals = composer.l();
            Callback materialized = ModifierSupport.materialize(composer, cardModifier);
            composer.Z();
            boolean inserting = composer.S;
            NodeFactory factory = ContentHost.nodeFactory;
            if (inserting) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            NodeSetter setPolicy = LayoutRefs.setMeasurePolicy;
            ListUtils.set(composer, columnPolicy, setPolicy);
            NodeSetter setLocals = LayoutRefs.setLocalMap;
            ListUtils.set(composer, locals, setLocals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = LayoutRefs.setKeyHash;
            ListUtils.set(composer, keyHashValue, setKeyHash);
            ListUtils.syncNode(composer);
            NodeSetter setModifier = LayoutRefs.setModifier;
            ListUtils.set(composer, materialized, setModifier);
            VerticalAlign centerVertically = LayoutRefs.centerVertically;
            RowPolicy rowPolicy = Rows.measurePolicy(ReflectionUtils.start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            LocalMap rowLocals = composer.l();
            BaseModifier modifierBase = BaseModifier.instance;
            Callback rowModifier = ModifierSupport.materialize(composer, modifierBase);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, rowPolicy, setPolicy);
            ListUtils.set(composer, rowLocals, setLocals);
            KeyHashes.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ListUtils.set(composer, rowModifier, setModifier);
            // Without a loaded icon, a box of the same 48 size is drawn, so the row keeps its
            // layout.
            Bitmap bitmap = (Bitmap) this.icons.get(packageName);
            if (bitmap != null) {
                composer.W(74982548);
                Images.image(new BitmapImage(bitmap), SizeModifiers.size(modifierBase, 48.0F), composer);
                composer.p(false);
            } else {
                composer.W(74986841);
                Boxes.box(ComposeSupport.background(SizeModifiers.size(modifierBase, 48.0F), borderColor, shapes.iconShape), composer, 0);
                composer.p(false);
            }
            Spacers.spacer(composer, SizeModifiers.width(modifierBase, 10.0F));
            Callback textModifier = RowScopes.weight(1.0F);
            ColumnPolicy textPolicy = Columns.measurePolicy(top, start, composer, 0);
            int textKeyHash = Long.hashCode(composer.T);
            LocalMap textLocals = composer.l();
            Callback textMaterialized = ModifierSupport.materialize(composer, textModifier);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, textPolicy, setPolicy);
            ListUtils.set(composer, textLocals, setLocals);
            KeyHashes.applyKeyHash(textKeyHash, composer, setKeyHash, composer);
            ListUtils.set(composer, textMaterialized, setModifier);
            String name = app.name;
            LocalKey paletteKey = ThemeLocals.palette;
            TextComposables.text(name, null, ((ThemePalette) composer.j(paletteKey)).contentColor, TextUnits.sp(17), FontWeight.h, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440,
                    0, 262058);
            String description = app.description;
            long secondaryText = AppTheme.secondaryText;
            TextComposables.text(description, null, secondaryText, TextUnits.sp(12), null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 24576, 24960, 241642);
            TextComposables.text(status, null, statusColor, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.p(true);
            composer.p(true);
            Spacers.spacer(composer, SizeModifiers.height(modifierBase, 8.0F));
            boolean downloading = download instanceof DownloadingState;
            PathResolver empty = Sentinels.empty;
            if (downloading) {
                composer.W(-1960580810);
                Object[] args = new Object[1];
                DownloadingState progressState = (DownloadingState) download;
                // progress is a fraction from 0 to 1, truncated to a whole percent; for example
                // 0.456 gives 45.
                args[0] = (int) (progressState.progress * 100.0F);
                String label = ListUtils.stringResourceFormat(R.string.downloading, args, composer);
                long accent = AppTheme.accentColor;
                TextComposables.text(label, null, accent, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                boolean stateChanged = composer.h(download);
                Object progress = composer.L();
                if (stateChanged || progress == empty) {
                    progress = new ContinuationParams(progressState, (byte) 25);
                    composer.f0(progress);
                }
                ProgressIndicators.linearProgress((Function0) progress, PaddingModifiers.paddingEdges(fillMaxWidth, 0.0F, 4.0F, 0.0F, 13), accent, 0L, 0, 0.0F, null, composer, 48);
                composer.p(false);
            } else if (FontMath.areEqual(download, InstallingState.instance)) {
                composer.W(-1960239624);
                String label = ListUtils.stringResource(R.string.installing, composer);
                long accent = AppTheme.accentColor;
                TextComposables.text(label, null, accent, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                ProgressIndicators.linearIndeterminate(PaddingModifiers.paddingEdges(fillMaxWidth, 0.0F, 4.0F, 0.0F, 13), accent, 0L, 0, 0.0F, composer, 6);
                composer.p(false);
            } else {
                if (download != null) {
                    composer.W(-1864360438);
                    composer.p(false);
                    Logger2.noWhenBranch();
                    return;
                }
                composer.W(-1864339620);
                RowPolicy actionsPolicy = Rows.measurePolicy(new SpacedArrangement(8.0F, new CoroutineUtils((byte) 3)), centerVertically, composer, 54);
                int actionsKeyHash = Long.hashCode(composer.T);
                LocalMap actionsLocals = composer.l();
                Callback actionsModifier = ModifierSupport.materialize(composer, modifierBase);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.i0();
                }
                ListUtils.set(composer, actionsPolicy, setPolicy);
                ListUtils.set(composer, actionsLocals, setLocals);
                KeyHashes.applyKeyHash(actionsKeyHash, composer, setKeyHash, composer);
                ListUtils.set(composer, actionsModifier, setModifier);
                long sizeBytes = app.sizeBytes;
                String sizeLabel;
                if (sizeBytes <= 0L) {
                    sizeLabel = "";
                } else {
                    // Divides by 1,048,576 bytes per MiB, so 5,242,880 bytes gives 5.0. A zero or
                    // negative size shows no label.
                    sizeLabel = getString(R.string.size_mb, Double.valueOf(sizeBytes / 1.048576E06));
                }
                long fontSize = TextUnits.sp(12);
                TextComposables.text(sizeLabel, RowScopes.weight(1.0F), secondaryText, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                // Not offered for packages that are not installed, nor for this app itself.
                if (installed != null && !packageName.equals(getPackageName())) {
                    composer.W(2113439061);
                    CornerShape shape = shapes.cardShape;
                    boolean enabled = !installing;
                    // The handler is rebuilt when the activity or the app argument changed.
                    // Otherwise the remembered one is reused.
                    boolean invalid = composer.h(this) | (dirty & 0xe) == 4;
                    Object onClick = composer.L();
                    if (invalid || onClick == empty) {
                        onClick = new AppButtonAction(this, app, (byte) 0);
                        composer.f0(onClick);
                    }
                    CloseUtils.secondaryButton((Function0) onClick, null, enabled, shape, null, null, null, FontMath.secondaryActionContent, composer, 805306368, 498);
                    composer.p(false);
                } else {
                    composer.W(2113613963);
                    composer.p(false);
                }
                // Hidden once the installed version code reaches the catalog one, so it shows only
                // for missing or outdated apps.
                if (installed != null && ((Number) installed.first).longValue() >= versionCode) {
                    composer.W(2114126827);
                    composer.p(false);
                } else {
                    composer.W(2113728973);
                    CornerShape shape = shapes.cardShape;
                    // Disabled while any package has an entry in downloadStates.
                    boolean enabled = downloads.isEmpty();
                    ButtonColorSet colors = ButtonStyles.colors((ThemePalette) composer.j(paletteKey));
                    boolean invalid = composer.h(this) | (dirty & 0xe) == 4;
                    Object onClick = composer.L();
                    if (invalid || onClick == empty) {
                        onClick = new AppButtonAction(this, app, (byte) 1);
                        composer.f0(onClick);
                    }
                    CloseUtils.primaryButton((Function0) onClick, null, enabled, shape, colors, null, null, null,
                            ComposeSupport.composableLambda(-143117611, new UpdateButtonLabel(installed, (byte) 3), composer), composer, 805306368, 482);
                    composer.p(false);
                }
                composer.p(true);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new RecomposeAction((byte) 15, changed, this, app);
        }
    }

    /**
     * Each dialog is shown while its token is non-null, and both can be shown at once. The
     * scaffold is drawn in every case.
     */
    public final void showLinkDialogs(int changed, Composer composer) {
        composer.X(-279326910);
        int dirty = changed | (composer.h(this) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            String verif = (String) this.verifToken.getValue();
            PathResolver empty = Sentinels.empty;
            if (verif == null) {
                composer.W(-2076252684);
                composer.p(false);
            } else {
                composer.W(-2076252683);
                boolean invalid = composer.h(this);
                Object onDismiss = composer.L();
                if (invalid || onDismiss == empty) {
                    onDismiss = new ActivityAction(this, (byte) 17);
                    composer.f0(onDismiss);
                }
                FontMath.alertDialog((Function0) onDismiss, ComposeSupport.composableLambda(1027909304, new TokenLambda(this, verif, (byte) 2), composer), null,
                        ComposeSupport.composableLambda(-1372724106, new ActivityComposable(this, (byte) 15), composer), FontMath.verifyDialogHeader,
                        ComposeSupport.composableLambda(1468776723, new ActivityComposable(this, (byte) 0), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                composer.p(false);
            }
            String connect = (String) this.connectToken.getValue();
            if (connect == null) {
                composer.W(-2075381584);
                composer.p(false);
            } else {
                composer.W(-2075381583);
                boolean invalid = composer.h(this);
                Object onDismiss = composer.L();
                if (invalid || onDismiss == empty) {
                    onDismiss = new ActivityAction(this, (byte) 0);
                    composer.f0(onDismiss);
                }
                FontMath.alertDialog((Function0) onDismiss, ComposeSupport.composableLambda(-965011807, new TokenLambda(this, connect, (byte) 0), composer), null,
                        ComposeSupport.composableLambda(-1576280865, new ActivityComposable(this, (byte) 2), composer), FontMath.connectDialogHeader,
                        ComposeSupport.composableLambda(1801782844, new ActivityComposable(this, (byte) 3), composer), null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                composer.p(false);
            }
            ShapeElement fillMaxSize = SizeModifiers.fillMaxSize;
            long backgroundColor = ((ThemePalette) composer.j(ThemeLocals.palette)).backgroundColor;
            ScreenLayout.scaffold(fillMaxSize, ComposeSupport.composableLambda(186563070, new ActivityComposable(this, (byte) 4), composer), null, null, null, 0, backgroundColor, 0L, null,
                    ComposeSupport.composableLambda(-698338349, new ScaffoldContent(this, (byte) 0), composer), composer, 805306422);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new ActivityComposable(this, changed, (byte) 14);
        }
    }

    public final void showNotice(String text, Composer composer, int changed) {
        composer.X(247665755);
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            Callback modifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxSize, 24.0F);
            ColumnPolicy policy = Columns.measurePolicy(ReflectionUtils.center, LayoutRefs.centerHorizontally, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            LocalMap locals = composer.l();
            Callback materialized = ModifierSupport.materialize(composer, modifier);
            composer.Z();
            if (composer.S) {
                composer.k(ContentHost.nodeFactory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, policy, LayoutRefs.setMeasurePolicy);
            ListUtils.set(composer, locals, LayoutRefs.setLocalMap);
            ListUtils.set(composer, keyHash, LayoutRefs.setKeyHash);
            ListUtils.syncNode(composer);
            ListUtils.set(composer, materialized, LayoutRefs.setModifier);
            TextComposables.text(text, null, AppTheme.noticeColor, TextUnits.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x6000, 0,
                    262122);
            Spacers.spacer(composer, SizeModifiers.height(BaseModifier.instance, 16.0F));
            boolean invalid = composer.h(this);
            Object onClick = composer.L();
            if (invalid || onClick == Sentinels.empty) {
                onClick = new ActivityAction(this, (byte) 6);
                composer.f0(onClick);
            }
            CloseUtils.primaryButton((Function0) onClick, null, false, AppTheme.shapes.cardShape, null, null, null, null, FontMath.noticeButtonContent, composer, 805306368, 502);
            composer.p(true);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new TokenLambda(this, text, changed);
        }
    }

    /**
     * A row bordered in the given colour: the text takes the remaining width and the content
     * follows at the end.
     */
    public final void showActionRow(long color, String text, ComposableBlock content, Composer composer, int changed) {
        composer.X(-512245736);
        int dirty = changed | (composer.e(color) ? 4 : 2) | (composer.f(text) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            Callback fillMaxWidth = SizeModifiers.fillMaxWidth;
            CornerShape shape = AppTheme.shapes.cardShape;
            SizeValue border = new SizeValue(color);
            Callback modifier = PaddingModifiers.paddingSymmetric(fillMaxWidth.then(new BorderElement(1.0F, border, shape)), 12.0F, 8.0F);
            VerticalAlign centerVertically = LayoutRefs.centerVertically;
            RowPolicy policy = Rows.measurePolicy(ReflectionUtils.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            LocalMap locals = composer.l();
            Callback materialized = ModifierSupport.materialize(composer, modifier);
            composer.Z();
            if (composer.S) {
                composer.k(ContentHost.nodeFactory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, policy, LayoutRefs.setMeasurePolicy);
            ListUtils.set(composer, locals, LayoutRefs.setLocalMap);
            ListUtils.set(composer, keyHash, LayoutRefs.setKeyHash);
            ListUtils.syncNode(composer);
            ListUtils.set(composer, materialized, LayoutRefs.setModifier);
            long fontSize = TextUnits.sp(14);
            TextComposables.text(text, new WeightModifier(1.0F, true), color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    0xe & dirty >> 3 | 0x6000 | dirty << 6 & 0x380, 0, 262120);
            content.invoke(composer, Integer.valueOf(6));
            composer.p(true);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new ActivityLaunchAction(this, color, text, content, changed);
        }
    }

    public final void showAppList(int changed, Composer composer) {
        composer.X(1069797308);
        int dirty = (composer.h(this) ? 4 : 2) | changed;
        boolean compact = false;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            // Screens shorter than 520 dp use the compact spacing of 8 instead of 12. showToolGrid
            // uses the same threshold.
            if (((Configuration) composer.j(PlatformLocals.configuration)).screenHeightDp < 520) {
                compact = true;
            }
            Iterable visibleApps = getVisibleApps();
            // Apps that are missing or have a newer version in the catalog
            ArrayList pendingApps = new ArrayList<>();
            for (Object item : visibleApps) {
                CatalogApp app = (CatalogApp) item;
                NamedKey installed = (NamedKey) this.installedVersions.get(app.packageName);
                // Same rule as the card's primary button: missing, or installed with a lower
                // version code.
                if (installed == null || ((Number) installed.first).longValue() < app.versionCode) {
                    pendingApps.add(item);
                }
            }
            Callback modifier = ChannelFactory.insetsPadding(SizeModifiers.fillMaxSize);
            Insets padding = new Insets(12.0F, 12.0F, 12.0F, 12.0F);
            float spacing = compact ? 8.0F : 12.0F;
            SpacedArrangement arrangement = new SpacedArrangement(spacing, new CoroutineUtils((byte) 3));
            // The list content is rebuilt when the activity, compact or pendingApps changes.
            boolean invalid = composer.h(this) | composer.g(compact) | composer.h(pendingApps);
            Object content = composer.L();
            if (invalid || content == Sentinels.empty) {
                content = new AppListContent(this, compact, pendingApps);
                composer.f0(content);
            }
            IntTransform.lazyColumn(384, 490, null, null, arrangement, null, composer, null, modifier, padding, (Function1) content, false);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new ActivityComposable(this, changed, (byte) 6);
        }
    }

    public final void showToolGrid(int changed, Composer composer) {
        composer.X(-287900763);
        int dirty = (composer.h(this) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            boolean compact;
            if (((Configuration) composer.j(PlatformLocals.configuration)).screenHeightDp < 520) {
                compact = true;
            } else {
                compact = false;
            }
            Callback modifier = PaddingModifiers.paddingAll(ModifierSupport.verticalScroll(ChannelFactory.insetsPadding(SizeModifiers.fillMaxSize), ModifierSupport.rememberScrollState(composer)), 12.0F);
            float spacing = compact ? 8.0F : 12.0F;
            ColumnPolicy policy = Columns.measurePolicy(new SpacedArrangement(spacing, new CoroutineUtils((byte) 3)), LayoutRefs.startHorizontally, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            LocalMap locals = composer.l();
            Callback materialized = ModifierSupport.materialize(composer, modifier);
            composer.Z();
            if (composer.S) {
                composer.k(ContentHost.nodeFactory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, policy, LayoutRefs.setMeasurePolicy);
            ListUtils.set(composer, locals, LayoutRefs.setLocalMap);
            ListUtils.set(composer, keyHash, LayoutRefs.setKeyHash);
            ListUtils.syncNode(composer);
            ListUtils.set(composer, materialized, LayoutRefs.setModifier);
            composer.W(-648148903);
            // Three fixed tools in a fixed order. Each card's click handler is keyed on its
            // activity class.
            for (ToolEntry tool : (List<ToolEntry>) Lists.listOf(new ToolEntry[]{
                    new ToolEntry(R.drawable.kryptos_ic_launcher_foreground, "KRYPTOS", R.string.tool_kryptos, tech.melvonex.kryptos.app.MainActivity.class),
                    new ToolEntry(R.drawable.browser_ic_launcher_foreground, "BROWSER", R.string.tool_browser, Accueil.class),
                    new ToolEntry(R.drawable.arca_ic_launcher_foreground, "ARCA", R.string.tool_arca, tech.melvonex.arca.app.MainActivity.class)})) {
                int iconRes = tool.iconRes;
                String label = tool.label;
                int descriptionRes = tool.descriptionRes;
                Class activityClass = tool.activityClass;
                CornerShape shape = AppTheme.shapes.toolShape;
                ShapeElement fillMaxWidth = SizeModifiers.fillMaxWidth;
                boolean invalid = composer.h(this) | composer.h(activityClass);
                Object onClick = composer.L();
                if (invalid || onClick == Sentinels.empty) {
                    onClick = new ClassAction(this, activityClass, (byte) 21);
                    composer.f0(onClick);
                }
                ActivityHelper.clickableCard((Function0) onClick, fillMaxWidth, false, shape, null, null,
                        ComposeSupport.composableLambda(-657150453, new ToolCardContent(compact, iconRes, label, descriptionRes), composer), composer, 100663344);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new ActivityComposable(this, changed, (byte) 8);
        }
    }

    public final void showLoading(int changed, Composer composer) {
        composer.X(851394120);
        int skipFlag = changed & 1;
        if (composer.O(skipFlag, skipFlag != 0)) {
            ShapeElement fillMaxSize = SizeModifiers.fillMaxSize;
            ColumnPolicy policy = Columns.measurePolicy(ReflectionUtils.center, LayoutRefs.centerHorizontally, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            LocalMap locals = composer.l();
            Callback materialized = ModifierSupport.materialize(composer, fillMaxSize);
            composer.Z();
            if (composer.S) {
                composer.k(ContentHost.nodeFactory);
            } else {
                composer.i0();
            }
            ListUtils.set(composer, policy, LayoutRefs.setMeasurePolicy);
            ListUtils.set(composer, locals, LayoutRefs.setLocalMap);
            ListUtils.set(composer, keyHash, LayoutRefs.setKeyHash);
            ListUtils.syncNode(composer);
            ListUtils.set(composer, materialized, LayoutRefs.setModifier);
            ProgressIndicators.circular(null, AppTheme.accentColor, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
            Spacers.spacer(composer, SizeModifiers.height(BaseModifier.instance, 16.0F));
            TextComposables.text(ListUtils.stringResource(R.string.loading, composer), null, ((ThemePalette) composer.j(ThemeLocals.palette)).contentColor, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 0, 0, 262138);
            composer.p(true);
        } else {
            composer.R();
        }
        RestartScope scope = composer.s();
        if (scope != null) {
            scope.block = new ActivityComposable(this, changed, (byte) 7);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters here. Content is set first, then loadAccount stores the base URL and
        // account state before any link in the launch intent is handled, and refreshAccount runs
        // last.
        ContentSetter.setContent(this, new ComposableBlock(788332243, true, new ActivityComposable(this, (byte) 1)));
        Intent intent = getIntent();
        // "reseaux" selects tab 1. Any other value, or none, leaves the default tab 0.
        if (FontMath.areEqual(intent != null ? intent.getStringExtra("onglet") : null, "reseaux")) {
            this.tabIndex.setValue(1);
        }
        loadAccount();
        Intent intent2 = getIntent();
        if (intent2 != null) {
            String dataString = intent2.getDataString();
            if (dataString != null) {
                handleIntentUri(dataString);
            }
        }
        refreshAccount();
    }
}
