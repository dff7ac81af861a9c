/*
 * Hosts the app's Compose screen tree. onCreate installs ScreenLambda as content, and showScreen
 * draws a top bar, a tab row and one of four panels chosen by the screen state: recipients and
 * message composition, reading of pasted or scanned text, a fetched directory of contacts, and the
 * own-key panel with its contact list. The panel state lives in snapshot fields on the activity,
 * so handleIntent and onStop can switch tabs or clear input from outside composition. stopEpoch is
 * the shared reset signal, and panels rebuild their epoch-keyed cells when it moves. showQrCode
 * turns text into one or more paged QR bitmaps for the recipients and key panels.
 */
package tech.melvonex.kryptos.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.ScanContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.pgpainless.key.OpenPgpV4Fingerprint;

import tech.melvonex.store.R;

import unnamed.ActionLambda;
import unnamed.ActivityHelper;
import unnamed.AndroidLocals;
import unnamed.AppUtil;
import unnamed.Arrangements;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.ButtonDefaults;
import unnamed.BoxUtil;
import unnamed.BusyLambda;
import unnamed.ChipLambda;
import unnamed.ButtonUtil;
import unnamed.ColorPair;
import unnamed.ColorUtil;
import unnamed.ColumnAlign;
import unnamed.ColumnArrangement;
import unnamed.ColumnLayouts;
import unnamed.ColumnPolicy;
import unnamed.ComposeDefaults;
import unnamed.ConfirmLambda;
import unnamed.Contact;
import unnamed.ContactLauncher;
import unnamed.ContentHost;
import unnamed.ContentSetter;
import unnamed.DecryptLambda;
import unnamed.DecryptResult;
import unnamed.DismissLambda;
import unnamed.SpacerUtil;
import unnamed.DpUtil;
import unnamed.EffectUtil;
import unnamed.AddContactLambda;
import unnamed.EncryptionMode;
import unnamed.FetchLambda;
import unnamed.FillElement;
import unnamed.DistinctIterator;
import unnamed.FontFamilyRef;
import unnamed.FontSource;
import unnamed.HoursLambda;
import unnamed.ImageBitmapWrap;
import unnamed.ImageUtil;
import unnamed.InlineHelpers;
import unnamed.ItemLambda;
import unnamed.KeyState;
import unnamed.LabelLambda;
import unnamed.LayoutUtils;
import unnamed.LinkLabelLambda;
import unnamed.LinkLambda;
import unnamed.MapSeq;
import unnamed.MatchValueFn;
import unnamed.FieldAndTabUtil;
import unnamed.MessageLambda;
import unnamed.MultiLambda;
import unnamed.NavigateLambda;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.PaddingUtil;
import unnamed.PageLambda;
import unnamed.PgpUtil;
import unnamed.PredicateLambda;
import unnamed.ProgressUtil;
import unnamed.FilterChipUtil;
import unnamed.ReadLambda;
import unnamed.RegexMatch;
import unnamed.RegexPattern;
import unnamed.RestartLambda;
import unnamed.ResultLambda;
import unnamed.RowAlign;
import unnamed.RowArrangement;
import unnamed.RowPolicy;
import unnamed.ScanContactLambda;
import unnamed.ScanDecryptLambda;
import unnamed.ScanLauncher;
import unnamed.ScreenLambda;
import unnamed.SelectLambda;
import unnamed.SendLambda;
import unnamed.SequenceSource;
import unnamed.ShareLambda;
import unnamed.SizeSpec;
import unnamed.EmptyModifier;
import unnamed.InsetsUtil;
import unnamed.SpUtil;
import unnamed.SpacedArrangement;
import unnamed.SpacingLambda;
import unnamed.StateLambda;
import unnamed.IdentityLambda;
import unnamed.SwitchCallback;
import unnamed.SwitchUtil;
import unnamed.TextLambda;
import unnamed.TextUtil;
import unnamed.TextWeight;
import unnamed.ThreadStarter;
import unnamed.UiModifier;
import unnamed.UiParts;
import unnamed.WeightModifier;

public final class MainActivity extends BaseActivity {
    public static final int stableFlags;
    /**
     * showRecipients reads this field and clears it the first time it creates its selection list.
     * A non-null value becomes one entry of that list, so the value is taken once. Later
     * compositions that reuse the remembered list do not look at the field again, and a value set
     * afterwards waits until a new selection list is created.
     */
    public String pendingText;
    /**
     * Index of the visible panel, read by showScreen: 0 is recipients, 1 is signature, 2 is
     * directory, and any other value is the key panel. handleIntent sets it to 1. Because it is
     * snapshot state, a write from any callback recomposes showScreen, and the tab row and the
     * body move together.
     */
    public final MutableIntState screen = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Counter read by showScreen only to subscribe to it. showRecipients and showDirectory pass it
     * to composer.changed, so their remembered recipient list and directory entries are reloaded
     * when it moves, for example from 0 to 1.
     */
    public final MutableIntState contactsVersion = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Text received through an ACTION_SEND intent, or null. showSignature seeds its input field
     * from it when that cell is created, and also passes it as the key argument of the effect that
     * runs ReadLambda. onStop sets it back to null when it counts a stop.
     */
    public final MutableState sharedText = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableIntState stopEpoch = SnapshotIntStateKt.mutableIntStateOf(0); // incremente a chaque arret pour reinitialiser les saisies
    public boolean skipNextStop; // le prochain arret ne reinitialise rien

    static {
        stableFlags = 0;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context goes through ActivityHelper.wrapContext before the framework attaches
        // it, so resources and services that are looked up later through this activity use the
        // wrapped context.
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // interdit la capture d'ecran et l'apercu
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // handleIntent runs before setContent, so text shared at launch is already in sharedText
        // and screen is already 1 when the first composition reads them. There is no tab switch
        // after the first frame.
        handleIntent(getIntent());
        // The root content is a restartable composable lambda wrapping ScreenLambda. Its numeric
        // key identifies the group in the slot table and has to stay stable across compositions.
        ContentSetter.setContent(this, new ComposableLambdaImpl(-692741766, true, new ScreenLambda(this, (byte) 0)));
        // ThreadStarter runs on a plain thread that starts after the content is set, so onCreate
        // does not block on it. Nothing in this class waits for that thread or joins it.
        new Thread(new ThreadStarter(this, (byte) 0)).start();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity takes the same path as the launch intent, so
        // sharing into an open app replaces sharedText and switches to panel 1. This method does
        // not call setIntent, so getIntent() keeps returning the launch intent.
        handleIntent(intent);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // a l'arret, les saisies en cours et le texte partage sont oublies
        if (!isChangingConfigurations() && !skipNextStop) {
            stopEpoch.setIntValue(stopEpoch.getIntValue() + 1);
            sharedText.setValue(null);
        }
        // The flag is cleared outside the if, so it exempts at most one stop. A flag that was set
        // before a configuration-change stop is used up by that stop even though the stop counted
        // nothing.
        skipNextStop = false;
    }

    /**
     * Only ACTION_SEND with a non-null EXTRA_TEXT changes state. A null intent gives a null
     * action, and areEqual(null, ACTION_SEND) is false, so nothing happens. Any other action, or a
     * send that carries no text extra, also leaves sharedText and screen as they are. The
     * short-circuit && means getStringExtra is read only after the action has matched.
     */
    public final void handleIntent(Intent intent) {
        String text;
        String action = intent != null ? intent.getAction() : null;

        if (Intrinsics.areEqual(action, Intent.ACTION_SEND) && (text = intent.getStringExtra(Intent.EXTRA_TEXT)) != null) {
            sharedText.setValue(text);
            screen.setIntValue(1);
        }
    }

    /**
     * Static helper that clears the output and status cells and sets running to TRUE before it
     * hands the work to BackgroundTask through ActivityHelper.launch on the given scope. The three
     * writes happen at once on the caller's thread, so a screen that reads those cells stops
     * showing the previous result before the task starts. BackgroundTask receives the input,
     * notice, context and all three result cells.
     */
    public static final void launchTask(CoroutineScope scope, MutableState output, MutableState status, MutableState running,
            MutableState notice, Context context, String input) {
        output.setValue(null);
        status.setValue(null);
        running.setValue(Boolean.TRUE);
        ActivityHelper.launch(scope, null, new BackgroundTask(input, notice, context, status, output, running, null), 3);
    }

    /**
     * Restartable root composable. It draws a full-size column with the top bar and the tab row,
     * then a scrollable body column that holds either the no-key prompt or the panel selected by
     * screen. dirty merges the caller's changed bits with whether this activity instance differs
     * from the last composition: 4 means changed and 2 means the same.
     */
    public final void showScreen(int changed, Composer composer) {
        composer.startRestartGroup(-216004055);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        // (dirty & 3) != 2 is false only when bit 1 is set and bit 0 is clear, that is, when the
        // activity is unchanged and the caller did not force a run. Example: changed 0 with the
        // same activity gives dirty 2, so composition may skip to the group end. A new activity
        // gives dirty 4, 4 & 3 is 0, and the body runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // lecture de la version pour recomposer quand les contacts changent
            this.contactsVersion.getIntValue();
            FillElement fillSize = SizeSpec.fillSize;
            long background = ColorUtil.background;
            UiModifier rootModifier = UiParts.background(fillSize, background, UiParts.panelShape);
            ColumnArrangement top = Arrangements.top;
            ColumnAlign columnStart = ComposeDefaults.columnStart;
            ColumnPolicy rootPolicy = ColumnLayouts.policy(top, columnStart, composer, 0);
            // Every Column and Row in this class uses the same node steps. The policy, the
            // composition locals, the key hash and the materialized modifier are computed first.
            // startReusableNode opens the node, createNode builds it on first insertion and
            // useNode reuses it on recomposition, and the setters then push only the values that
            // differ. Each opening needs exactly one matching endNode, closed in reverse order.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier rootMaterialized = LayoutUtils.materialize(composer, rootModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeFactory factory = ContentHost.nodeFactory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ComposeDefaults.setPolicy;
            NodeUpdater.set(composer, rootPolicy, setPolicy);
            NodeSetter setLocals = ComposeDefaults.setLocals;
            NodeUpdater.set(composer, locals, setLocals);
            NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
            NodeUpdater.set(composer, keyHash, setKeyHash);
            // In this form the key hash is set and flushed before the modifier. The inner nodes
            // use InlineHelpers.applyKeyHash in the same place, so in both forms the key hash is
            // applied before the modifier setter.
            NodeUpdater.flush(composer);
            NodeSetter setModifier = ComposeDefaults.setModifier;
            NodeUpdater.set(composer, rootMaterialized, setModifier);

            // The title is a literal string, not a resource, so it is not translated with the
            // other labels. The integer arguments after composer are the call's changed and
            // default bit masks, and they have to agree with the arguments actually passed.
            ColorUtil.topBar("KRYPTOS", null, null, UiParts.titleContent, composer, 3078, 6);
            // The tab row receives the current screen index as its selected tab. Its tab content
            // comes from a ScreenLambda built on this activity, so tab clicks can write screen and
            // recompose this method.
            FieldAndTabUtil.tabRow(screen.getIntValue(), null, background, ColorUtil.accent, null, null,
                    UiParts.composableLambda(1254958811, new ScreenLambda(this, (byte) 6), composer), composer, 1572864);

            // The body column fills the root and scrolls vertically with a scroll state remembered
            // in this composition. It is padded by 14 on all sides and wrapped by
            // InsetsUtil.insets. Because the scroll state is remembered here, in showScreen and
            // not in a panel, the scroll position is kept across tab switches.
            UiModifier bodyModifier = InsetsUtil.insets(
                    PaddingUtil.all(LayoutUtils.verticalScroll(fillSize, LayoutUtils.rememberScroll(composer)), 14.0F));
            ColumnPolicy bodyPolicy = ColumnLayouts.policy(top, columnStart, composer, 0);
            int bodyKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            UiModifier bodyMaterialized = LayoutUtils.materialize(composer, bodyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, bodyPolicy, setPolicy);
            NodeUpdater.set(composer, bodyLocals, setLocals);
            InlineHelpers.applyKeyHash(bodyKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, bodyMaterialized, setModifier);

            // The key prompt replaces every panel except screen 3, so the key panel stays
            // reachable before any key exists. Example: with no key, screen 0 shows the prompt and
            // screen 3 shows showKeyScreen. Screen 4 with no key also shows the prompt, while with
            // a key it falls through to showKeyScreen. loadSecretKey is called on every run of
            // this body.
            if (PgpUtil.loadSecretKey(this) == null && screen.getIntValue() != 3) {
                composer.startReplaceGroup(-1892887665);
                TextUtil.text(NodeUpdater.string(R.string.need_key, composer), null, ColorUtil.caution, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                SpacerUtil.spacer(composer, SizeSpec.height(EmptyModifier.empty, 10.0F));
                // The click callback is remembered and rebuilt only when the activity instance
                // changes or the slot is new, so recomposition does not allocate a new
                // NavigateLambda each time. The same changed-or-empty test guards each remembered
                // callback in this class.
                boolean thisChanged = composer.changedInstance(this);
                Object onClick = composer.rememberedValue();
                if (thisChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = new NavigateLambda(this, (byte) 26);
                    composer.updateRememberedValue(onClick);
                }
                ButtonUtil.filled((Function0) onClick, null, false, null, null, null, null, null, UiParts.goToKeyLabel,
                        composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                // Each branch has its own replace-group key, so when screen changes the panel that
                // is left loses its remembered state. Returning to that panel creates its cells
                // afresh, except for the values it reloads from storage or from activity fields
                // such as sharedText.
                composer.startReplaceGroup(-1892639882);
                int current = screen.getIntValue();
                if (current == 0) {
                    composer.startReplaceGroup(-615241083);
                    // dirty & 14 passes this activity's change bits (bits 1 to 3) on to the child.
                    // The child can then skip when the activity is unchanged, the same way
                    // showScreen does.
                    showRecipients(dirty & 14, composer);
                    composer.endReplaceGroup();
                } else if (current == 1) {
                    composer.startReplaceGroup(-615239997);
                    showSignature(dirty & 14, composer);
                    composer.endReplaceGroup();
                } else if (current == 2) {
                    composer.startReplaceGroup(-615238964);
                    showDirectory(dirty & 14, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-615237565);
                    showKeyScreen(dirty & 14, composer);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // The two endNode calls close the body column, then the root column, in reverse
            // order of opening.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the scope
        // re-invokes this method through a ScreenLambda that holds the original changed value, so
        // a later state write recomposes only this function and not its caller.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenLambda(this, changed, (byte) 7));
        }
    }

    /**
     * Own-key and contacts panel. With no secret key it offers name and detail fields and a create
     * button. With a key it shows the user id, the fingerprint, and buttons to show a QR code and
     * to export. Below either branch it lists saved contacts, lets the user scan or paste a key to
     * add one, and shows the phone-network switch. The cells are remembered in a fixed order,
     * because the slot table matches them by position.
     */
    public final void showKeyScreen(int changed, Composer composer) {
        NodeSetter setModifier = ComposeDefaults.setModifier;
        NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
        NodeSetter setLocals = ComposeDefaults.setLocals;
        NodeSetter setPolicy = ComposeDefaults.setPolicy;
        RowArrangement start = Arrangements.start;
        RowAlign centerVertically = ComposeDefaults.rowCenter;
        composer.startRestartGroup(1758459063);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                // The coroutine scope is remembered once. It serves as a change key for the create
                // callback and is passed into it, so the key-creation work is launched on this
                // scope.
                scopeValue = EffectUtil.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object keyValue = composer.rememberedValue();
            if (keyValue == empty) {
                // The key is loaded once, when the cell is created. After that the panel shows
                // whatever the cell holds. The cell is handed to ActionLambda together with the
                // name, detail and creating cells, so a callback that writes it updates this panel
                // without a reload.
                keyValue = SnapshotStateKt.mutableStateOf(PgpUtil.loadSecretKey(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(keyValue);
            }
            MutableState secretKey = (MutableState) keyValue;
            Object nameValue = composer.rememberedValue();
            if (nameValue == empty) {
                nameValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(nameValue);
            }
            MutableState nameField = (MutableState) nameValue;
            Object detailValue = composer.rememberedValue();
            if (detailValue == empty) {
                detailValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(detailValue);
            }
            MutableState detailField = (MutableState) detailValue;
            Object creatingValue = composer.rememberedValue();
            if (creatingValue == empty) {
                creatingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(creatingValue);
            }
            MutableState creating = (MutableState) creatingValue;
            Object showQrValue = composer.rememberedValue();
            if (showQrValue == empty) {
                showQrValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(showQrValue);
            }
            MutableState showQr = (MutableState) showQrValue;
            Object contactsValue = composer.rememberedValue();
            if (contactsValue == empty) {
                // The contact list is a snapshot list filled from storage once. The scan, add and
                // remove callbacks all receive this same list object, and the loop below reads it
                // during composition, so a change made through any of them recomposes the rows.
                SnapshotStateList list = new SnapshotStateList();
                contactsValue = list;
                list.addAll(PgpUtil.loadContacts(context));
                composer.updateRememberedValue(contactsValue);
            }
            SnapshotStateList contacts = (SnapshotStateList) contactsValue;
            Object pastedValue = composer.rememberedValue();
            if (pastedValue == empty) {
                pastedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(pastedValue);
            }
            MutableState pastedKey = (MutableState) pastedValue;
            Object errorValue = composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorValue);
            }
            // A single error cell is shared by scanning and pasting. ScanContactLambda and
            // AddContactLambda both receive it, and any non-null value is shown in the danger
            // colour under the add button until one of them writes it again.
            State contactError = (MutableState) errorValue;
            ScanContract contract = new ScanContract();
            boolean contextChanged = composer.changedInstance(context);
            Object onScanResult = composer.rememberedValue();
            // Only a change of context rebuilds the scan callback. contacts and contactError are
            // remembered cells whose identity stays fixed while this panel is composed, so
            // capturing them once is enough.
            if (contextChanged || onScanResult == empty) {
                onScanResult = new ScanContactLambda(context, contacts, contactError, (byte) 11);
                composer.updateRememberedValue(onScanResult);
            }
            // The launcher is registered during composition with the zxing ScanContract, and scan
            // results are delivered to onScanResult. The launcher is also a change key for the
            // ContactLauncher callback below, which receives it.
            ScanLauncher launcher = UiParts.rememberLauncher(contract, (Function1) onScanResult, composer, 0);
            String myKey = NodeUpdater.string(R.string.my_key, composer);
            TextWeight strong = TextWeight.strong;
            long accent = ColorUtil.accent;
            TextUtil.text(myKey, null, accent, 0L, strong, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                    262074);

            PGPSecretKeyRing keyRing = (PGPSecretKeyRing) secretKey.getValue();
            EmptyModifier emptyModifier = EmptyModifier.empty;
            FontFamilyRef mono = FontSource.mono;
            NodeFactory factory = ContentHost.nodeFactory;
            if (keyRing == null) {
                composer.startReplaceGroup(538941921);
                TextUtil.text(NodeUpdater.string(R.string.create_key_hint, composer), null, ColorUtil.muted, SpUtil.sp(13),
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                String name = (String) nameField.getValue();
                Object onName = composer.rememberedValue();
                if (onName == empty) {
                    onName = new TextLambda(nameField, (byte) 7);
                    composer.updateRememberedValue(onName);
                }
                FillElement fillWidth = SizeSpec.fillWidth;
                FieldAndTabUtil.textField(name, (Function1) onName, fillWidth, false, null, UiParts.nameFieldLabel, null, null,
                        null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                String detail = (String) detailField.getValue();
                Object onDetail = composer.rememberedValue();
                if (onDetail == empty) {
                    onDetail = new TextLambda(detailField, (byte) 8);
                    composer.updateRememberedValue(onDetail);
                }
                FieldAndTabUtil.textField(detail, (Function1) onDetail, fillWidth, false, null, UiParts.detailFieldLabel, null,
                        null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                // The create button is enabled only when the name is not blank and no creation is
                // running. A name of "  " is blank, and a creating value of TRUE also disables the
                // button. The detail field is not checked, so it may stay empty.
                boolean canCreate = !StringsKt.isBlank((String) nameField.getValue()) && !(Boolean) creating.getValue();
                UiModifier createModifier = PaddingUtil.sides(emptyModifier, 0.0F, 8.0F, 0.0F, 13);
                boolean createChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                Object onCreateKey = composer.rememberedValue();
                if (createChanged || onCreateKey == empty) {
                    // ActionLambda takes the scope, the creating flag, the context, both text
                    // cells and the key cell. It is rebuilt only when the scope or the context
                    // changes, because the cells keep their identity while the panel is composed.
                    onCreateKey = new ActionLambda(scope, creating, context, nameField, detailField, secretKey);
                    composer.updateRememberedValue(onCreateKey);
                }
                ButtonUtil.filled((Function0) onCreateKey, createModifier, canCreate, null, null, null, null, null,
                        UiParts.createKeyLabel, composer, 805306416, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(539683534);
                TextUtil.text(PgpUtil.userIdOf(keyRing), null, 0L, SpUtil.sp(15), null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 24576, 0, 262126);
                // The fingerprint is computed from the key ring with OpenPgpV4Fingerprint and
                // shown in its pretty-printed form, in the monospace font and a smaller muted
                // style, under the user id that PgpUtil extracts.
                TextUtil.text(new OpenPgpV4Fingerprint(keyRing).prettyPrint(), null, ColorUtil.muted, SpUtil.sp(11), null,
                        mono, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
                // The two key buttons sit in one row, spaced 8 apart and with 8 of top padding.
                // The toggle callback holds only showQr, so it is remembered once and never
                // rebuilt.
                SpacedArrangement spaced = new SpacedArrangement(8.0F, new SpacingLambda((byte) 3));
                UiModifier rowModifier = PaddingUtil.sides(emptyModifier, 0.0F, 8.0F, 0.0F, 13);
                RowPolicy rowPolicy = BoxUtil.rowPolicy(spaced, ComposeDefaults.rowTop, composer, 6);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                UiModifier rowMaterialized = LayoutUtils.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, rowPolicy, setPolicy);
                NodeUpdater.set(composer, locals, setLocals);
                InlineHelpers.applyKeyHash(keyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, rowMaterialized, setModifier);
                Object onToggleQr = composer.rememberedValue();
                if (onToggleQr == empty) {
                    onToggleQr = new StateLambda(showQr, (byte) 11);
                    composer.updateRememberedValue(onToggleQr);
                }
                ButtonUtil.outlined((Function0) onToggleQr, null, false, null, null, null, null, UiParts.showQrLabel,
                        composer, 805306374, 510);
                boolean exportChanged = composer.changedInstance(context) | composer.changedInstance(this);
                Object onExport = composer.rememberedValue();
                if (exportChanged || onExport == empty) {
                    // The export callback takes both the context and this activity, and it is
                    // rebuilt when either instance changes.
                    onExport = new ItemLambda(context, this, (byte) 20);
                    composer.updateRememberedValue(onExport);
                }
                ButtonUtil.outlined((Function0) onExport, null, false, null, null, null, null, UiParts.exportKeyLabel,
                        composer, 805306368, 510);
                composer.endNode();
                if ((Boolean) showQr.getValue()) {
                    composer.startReplaceGroup(1957089549);
                    // The public key is exported on every composition while the QR code is shown.
                    // A null export draws nothing, but it still opens and closes a group with its
                    // own key, so the slot layout keeps the same shape in both cases.
                    String publicKey = PgpUtil.exportPublicKey(context);
                    if (publicKey == null) {
                        composer.startReplaceGroup(540233876);
                    } else {
                        composer.startReplaceGroup(540233877);
                        // dirty << 3 & 0x70 moves this activity's bits from bits 1 to 3 up to bits
                        // 4 to 6, the slot that showQrCode uses for its receiver. Example: dirty 2
                        // (unchanged) becomes 16, so showQrCode takes that as given and skips its
                        // own instance check. The text slot stays 0, so showQrCode compares the
                        // text itself.
                        showQrCode(publicKey, composer, dirty << 3 & 0x70);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(540255019);
                }
                // The first end closes the show-QR group (or its empty counterpart), and the next
                // end closes the key-present group that was opened before the user id.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }

            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 18.0F));
            TextUtil.text(NodeUpdater.string(R.string.contacts, composer), null, accent, 0L, strong, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 1572864, 0, 262074);
            boolean scanChanged = composer.changedInstance(this) | composer.changedInstance(launcher);
            Object onScan = composer.rememberedValue();
            if (scanChanged || onScan == empty) {
                // The scan callback is rebuilt when this activity or the launcher instance
                // changes, so it always starts the launcher registered in the current composition.
                onScan = new ContactLauncher(this, launcher, (byte) 0);
                composer.updateRememberedValue(onScan);
            }
            ButtonUtil.filled((Function0) onScan, PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13), false, null,
                    null, null, null, null, UiParts.scanContactLabel, composer, 805306416, 508);

            String pasted = (String) pastedKey.getValue();
            Object onPaste = composer.rememberedValue();
            if (onPaste == empty) {
                onPaste = new TextLambda(pastedKey, (byte) 9);
                composer.updateRememberedValue(onPaste);
            }
            FillElement fillWidth = SizeSpec.fillWidth;
            FieldAndTabUtil.textField(pasted, (Function1) onPaste, fillWidth, false, null, UiParts.pasteKeyLabel, null, null, null, false, 0,
                    2, null, null, composer, 1573296, 805306368, 7864248);
            // The add button needs only non-blank pasted text. Whether the text parses as a key is
            // decided inside AddContactLambda, which reports problems through contactError.
            boolean canAdd = !StringsKt.isBlank((String) pastedKey.getValue());
            UiModifier addModifier = PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13);
            boolean addChanged = composer.changedInstance(context);
            Object onAdd = composer.rememberedValue();
            if (addChanged || onAdd == empty) {
                // AddContactLambda captures the context, the contact list, the pasted-key cell and
                // the error cell. Only a context change rebuilds it, because the three cells are
                // remembered objects.
                onAdd = new AddContactLambda(context, contacts, pastedKey, contactError, (byte) 4);
                composer.updateRememberedValue(onAdd);
            }
            ButtonUtil.outlined((Function0) onAdd, addModifier, canAdd, null, null, null, null, UiParts.addContactLabel,
                    composer, 805306416, 504);

            String error = (String) contactError.getValue();
            if (error == null) {
                composer.startReplaceGroup(541172680);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(541172681);
                TextUtil.text(error, null, ColorUtil.danger, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262138);
                composer.endReplaceGroup();
            }

            composer.startReplaceGroup(1957121674);
            // One Row per contact, each holding a weighted text column and a remove button.
            // Iterating the snapshot list here records a read, so a removal made through
            // SelectLambda invalidates this panel and the loop runs again with one row less.
            Iterator iterator = contacts.listIterator(0);
            while (iterator.hasNext()) {
                Contact contact = (Contact) iterator.next();
                UiModifier itemModifier = PaddingUtil.symmetric(SizeSpec.fillWidth, 0.0F, 6.0F, 1);
                RowPolicy itemPolicy = BoxUtil.rowPolicy(start, centerVertically, composer, 48);
                int itemKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                UiModifier itemMaterialized = LayoutUtils.materialize(composer, itemModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, itemPolicy, setPolicy);
                NodeUpdater.set(composer, itemLocals, setLocals);
                InlineHelpers.applyKeyHash(itemKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, itemMaterialized, setModifier);

                // A weight of 1 with fill set lets the text column take all the width that the
                // remove button leaves, so the button stays at the end of the row whatever the
                // name length.
                WeightModifier weightModifier = new WeightModifier(1.0F, true);
                ColumnPolicy textPolicy = ColumnLayouts.policy(Arrangements.top, ComposeDefaults.columnStart, composer, 0);
                int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                UiModifier textMaterialized = LayoutUtils.materialize(composer, weightModifier);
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

                TextUtil.text(contact.name, null, 0L, SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262126);
                TextUtil.text(contact.fingerprint, null, ColorUtil.muted, SpUtil.sp(10), null, mono, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 24576, 0, 261994);
                composer.endNode();

                boolean removeChanged = composer.changedInstance(context) | composer.changedInstance(contact);
                Object onRemove = composer.rememberedValue();
                if (removeChanged || onRemove == empty) {
                    // The remove callback is rebuilt when the context or the contact instance
                    // changes, so a row always removes the contact it displays.
                    onRemove = new SelectLambda(context, contact, contacts, (byte) 9);
                    composer.updateRememberedValue(onRemove);
                }
                ButtonUtil.plain((Function0) onRemove, null, false, null, null, null, UiParts.removeLabel, composer,
                        805306368, 510);
                composer.endNode();
            }
            composer.endReplaceGroup();

            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 18.0F));
            RowPolicy switchPolicy = BoxUtil.rowPolicy(start, centerVertically, composer, 48);
            int switchKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap switchLocals = composer.getCurrentCompositionLocalMap();
            UiModifier switchMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, switchPolicy, setPolicy);
            NodeUpdater.set(composer, switchLocals, setLocals);
            InlineHelpers.applyKeyHash(switchKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, switchMaterialized, setModifier);

            Object phoneNetworkValue = composer.rememberedValue();
            if (phoneNetworkValue == empty) {
                // The phone network switch is read from the "kryptos" preferences, private to the
                // app, and defaults to false. It is read once, then held in state.
                phoneNetworkValue = SnapshotStateKt.mutableStateOf(
                        context.getSharedPreferences("kryptos", Context.MODE_PRIVATE).getBoolean("reseau_telephone", false), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(phoneNetworkValue);
            }
            MutableState phoneNetwork = (MutableState) phoneNetworkValue;
            boolean usePhoneNetwork = (Boolean) phoneNetwork.getValue();
            boolean switchChanged = composer.changedInstance(context);
            Object onSwitch = composer.rememberedValue();
            // SwitchCallback receives the context and the state cell. The switch is drawn from the
            // cell's value, so its position follows whatever the callback writes to that cell.
            if (switchChanged || onSwitch == empty) {
                onSwitch = new SwitchCallback(context, phoneNetwork, (byte) 1);
                composer.updateRememberedValue(onSwitch);
            }
            SwitchUtil.toggle(usePhoneNetwork, (Function1) onSwitch, null, false, null, composer, 0, 124);
            SpacerUtil.spacer(composer, SizeSpec.width(emptyModifier, 8.0F));
            TextUtil.text(NodeUpdater.string(R.string.use_phone_net, composer), null, 0L, SpUtil.sp(13), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda for this panel carries the original changed value, the same
            // scheme that showScreen uses.
            restartScope.updateScope(new ScreenLambda(this, changed, (byte) 1));
        }
    }

    /**
     * Composition panel. It lists recipients with checkboxes and takes a message, a transport mode
     * and, outside CLAIR, read-once and lifetime options. It then sends through SendLambda and
     * shows the QR text once qrText is set. The selection is a list of fingerprint strings, and a
     * contact counts as checked when its fingerprint is in it.
     */
    public final void showRecipients(int changed, Composer composer) {
        NodeSetter setModifier = ComposeDefaults.setModifier;
        NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
        NodeSetter setLocals = ComposeDefaults.setLocals;
        NodeSetter setPolicy = ComposeDefaults.setPolicy;
        RowAlign rowTop = ComposeDefaults.rowTop;
        RowArrangement start = Arrangements.start;
        RowAlign centerVertically = ComposeDefaults.rowCenter;
        composer.startRestartGroup(-1063421466);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectUtil.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // composer.changed stores the version in its own slot and reports true when the
            // version differs. Example: version 0 at the first composition, then 1 after a contact
            // change. The second composition reloads listRecipients and remembers the new list,
            // which also rebuilds SendLambda, because recipients is one of its keys.
            boolean versionChanged = composer.changed(this.contactsVersion.getIntValue());
            Object recipientsValue = composer.rememberedValue();
            if (versionChanged || recipientsValue == empty) {
                recipientsValue = PgpUtil.listRecipients(context);
                composer.updateRememberedValue(recipientsValue);
            }
            List recipients = (List) recipientsValue;
            Object selectedValue = composer.rememberedValue();
            if (selectedValue == empty) {
                // The selection list is created once per life of this panel in the composition.
                // The pending value, if any, is added before the list is remembered, and the field
                // is cleared so that the value is not added twice.
                SnapshotStateList list = new SnapshotStateList();
                selectedValue = list;
                String pending = this.pendingText;
                if (pending != null) {
                    list.add(pending);
                }
                this.pendingText = null;
                composer.updateRememberedValue(selectedValue);
            }
            SnapshotStateList selected = (SnapshotStateList) selectedValue;

            // Only the message and qrText cells are keyed on the epoch, so after a counted stop
            // the typed text and the shown QR code are gone. Selection, mode, read-once, hours,
            // sending and the send error are not keyed on it and keep their values.
            boolean epochChanged = composer.changed(stopEpoch.getIntValue());
            Object messageValue = composer.rememberedValue();
            if (epochChanged || messageValue == empty) {
                messageValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(messageValue);
            }
            MutableState message = (MutableState) messageValue;
            Object modeValue = composer.rememberedValue();
            EncryptionMode clear = EncryptionMode.CLAIR;
            // New compositions start in CLAIR mode, with readOnce on and a lifetime of 24 hours.
            // 24 is one of the offered values, so one filter chip starts selected.
            if (modeValue == empty) {
                modeValue = SnapshotStateKt.mutableStateOf(clear, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(modeValue);
            }
            MutableState mode = (MutableState) modeValue;
            Object readOnceValue = composer.rememberedValue();
            if (readOnceValue == empty) {
                readOnceValue = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(readOnceValue);
            }
            MutableState readOnce = (MutableState) readOnceValue;
            Object hoursValue = composer.rememberedValue();
            if (hoursValue == empty) {
                hoursValue = SnapshotIntStateKt.mutableIntStateOf(24);
                composer.updateRememberedValue(hoursValue);
            }
            MutableIntState hours = (MutableIntState) hoursValue;
            Object sendingValue = composer.rememberedValue();
            if (sendingValue == empty) {
                sendingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(sendingValue);
            }
            MutableState sending = (MutableState) sendingValue;
            Object sendErrorValue = composer.rememberedValue();
            if (sendErrorValue == empty) {
                sendErrorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(sendErrorValue);
            }
            MutableState sendError = (MutableState) sendErrorValue;
            // A second changed check on the same epoch is needed for qrText. Each changed check
            // consumes its own slot, and dropping one would shift every remembered value below.
            boolean epochChanged2 = composer.changed(stopEpoch.getIntValue());
            Object qrValue = composer.rememberedValue();
            if (epochChanged2 || qrValue == empty) {
                qrValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(qrValue);
            }
            MutableState qrText = (MutableState) qrValue;

            String title = NodeUpdater.string(R.string.recipients, composer);
            TextWeight strong = TextWeight.strong;
            TextUtil.text(title, null, ColorUtil.accent, 0L, strong, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    1572864, 0, 262074);
            // An empty recipient list shows a hint, but the loop below still runs over zero items.
            // Both branches are closed by the one endReplaceGroup that follows.
            if (recipients.isEmpty()) {
                composer.startReplaceGroup(254216118);
                TextUtil.text(NodeUpdater.string(R.string.no_contacts, composer), null, ColorUtil.muted, SpUtil.sp(13),
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            } else {
                composer.startReplaceGroup(-709158052);
            }
            composer.endReplaceGroup();

            composer.startReplaceGroup(254219380);
            Iterator iterator = recipients.iterator();
            EmptyModifier emptyModifier = EmptyModifier.empty;
            NodeFactory factory = ContentHost.nodeFactory;
            while (iterator.hasNext()) {
                Contact contact = (Contact) iterator.next();
                FillElement fillWidth = SizeSpec.fillWidth;
                boolean contactChanged = composer.changedInstance(contact);
                Object onRowClick = composer.rememberedValue();
                if (contactChanged || onRowClick == empty) {
                    // The whole row is clickable through an ItemLambda built from the selection
                    // and the contact, and the checkbox has its own MultiLambda with the same
                    // inputs. Each is rebuilt only when the contact instance changes.
                    onRowClick = new ItemLambda(selected, contact, (byte) 22);
                    composer.updateRememberedValue(onRowClick);
                }
                UiModifier rowModifier = ActivityHelper.clickable(fillWidth, false, null, (Function0) onRowClick, 15);
                RowPolicy rowPolicy = BoxUtil.rowPolicy(start, centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                UiModifier rowMaterialized = LayoutUtils.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, rowPolicy, setPolicy);
                NodeUpdater.set(composer, rowLocals, setLocals);
                InlineHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, rowMaterialized, setModifier);

                // Selection is tested by fingerprint string, not by contact object. Example: after
                // listRecipients reloads with equal fingerprints, rows that were checked before
                // stay checked.
                boolean checked = selected.contains(contact.fingerprint);
                boolean checkChanged = composer.changedInstance(contact);
                Object onCheck = composer.rememberedValue();
                if (checkChanged || onCheck == empty) {
                    onCheck = new MultiLambda(selected, contact, (byte) 19);
                    composer.updateRememberedValue(onCheck);
                }
                EffectUtil.checkbox(checked, (Function1) onCheck, null, false, null, composer, 0);

                ColumnPolicy textPolicy = ColumnLayouts.policy(Arrangements.top, ComposeDefaults.columnStart, composer, 0);
                int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                UiModifier textMaterialized = LayoutUtils.materialize(composer, emptyModifier);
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

                TextUtil.text(contact.name, null, 0L, SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262126);
                // Only the first 14 characters of the fingerprint are shown here. A fingerprint
                // shorter than 14 is shown whole, because take does not pad.
                TextUtil.text(StringsKt.take(contact.fingerprint, 14), null, ColorUtil.muted, SpUtil.sp(11), null,
                        FontSource.mono, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
                composer.endNode();
                composer.endNode();
            }
            composer.endReplaceGroup();

            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 10.0F));
            String text = (String) message.getValue();
            // The message callback is keyed on the identity of the message and qrText cells, not
            // on their text. After an epoch change both cells are new objects, so the callback is
            // rebuilt to write into them and not into the discarded ones.
            boolean messageChanged = composer.changed(message) | composer.changed(qrText);
            Object onMessage = composer.rememberedValue();
            if (messageChanged || onMessage == empty) {
                onMessage = new MessageLambda(message, qrText, (byte) 1);
                composer.updateRememberedValue(onMessage);
            }
            FieldAndTabUtil.textField(text, (Function1) onMessage, SizeSpec.fillWidth, false, null, UiParts.messageLabel, null,
                    null, null, false, 0, 5, null, null, composer, 1573248, 805306368, 7864248);

            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 10.0F));
            String qrModeTitle = NodeUpdater.string(R.string.qr_mode, composer);
            TextUtil.text(qrModeTitle, null, ColorUtil.accent, 0L, strong, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 1572864, 0, 262074);
            RowPolicy modesPolicy = BoxUtil.rowPolicy(new SpacedArrangement(6.0F, new SpacingLambda((byte) 3)), rowTop,
                    composer, 6);
            int modesKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap modesLocals = composer.getCurrentCompositionLocalMap();
            UiModifier modesMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, modesPolicy, setPolicy);
            NodeUpdater.set(composer, modesLocals, setLocals);
            InlineHelpers.applyKeyHash(modesKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, modesMaterialized, setModifier);
            composer.startReplaceGroup(-1149471396);
            // This list sets the order of the filter chips. Each entry pairs a mode with its
            // visible label.
            for (Pair option : CollectionsKt.listOf(new Pair[]{new Pair(clear, "CLAIR"),
                    new Pair(EncryptionMode.TOR, "TOR"), new Pair(EncryptionMode.I2P, "I2P"),
                    new Pair(EncryptionMode.VPN, "VPN")})) {
                EncryptionMode optionMode = (EncryptionMode) option.getFirst();
                String optionLabel = (String) option.getSecond();
                boolean isSelected = mode.getValue() == optionMode;
                // Each chip callback is keyed by its mode's ordinal and by the qrText cell, so a
                // new qrText cell after an epoch change gives every chip a fresh callback.
                // SelectLambda receives the chip's mode, the mode cell and qrText.
                boolean optionChanged = composer.changed(optionMode.ordinal()) | composer.changed(qrText);
                Object onSelect = composer.rememberedValue();
                if (optionChanged || onSelect == empty) {
                    onSelect = new SelectLambda(optionMode, mode, qrText, (byte) 10);
                    composer.updateRememberedValue(onSelect);
                }
                FilterChipUtil.filterChip(isSelected, (Function0) onSelect,
                        UiParts.composableLambda(-1308589073, new LabelLambda(optionLabel, (byte) 0), composer), null,
                        false, null, null, null, null, composer, 384);
            }
            composer.endReplaceGroup();
            composer.endNode();

            // Ordinal 0 maps to the clear text, 1 to Tor, 2 to I2P and 3 to VPN. Any other ordinal
            // throws NoWhenBranchMatchedException before the rest of the screen is drawn, so a new
            // mode needs its own branch here.
            int ordinal = ((EncryptionMode) mode.getValue()).ordinal();
            int modeText;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        modeText = R.string.mode_vpn;
                    } else {
                        modeText = R.string.mode_i2p;
                    }
                } else {
                    modeText = R.string.mode_tor;
                }
            } else {
                modeText = R.string.mode_clear;
            }
            TextUtil.text(NodeUpdater.string(modeText, composer), null, ColorUtil.muted, SpUtil.sp(12), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);

            // The read-once switch and the lifetime chips appear only outside CLAIR. Their cells
            // are still remembered and handed to SendLambda in every mode, so values chosen
            // earlier survive a trip to CLAIR and back.
            if (mode.getValue() != clear) {
                composer.startReplaceGroup(-707752698);
                RowPolicy readOncePolicy = BoxUtil.rowPolicy(start, centerVertically, composer, 48);
                int readOnceKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap readOnceLocals = composer.getCurrentCompositionLocalMap();
                UiModifier readOnceMaterialized = LayoutUtils.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, readOncePolicy, setPolicy);
                NodeUpdater.set(composer, readOnceLocals, setLocals);
                InlineHelpers.applyKeyHash(readOnceKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, readOnceMaterialized, setModifier);
                boolean once = (Boolean) readOnce.getValue();
                Object onReadOnce = composer.rememberedValue();
                if (onReadOnce == empty) {
                    onReadOnce = new TextLambda(readOnce, (byte) 11);
                    composer.updateRememberedValue(onReadOnce);
                }
                SwitchUtil.toggle(once, (Function1) onReadOnce, null, false, null, composer, 48, 124);
                SpacerUtil.spacer(composer, SizeSpec.width(emptyModifier, 8.0F));
                TextUtil.text(NodeUpdater.string(R.string.read_once, composer), null, 0L, SpUtil.sp(13), null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                composer.endNode();

                RowPolicy hoursPolicy = BoxUtil.rowPolicy(new SpacedArrangement(6.0F, new SpacingLambda((byte) 3)), rowTop,
                        composer, 6);
                int hoursKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap hoursLocals = composer.getCurrentCompositionLocalMap();
                UiModifier hoursMaterialized = LayoutUtils.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, hoursPolicy, setPolicy);
                NodeUpdater.set(composer, hoursLocals, setLocals);
                InlineHelpers.applyKeyHash(hoursKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, hoursMaterialized, setModifier);
                composer.startReplaceGroup(-98105825);
                // The lifetime chips offer 1, 24 and 168 in that order. A chip is selected when
                // hours equals its value exactly, so a value outside these three would leave all
                // chips unselected. Each HoursLambda is keyed by its value.
                for (Number number : CollectionsKt.<Number>listOf(new Integer[]{1, 24, 168})) {
                    int value = number.intValue();
                    boolean isSelected = hours.getIntValue() == value;
                    boolean valueChanged = composer.changed(value);
                    Object onHours = composer.rememberedValue();
                    if (valueChanged || onHours == empty) {
                        onHours = new HoursLambda(value, hours);
                        composer.updateRememberedValue(onHours);
                    }
                    ComposableLambda hoursLabel = UiParts.composableLambda(-1039378520, new ChipLambda(value, (byte) 2),
                            composer);
                    FilterChipUtil.filterChip(isSelected, (Function0) onHours, hoursLabel, null, false, null, null, null, null,
                            composer, 384);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-707301028);
                composer.endReplaceGroup();
            }

            String error = (String) sendError.getValue();
            if (error == null) {
                composer.startReplaceGroup(-707281840);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-707281839);
                TextUtil.text(error, PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13), ColorUtil.danger, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                composer.endReplaceGroup();
            }
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 12.0F));
            // Sending needs a non-blank message and no send in progress. No recipient has to be
            // selected for the button to be enabled, so an empty selection reaches SendLambda.
            boolean canSend = !StringsKt.isBlank((String) message.getValue()) && !(Boolean) sending.getValue();
            UiModifier sendModifier = SizeSpec.height(SizeSpec.fillWidth, 52.0F);
            ColorPair sendColors = ButtonDefaults.colors(ColorUtil.accent, ColorUtil.background, composer);
            // SendLambda is rebuilt when the scope, qrText, context, message cell or recipients
            // list changes. The selection, mode, read-once and hours cells are remembered once per
            // panel, so capturing them at creation is enough. The button label comes from
            // BusyLambda, which reads sending.
            boolean sendChanged = composer.changedInstance(scope) | composer.changed(qrText)
                    | composer.changedInstance(context) | composer.changed(message) | composer.changedInstance(recipients);
            Object onSend = composer.rememberedValue();
            if (sendChanged || onSend == empty) {
                onSend = new SendLambda(scope, sendError, sending, context, recipients, message, selected, mode, readOnce,
                        hours, qrText);
                composer.updateRememberedValue(onSend);
            }
            ButtonUtil.filled((Function0) onSend, sendModifier, canSend, null, sendColors, null, null, null,
                    UiParts.composableLambda(-936725034, new BusyLambda(sending, (byte) 0), composer), composer,
                    805306416, 488);
            String signedNote = NodeUpdater.string(R.string.signed_note, composer);
            long muted = ColorUtil.muted;
            long noteSize = SpUtil.sp(11);
            TextUtil.text(signedNote, PaddingUtil.sides(emptyModifier, 0.0F, 4.0F, 0.0F, 13), muted, noteSize, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            // The QR block appears only once qrText is non-null. It is passed this panel's
            // activity bits, shifted the same way as in the key panel.
            String qr = (String) qrText.getValue();
            if (qr == null) {
                composer.startReplaceGroup(-705968959);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-705968958);
                SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 14.0F));
                showQrCode(qr, composer, dirty << 3 & 0x70);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenLambda(this, changed, (byte) 3));
        }
    }

    /**
     * Reading panel. It takes armored text from a field, from a shared intent or from a scan,
     * reads it through DecryptLambda, ReadLambda or ScanDecryptLambda, shows busy and error
     * states, and then shows the signer status, the text and buttons for links found in it. A
     * dialog appears while dialogText is non-null.
     */
    public final void showSignature(int changed, Composer composer) {
        composer.startRestartGroup(-680039618);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectUtil.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            boolean epochChanged = composer.changed(stopEpoch.getIntValue());
            Object keyStateValue = composer.rememberedValue();
            // keyState, the input, the scan error and the result are rebuilt on each counted stop.
            // error, busy and dialogText are remembered only once per panel, so they outlive an
            // epoch change.
            if (epochChanged || keyStateValue == empty) {
                keyStateValue = new KeyState();
                composer.updateRememberedValue(keyStateValue);
            }
            KeyState keyState = (KeyState) keyStateValue;
            // Each epoch-keyed cell needs its own changed call on the same value. Every changed
            // check uses its own slot, so merging them would misalign all the slots read after it.
            boolean epochChanged1 = composer.changed(stopEpoch.getIntValue());
            Object inputValue = composer.rememberedValue();
            if (epochChanged1 || inputValue == empty) {
                String shared = (String) sharedText.getValue();
                // The input cell takes sharedText only when it is created. Example: text shared
                // while this panel is already composed does not rewrite the field here; it reaches
                // the screen through the effect keyed on sharedText below.
                inputValue = SnapshotStateKt.mutableStateOf(shared == null ? "" : shared, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(inputValue);
            }
            MutableState input = (MutableState) inputValue;
            boolean epochChanged2 = composer.changed(stopEpoch.getIntValue());
            Object scanErrorValue = composer.rememberedValue();
            if (epochChanged2 || scanErrorValue == empty) {
                scanErrorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(scanErrorValue);
            }
            MutableState scanError = (MutableState) scanErrorValue;
            boolean epochChanged3 = composer.changed(stopEpoch.getIntValue());
            Object resultValue = composer.rememberedValue();
            if (epochChanged3 || resultValue == empty) {
                resultValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(resultValue);
            }
            MutableState result = (MutableState) resultValue;
            Object errorValue = composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorValue);
            }
            MutableState error = (MutableState) errorValue;
            Object busyValue = composer.rememberedValue();
            if (busyValue == empty) {
                busyValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(busyValue);
            }
            MutableState busy = (MutableState) busyValue;
            Object dialogValue = composer.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogValue);
            }
            MutableState dialogText = (MutableState) dialogValue;

            ScanContract contract = new ScanContract();
            // The scan callback captures many cells, and its keys include the identity of the
            // epoch-keyed cells. When they are replaced after a stop the callback is rebuilt, so
            // it writes into the current input, result and scanError.
            boolean scanChanged = composer.changedInstance(keyState) | composer.changed(scanError)
                    | composer.changedInstance(this) | composer.changed(input) | composer.changed(result)
                    | composer.changedInstance(scope) | composer.changedInstance(context);
            Object onScanResult = composer.rememberedValue();
            if (scanChanged || onScanResult == empty) {
                onScanResult = new ScanDecryptLambda(keyState, this, scanError, input, scope, error, result, busy,
                        dialogText, context);
                composer.updateRememberedValue(onScanResult);
            }
            ScanLauncher launcher = UiParts.rememberLauncher(contract, (Function1) onScanResult, composer, 0);
            String shared = (String) sharedText.getValue();
            boolean effectChanged = composer.changedInstance(this) | composer.changed(input) | composer.changed(result)
                    | composer.changedInstance(scope) | composer.changedInstance(context);
            Object effect = composer.rememberedValue();
            if (effectChanged || effect == empty) {
                effect = new ReadLambda(this, input, scope, error, result, busy, dialogText, context, null);
                composer.updateRememberedValue(effect);
            }
            // The effect receives sharedText as its key argument and ReadLambda as its body.
            // ReadLambda is rebuilt with the current input and result cells whenever those cells
            // are replaced.
            EffectUtil.launched(composer, shared, (Function2) effect);

            boolean launchChanged = composer.changedInstance(this) | composer.changedInstance(launcher);
            Object onScan = composer.rememberedValue();
            if (launchChanged || onScan == empty) {
                onScan = new ContactLauncher(this, launcher, (byte) 1);
                composer.updateRememberedValue(onScan);
            }
            FillElement fillWidth = SizeSpec.fillWidth;
            UiModifier scanModifier = SizeSpec.height(fillWidth, 52.0F);
            // The scan button is always enabled; the false passed after its modifier does not
            // depend on busy or input.
            ButtonUtil.filled((Function0) onScan, scanModifier, false, null,
                    ButtonDefaults.colors(ColorUtil.accent, ColorUtil.background, composer), null, null, null,
                    UiParts.scanLabel, composer, 805306416, 492);

            String scanMessage = (String) scanError.getValue();
            EmptyModifier emptyModifier = EmptyModifier.empty;
            if (scanMessage == null) {
                composer.startReplaceGroup(302847670);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(302847671);
                TextUtil.text(scanMessage, PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13), ColorUtil.caution, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                composer.endReplaceGroup();
            }
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 10.0F));

            String armored = (String) input.getValue();
            boolean inputChanged = composer.changed(input);
            Object onInput = composer.rememberedValue();
            if (inputChanged || onInput == empty) {
                onInput = new TextLambda(input, (byte) 10);
                composer.updateRememberedValue(onInput);
            }
            FieldAndTabUtil.textField(armored, (Function1) onInput, fillWidth, false, null, UiParts.cipherTextLabel, null, null,
                    null, false, 0, 4, null, null, composer, 1573248, 805306368, 7864248);

            // The read button needs non-blank input and no run in progress. Example: while busy is
            // TRUE the button is disabled and a progress indicator is drawn below it.
            boolean canDecrypt = !StringsKt.isBlank((String) input.getValue()) && !(Boolean) busy.getValue();
            UiModifier decryptModifier = PaddingUtil.sides(emptyModifier, 0.0F, 8.0F, 0.0F, 13);
            boolean decryptChanged = composer.changed(result) | composer.changedInstance(scope)
                    | composer.changedInstance(context) | composer.changed(input);
            Object onDecrypt = composer.rememberedValue();
            if (decryptChanged || onDecrypt == empty) {
                // DecryptLambda takes the input, scope, error, result, busy, dialogText and
                // context. Its keys list the input and result cells, so replacing them after an
                // epoch change rebuilds it.
                onDecrypt = new DecryptLambda(input, scope, error, result, busy, dialogText, context);
                composer.updateRememberedValue(onDecrypt);
            }
            ButtonUtil.outlined((Function0) onDecrypt, decryptModifier, canDecrypt, null, null, null, null,
                    UiParts.decryptLabel, composer, 805306416, 504);

            if ((Boolean) busy.getValue()) {
                composer.startReplaceGroup(-682951984);
                ProgressUtil.indicator(PaddingUtil.all(emptyModifier, 10.0F), 0L, 0.0F, 0L, 0, 0.0F, composer, 6, 62);
            } else {
                composer.startReplaceGroup(303373028);
            }
            composer.endReplaceGroup();

            String errorText = (String) error.getValue();
            if (errorText == null) {
                composer.startReplaceGroup(303392216);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(303392217);
                TextUtil.text(errorText, PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13), ColorUtil.danger, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                composer.endReplaceGroup();
            }

            DecryptResult decryptResult = (DecryptResult) result.getValue();
            if (decryptResult == null) {
                composer.startReplaceGroup(303525578);
                composer.endReplaceGroup();
            } else {
                // The result panel is drawn only for a non-null result. The signer is read once
                // here and used for both the status text and its colour.
                String signer = decryptResult.signer;
                composer.startReplaceGroup(303525579);
                SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 12.0F));
                UiModifier panelModifier = PaddingUtil.all(
                        UiParts.background(fillWidth, ColorUtil.surface, DpUtil.rounded(12.0F)), 14.0F);
                ColumnPolicy panelPolicy = ColumnLayouts.policy(Arrangements.top, ComposeDefaults.columnStart, composer, 0);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                UiModifier panelMaterialized = LayoutUtils.materialize(composer, panelModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ContentHost.nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, panelPolicy, ComposeDefaults.setPolicy);
                NodeUpdater.set(composer, locals, ComposeDefaults.setLocals);
                NodeUpdater.set(composer, keyHash, ComposeDefaults.setKeyHash);
                NodeUpdater.flush(composer);
                NodeUpdater.set(composer, panelMaterialized, ComposeDefaults.setModifier);

                String status;
                // A known signer wins, then hasSignature, then unsigned. Example: a null signer
                // with hasSignature true gives signed_unknown in the caution colour. Only a
                // non-null signer gets the positive colour.
                if (signer != null) {
                    composer.startReplaceGroup(336036307);
                    status = NodeUpdater.format(R.string.signed_by, new Object[]{signer}, composer);
                    composer.endReplaceGroup();
                } else if (decryptResult.hasSignature) {
                    composer.startReplaceGroup(336039308);
                    status = NodeUpdater.string(R.string.signed_unknown, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(336041608);
                    status = NodeUpdater.string(R.string.not_signed, composer);
                    composer.endReplaceGroup();
                }
                long statusColor = signer != null ? ColorUtil.positive : ColorUtil.caution;
                TextWeight strong = TextWeight.strong;
                TextUtil.text(status, null, statusColor, SpUtil.sp(13), strong, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597440, 0, 262058);
                SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 8.0F));
                // The decrypted text is drawn inside a selection container through ResultLambda,
                // so the user can select and copy it.
                SpacerUtil.selection(null,
                        UiParts.composableLambda(-1528801944, new ResultLambda(decryptResult, (byte) 15), composer),
                        composer, 48);

                // extraction des liens presents dans le texte dechiffre
                boolean resultChanged = composer.changed(decryptResult);
                Object linksValue = composer.rememberedValue();
                if (resultChanged || linksValue == empty) {
                    RegexPattern pattern = new RegexPattern("(exampleco://\\S+|https?://\\S+)");
                    RegexMatch matches = new RegexMatch(pattern, decryptResult.text, (byte) 1);
                    MatchValueFn nextMatch = MatchValueFn.INSTANCE;
                    LinkLambda values = new LinkLambda(matches, nextMatch, (byte) 1);
                    PredicateLambda matchText = new PredicateLambda((byte) 0);
                    MapSeq matchTexts = new MapSeq(values, matchText);
                    IdentityLambda identity = new IdentityLambda((byte) 21);
                    // DistinctIterator drops repeated link texts. Example: a text that holds the
                    // same https link twice gives one button. The branches that follow turn the
                    // result into an empty list, a one-item list or an ArrayList in match order.
                    DistinctIterator links = new DistinctIterator(new SequenceSource(matchTexts), identity);
                    if (!links.hasNext()) {
                        linksValue = CollectionsKt.emptyList();
                    } else {
                        Object first = links.next();
                        if (!links.hasNext()) {
                            linksValue = CollectionsKt.listOf(first);
                        } else {
                            ArrayList list = new ArrayList<>();
                            linksValue = list;
                            list.add(first);
                            while (links.hasNext()) {
                                list.add(links.next());
                            }
                        }
                    }
                    composer.updateRememberedValue(linksValue);
                }
                List urls = (List) linksValue;

                composer.startReplaceGroup(336060936);
                for (String url : (List<String>) urls) {
                    // The verification test is case-sensitive, because ignoreCase is false, and
                    // matches the path anywhere in the link. The flag only changes the label built
                    // by LinkLabelLambda; the click callback is the same ShareLambda for every
                    // link.
                    boolean verification = StringsKt.contains(url, "/verif.php?t=", false);
                    boolean urlChanged = composer.changedInstance(this) | composer.changed(url);
                    Object onOpen = composer.rememberedValue();
                    if (urlChanged || onOpen == empty) {
                        // Each open callback is keyed by this activity and the link text, so equal
                        // links in the same position keep their callback across recompositions.
                        onOpen = new ShareLambda(this, url, (byte) 0);
                        composer.updateRememberedValue(onOpen);
                    }
                    ButtonUtil.outlined((Function0) onOpen, PaddingUtil.sides(emptyModifier, 0.0F, 8.0F, 0.0F, 13), false,
                            null, null, null, null,
                            UiParts.composableLambda(1488114713, new LinkLabelLambda(verification, (byte) 1), composer),
                            composer, 805306416, 508);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            }

            String dialog = (String) dialogText.getValue();
            // The dialog is shown while dialogText is non-null. The dismiss request and the
            // dismiss button both use callbacks built from dialogText. The confirm button gets the
            // context, this activity, the dialog text, dialogText and the error cell.
            if (dialog == null) {
                composer.startReplaceGroup(304918284);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(304918285);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateLambda(dialogText, (byte) 12);
                    composer.updateRememberedValue(onDismiss);
                }
                AppUtil.dialog((Function0) onDismiss,
                        UiParts.composableLambda(863421249, new ConfirmLambda(context, this, dialog, dialogText, error),
                                composer),
                        null, UiParts.composableLambda(-906050365, new DismissLambda(dialogText, (byte) 3), composer),
                        UiParts.dialogTitle, UiParts.dialogText, null, ColorUtil.surface, 0L, 0L, 0L, null, composer, 1772598, 16020);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenLambda(this, changed, (byte) 2));
        }
    }

    /**
     * Directory panel. It shows entries loaded from local storage by AppUtil.directory, a fetch
     * button that is disabled while loading, an error line, and one row per entry with its name,
     * its grouped fingerprint and an import button.
     */
    public final void showDirectory(int changed, Composer composer) {
        composer.startRestartGroup(956056344);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectUtil.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            boolean versionChanged = composer.changed(this.contactsVersion.getIntValue());
            Object entriesValue = composer.rememberedValue();
            if (versionChanged || entriesValue == empty) {
                // The entries cell itself is replaced when contactsVersion moves, so the list is
                // reloaded from AppUtil.directory. Because the cell is a new object,
                // changed(entries) in the fetch keys below rebuilds FetchLambda to write into it.
                entriesValue = SnapshotStateKt.mutableStateOf(AppUtil.directory(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(entriesValue);
            }
            State entries = (MutableState) entriesValue;
            Object loadingValue = composer.rememberedValue();
            if (loadingValue == empty) {
                loadingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(loadingValue);
            }
            State loading = (MutableState) loadingValue;
            Object errorValue = composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorValue);
            }
            State error = (MutableState) errorValue;
            String hint = NodeUpdater.string(R.string.directory_hint, composer);
            long muted = ColorUtil.muted;
            TextUtil.text(hint, null, muted, SpUtil.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576,
                    0, 262122);

            // Fetching is blocked only while loading is TRUE. The fetch callback receives loading,
            // error and entries, so it drives both this flag and the list.
            boolean enabled = !(Boolean) loading.getValue();
            UiModifier fetchModifier = PaddingUtil.symmetric(EmptyModifier.empty, 0.0F, 8.0F, 1);
            boolean fetchChanged = composer.changedInstance(scope) | composer.changedInstance(context)
                    | composer.changed(entries);
            Object onFetch = composer.rememberedValue();
            if (fetchChanged || onFetch == empty) {
                onFetch = new FetchLambda(scope, loading, error, context, entries, (byte) 2);
                composer.updateRememberedValue(onFetch);
            }
            ButtonUtil.outlined((Function0) onFetch, fetchModifier, enabled, null, null, null, null,
                    UiParts.fetchDirectoryLabel, composer, 805306416, 504);

            String errorText = (String) error.getValue();
            if (errorText == null) {
                composer.startReplaceGroup(1947261479);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1947261480);
                TextUtil.text(errorText, null, ColorUtil.danger, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }

            // The empty hint is drawn when the entries list is empty; the loop that follows then
            // draws no rows.
            if (((List) entries.getValue()).isEmpty()) {
                composer.startReplaceGroup(-352825030);
                TextUtil.text(NodeUpdater.string(R.string.directory_empty, composer), null, muted, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceGroup(1947389386);
            }
            composer.endReplaceGroup();

            for (Contact contact : (List<Contact>) entries.getValue()) {
                UiModifier itemModifier = PaddingUtil.symmetric(SizeSpec.fillWidth, 0.0F, 6.0F, 1);
                RowAlign centerVertically = ComposeDefaults.rowCenter;
                RowPolicy rowPolicy = BoxUtil.rowPolicy(Arrangements.start, centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                UiModifier rowMaterialized = LayoutUtils.materialize(composer, itemModifier);
                composer.startReusableNode();
                boolean inserting = composer.getInserting();
                NodeFactory factory = ContentHost.nodeFactory;
                if (inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeSetter setPolicy = ComposeDefaults.setPolicy;
                NodeUpdater.set(composer, rowPolicy, setPolicy);
                NodeSetter setLocals = ComposeDefaults.setLocals;
                NodeUpdater.set(composer, rowLocals, setLocals);
                NodeSetter setKeyHash = ComposeDefaults.setKeyHash;
                NodeUpdater.set(composer, rowKeyHash, setKeyHash);
                NodeUpdater.flush(composer);
                NodeSetter setModifier = ComposeDefaults.setModifier;
                NodeUpdater.set(composer, rowMaterialized, setModifier);

                WeightModifier weightModifier = new WeightModifier(1.0F, true);
                ColumnPolicy textPolicy = ColumnLayouts.policy(Arrangements.top, ComposeDefaults.columnStart, composer, 0);
                int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                UiModifier textMaterialized = LayoutUtils.materialize(composer, weightModifier);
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

                // Name first, then the fingerprint in groups of four joined by spaces. Example:
                // "ABCDEF123" becomes "ABCD EF12 3". A limit of -1 means joinToString never
                // truncates, so the ellipsis argument is not used.
                TextUtil.text(contact.name, null, 0L, SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262126);
                // empreinte affichee par groupes de 4 caracteres
                TextUtil.text(CollectionsKt.joinToString(StringsKt.chunked(contact.fingerprint, 4), " ", "", "", -1, "...", null), null,
                        ColorUtil.muted, SpUtil.sp(10), null, FontSource.mono, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 261994);
                composer.endNode();

                boolean importChanged = composer.changedInstance(this) | composer.changedInstance(contact);
                Object onImport = composer.rememberedValue();
                if (importChanged || onImport == empty) {
                    // The import callback takes this activity and the contact, and it is rebuilt
                    // when either instance changes.
                    onImport = new ItemLambda(this, contact, (byte) 23);
                    composer.updateRememberedValue(onImport);
                }
                ButtonUtil.plain((Function0) onImport, null, false, null, null, null, UiParts.importLabel, composer,
                        805306368, 510);
                composer.endNode();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenLambda(this, changed, (byte) 5));
        }
    }

    /**
     * Restartable composable that turns text into QR pages, draws the current page, adds pager
     * buttons when there is more than one page, and offers copy and share of the full text. Its
     * parameters use two change slots: text in bits 1 to 3 (4 changed, 2 same) and this activity
     * in bits 4 to 6 (32 changed, 16 same).
     */
    public final void showQrCode(String text, Composer composer, int changed) {
        composer.startRestartGroup(1850784580);
        int dirty;
        // When the caller left the text slot empty, this method compares the text itself. When the
        // caller supplied bits, they are used as given. Example: changed 16 from a caller gives
        // dirty 18 if the text is equal, 20 if it differs.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // 0x13 keeps bit 0 plus the low bit of each slot. The first argument is false only for 18
        // (0x12), where both slots report unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            int textBits = dirty & 0xe;
            // textChanged is true only for the value 4 in the text slot. It is the key for the
            // pages, the page index, the bitmap and both action callbacks.
            boolean textChanged = textBits == 4;
            Object pagesValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (textChanged || pagesValue == empty) {
                // au-dela de 1100 caracteres, le texte est decoupe en pages "KRYPTOS:n/total:"
                if (text.length() <= 1100) {
                    pagesValue = CollectionsKt.listOf(text);
                } else {
                    // Example: 2500 characters split into chunks of 1100, 1100 and 300, giving
                    // "KRYPTOS:1/3:", "KRYPTOS:2/3:" and "KRYPTOS:3/3:" in front of each chunk.
                    // Exactly 1100 characters stays one page without any header. The header makes
                    // each page longer than its chunk.
                    List chunks = StringsKt.chunked(text, 1100);
                    ArrayList pages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
                    pagesValue = pages;
                    int size = chunks.size();
                    int index = 0;
                    int position = 0;
                    while (position < size) {
                        Object chunk = chunks.get(position);
                        position++;
                        int number = index + 1;
                        // index only goes below zero if the counter wraps past Integer.MAX_VALUE;
                        // the check then throws before the page is built.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String part = (String) chunk;
                        pages.add(InlineHelpers.builder("KRYPTOS:", number, chunks.size(), "/", ":").append(part)
                                .toString());
                        index = number;
                    }
                }
                composer.updateRememberedValue(pagesValue);
            }
            List pages = (List) pagesValue;
            Object pageValue = composer.rememberedValue();
            if (textChanged || pageValue == empty) {
                // A new text resets the page index to 0. Without this reset, an index left from a
                // longer text could point past the new page list.
                pageValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(pageValue);
            }
            MutableIntState page = (MutableIntState) pageValue;
            int current = page.getIntValue();
            // The bitmap is rebuilt when the shown page index or the text changes. Example: moving
            // from page 0 to page 1 gives a new int to composer.changed, so page 1 is encoded and
            // remembered in place of page 0.
            boolean bitmapChanged = composer.changed(current) | textChanged;
            Object bitmapValue = composer.rememberedValue();
            if (bitmapChanged || bitmapValue == empty) {
                String content = (String) pages.get(page.getIntValue());
                QRCodeWriter writer = new QRCodeWriter();
                Pair[] hints = new Pair[3];
                // Error-correction level L leaves the most room for data, the quiet-zone margin is
                // 2 modules, and the content is encoded as UTF-8, so non-ASCII characters use
                // several bytes each.
                hints[0] = new Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                hints[1] = new Pair(EncodeHintType.MARGIN, 2);
                hints[2] = new Pair(EncodeHintType.CHARACTER_SET, "UTF-8");
                BitMatrix matrix;
                try {
                    // A page whose bytes do not fit in a QR code at level L makes encode throw
                    // WriterException. It is rethrown as IllegalStateException during composition,
                    // so the caller sees an unchecked failure.
                    matrix = writer.encode(content, BarcodeFormat.QR_CODE, 900, 900, MapsKt.mapOf(hints));
                } catch (WriterException e) {
                    throw new IllegalStateException(e);
                }
                // 810000 is 900 × 900. Pixel p sits at column p % 900 and row p / 900. Example: p
                // = 901 reads the module at (1, 1).
                int[] pixels = new int[810000];
                for (int p = 0; p < 810000; p++) {
                    // Set modules become black on white, both with full alpha as ARGB_8888 stores it.
                    pixels[p] = matrix.get(p % 900, p / 900) ? Color.BLACK : Color.WHITE;
                }
                // The 900 × 900 bitmap is wrapped for Compose and remembered, so it is recreated
                // only under the key test above and not on every frame.
                Bitmap bitmap = Bitmap.createBitmap(pixels, 900, 900, Bitmap.Config.ARGB_8888);
                bitmapValue = new ImageBitmapWrap(bitmap);
                composer.updateRememberedValue(bitmapValue);
            }
            ImageBitmapWrap image = (ImageBitmapWrap) bitmapValue;
            FillElement fillWidth = SizeSpec.fillWidth;
            UiModifier boxModifier = PaddingUtil.all(UiParts.background(fillWidth, ColorUtil.surface, DpUtil.rounded(12.0F)),
                    12.0F);
            ColumnAlign columnCenter = ComposeDefaults.columnCenter;
            ColumnPolicy columnPolicy = ColumnLayouts.policy(Arrangements.top, columnCenter, composer, 48);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            UiModifier boxMaterialized = LayoutUtils.materialize(composer, boxModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeFactory factory = ContentHost.nodeFactory;
            if (inserting) {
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
            NodeUpdater.set(composer, boxMaterialized, setModifier);
            ImageUtil.image(image, fillWidth, composer);

            // The pager row appears only when the text was split. The page label shows page + 1 of
            // the total, so index 0 of 3 pages reads as 1 of 3.
            int pageCount = pages.size();
            EmptyModifier emptyModifier = EmptyModifier.empty;
            if (pageCount > 1) {
                composer.startReplaceGroup(1443962737);
                RowPolicy pagerPolicy = BoxUtil.rowPolicy(Arrangements.start, ComposeDefaults.rowCenter, composer, 48);
                int pagerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap pagerLocals = composer.getCurrentCompositionLocalMap();
                UiModifier pagerMaterialized = LayoutUtils.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, pagerPolicy, setPolicy);
                NodeUpdater.set(composer, pagerLocals, setLocals);
                InlineHelpers.applyKeyHash(pagerKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(composer, pagerMaterialized, setModifier);
                // The previous-page callback is keyed on the page cell, which is replaced when the
                // text changes, so it always moves the current index.
                boolean pageChanged = composer.changed(page);
                Object onPrevious = composer.rememberedValue();
                if (pageChanged || onPrevious == empty) {
                    onPrevious = new PageLambda(page, (byte) 1);
                    composer.updateRememberedValue(onPrevious);
                }
                ButtonUtil.plain((Function0) onPrevious, null, false, null, null, null, UiParts.prevPageLabel, composer,
                        805306368, 510);
                TextUtil.text(NodeUpdater.format(R.string.qr_page, new Object[]{page.getIntValue() + 1, pages.size()}, composer),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                // The next-page callback also holds the pages list, which it can use as the upper
                // bound. It is rebuilt when the page cell or the list instance changes.
                boolean nextChanged = composer.changed(page) | composer.changedInstance(pages);
                Object onNext = composer.rememberedValue();
                if (nextChanged || onNext == empty) {
                    onNext = new ItemLambda(pages, page, (byte) 24);
                    composer.updateRememberedValue(onNext);
                }
                ButtonUtil.plain((Function0) onNext, null, false, null, null, null, UiParts.nextPageLabel, composer,
                        805306368, 510);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1813470760);
                composer.endReplaceGroup();
            }

            RowPolicy actionsPolicy = BoxUtil.rowPolicy(new SpacedArrangement(10.0F, new SpacingLambda((byte) 3)),
                    ComposeDefaults.rowTop, composer, 6);
            int actionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            UiModifier actionsMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, actionsPolicy, setPolicy);
            NodeUpdater.set(composer, actionsLocals, setLocals);
            InlineHelpers.applyKeyHash(actionsKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(composer, actionsMaterialized, setModifier);
            // Copy and share act on the full text, not on the page that is shown, so a split text
            // is copied or shared in one piece without the page headers.
            boolean copyChanged = composer.changedInstance(this) | textChanged;
            Object onCopy = composer.rememberedValue();
            if (copyChanged || onCopy == empty) {
                onCopy = new ShareLambda(this, text, (byte) 1);
                composer.updateRememberedValue(onCopy);
            }
            ButtonUtil.outlined((Function0) onCopy, null, false, null, null, null, null, UiParts.copyLabel, composer,
                    805306368, 510);
            boolean shareChanged = composer.changedInstance(this) | textChanged;
            Object onShare = composer.rememberedValue();
            if (shareChanged || onShare == empty) {
                onShare = new ShareLambda(this, text, (byte) 2);
                composer.updateRememberedValue(onShare);
            }
            ButtonUtil.outlined((Function0) onShare, null, false, null, null, null, null, UiParts.shareLabel, composer,
                    805306368, 510);
            composer.endNode();
            // Text that starts with "http" (case-sensitive) is also drawn as selectable text under
            // the buttons; other text is shown only as the QR code.
            if (StringsKt.startsWith(text, "http", false)) {
                composer.startReplaceGroup(1443982689);
                SpacerUtil.selection(null,
                        UiParts.composableLambda(-808061137, new LabelLambda(text, (byte) 1), composer), composer, 48);
            } else {
                composer.startReplaceGroup(1813889384);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda keeps the text and the original changed value, so a state-driven
            // restart redraws the same text with the same change bits.
            restartScope.updateScope(new RestartLambda((byte) 4, changed, this, text));
        }
    }

}
