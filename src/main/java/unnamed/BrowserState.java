/*
 * Runs a browser activity for one profile and builds its entire interface through direct calls on
 * a Composer. onCreate saves the profile id to a file, copies the launching intent's data into
 * intentUrl and installs BrowserScreen as the content. onNewIntent later replaces intentUrl, and
 * BrowserScreen passes that value as a key to its intent effect. BrowserScreen keeps per-screen
 * state in remembered slots, and the expanded state decides whether it shows the embedded WebView
 * (with ShortcutList on the home page) or NetworkStatusView. The WebView sits in the webView
 * field, which loadHomeOrUrl loads into and onDestroy destroys and clears. Every profile value
 * (color, title, id, home url, mode) comes from the abstract getProfile, so each subclass is bound
 * to one profile.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import tech.melvonex.store.R;

public abstract class BrowserState extends BaseActivity {
    /**
     * Assigned 0 in the static initializer and never changed after that.
     */
    public static final int stableFlags;
    /**
     * Starts null, and onDestroy sets it back to null, so every reader in this class checks for
     * null before calling into the view.
     */
    public WebView webView;
    /**
     * Holds the data string of the latest launching intent. onCreate writes it even when it is
     * null, while onNewIntent writes it only when it is non-null. BrowserScreen passes it,
     * together with isExpanded(), as a key to the TaskContinuation effect. Because the state uses
     * structural equality, writing a string equal to the current one is not a change.
     */
    public final MutableState intentUrl = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts false and is read through isExpanded. When it is false, BrowserScreen shows
     * NetworkStatusView; when it is true, it shows the WebView content. The same value enables the
     * home and bookmark buttons and is one of the intent effect's keys.
     */
    public final MutableState expanded = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    static {
        stableFlags = 0;
    }

    /**
     * Stores the boxed boolean in the snapshot state, so composition scopes that read it, such as
     * BrowserScreen, see the new value. With the structural policy used for the states in this
     * class, storing an equal value is not a change. The body is the same as setToggleState.
     */
    public static final void setFlagState(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Same body as setFlagState: the boolean is boxed and written into the given state.
     */
    public static final void setToggleState(MutableState state, boolean value) {
        state.setValue(value);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Throws NullPointerException on a null context before it is wrapped by ActivityHelper.wrapContext.
        context.getClass();
        super.attachBaseContext(ActivityHelper.wrapContext(context));
    }

    /**
     * Builds the screen from top to bottom: a toolbar with the profile chip, address field, go
     * button and a progress line; a weighted content box; and a bottom bar with back, forward,
     * home, bookmark and overflow buttons. The bookmark dialog is emitted after the root column
     * has closed. The restart group, together with the changed and dirty bits, lets the composer
     * skip the whole body when neither the caller nor the activity instance has changed.
     */
    public final void BrowserScreen(int changed, Composer composer) {
        composer.startRestartGroup(1241708553);
        // Worked example: with changed = 0 and the same activity as on the last pass, dirty = 2,
        // so (dirty & 3) == 2 and shouldExecute receives false, which allows a skip. A different
        // instance gives dirty = 4, and (4 & 3) = 0, so the body runs. Bit 0 of dirty is passed on
        // separately as the second argument.
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Converted from the profile's ARGB color on every executed pass. The title chip
            // background, progress bar, bookmark icon and NetworkStatusView all use this one
            // value.
            long accent = ColorMath.fromArgb(getProfile().color);
            // Each remembered object below is built only when rememberedValue() returns the empty marker.
            // Later passes reuse the object that updateRememberedValue stored.
            Object rememberedConfig = composer.rememberedValue();
            // The empty marker is fetched once and compared against each remembered slot below.
            // Every BrowserConfig, state and callback read from those slots is therefore created
            // only on the pass that finds the marker.
            Object empty = Composer.Companion.getEmpty();
            if (rememberedConfig == empty) {
                rememberedConfig = new BrowserConfig();
                composer.updateRememberedValue(rememberedConfig);
            }
            BrowserConfig config = (BrowserConfig) rememberedConfig;
            // Each rememberedValue call reads the next slot in order. Adding, removing or
            // reordering one of these blocks would hand every later block the wrong stored object
            // and break its cast.
            Object rememberedStatus = composer.rememberedValue();
            if (rememberedStatus == empty) {
                rememberedStatus = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedStatus);
            }
            State networkStatusState = (MutableState) rememberedStatus;
            Object rememberedRetry = composer.rememberedValue();
            if (rememberedRetry == empty) {
                rememberedRetry = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedRetry);
            }
            MutableIntState retryCount = (MutableIntState) rememberedRetry;
            Object rememberedAddress = composer.rememberedValue();
            // Stays blank unless one of the two checks further down replaces it. On the home page
            // with no editing in progress, the address field therefore shows an empty string.
            String addressValue = "";
            if (rememberedAddress == empty) {
                rememberedAddress = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedAddress);
            }
            MutableState addressText = (MutableState) rememberedAddress;
            Object rememberedEditing = composer.rememberedValue();
            if (rememberedEditing == empty) {
                rememberedEditing = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedEditing);
            }
            MutableState editingAddress = (MutableState) rememberedEditing;
            Object rememberedMenu = composer.rememberedValue();
            if (rememberedMenu == empty) {
                rememberedMenu = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedMenu);
            }
            MutableState menuExpanded = (MutableState) rememberedMenu;
            Object rememberedProfileMenu = composer.rememberedValue();
            if (rememberedProfileMenu == empty) {
                rememberedProfileMenu = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedProfileMenu);
            }
            MutableState profileMenuExpanded = (MutableState) rememberedProfileMenu;
            Object rememberedDialog = composer.rememberedValue();
            if (rememberedDialog == empty) {
                rememberedDialog = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedDialog);
            }
            MutableState showBookmarkDialog = (MutableState) rememberedDialog;
            Object rememberedBookmarked = composer.rememberedValue();
            if (rememberedBookmarked == empty) {
                rememberedBookmarked = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedBookmarked);
            }
            MutableState isBookmarked = (MutableState) rememberedBookmarked;
            Object rememberedBookmarks = composer.rememberedValue();
            if (rememberedBookmarks == empty) {
                // Built once from this activity and the first pass's getProfile(), then returned
                // unchanged from its slot. As a result, the bookmark effect and bookmark toggle,
                // which are rebuilt only when changedInstance(bookmarks) is true, keep their
                // lambdas across passes.
                rememberedBookmarks = new BookmarkStore(this, getProfile());
                composer.updateRememberedValue(rememberedBookmarks);
            }
            BookmarkStore bookmarks = (BookmarkStore) rememberedBookmarks;
            // The retry counter's current int is the key of the status effect. The same retryCount
            // is handed to the RetryAction given to NetworkStatusView, which ties the retry button
            // to this key.
            Integer retryKey = retryCount.getIntValue();
            boolean thisChangedForStatus = composer.changedInstance(this);
            Object statusEffect = composer.rememberedValue();
            if (thisChangedForStatus || statusEffect == empty) {
                // StatusCheckEffect receives networkStatusState, the same state whose value is
                // later passed to NetworkStatusView as its status. Like the other callbacks that
                // capture the activity, it is rebuilt whenever changedInstance(this) reports a new
                // instance.
                statusEffect = new StatusCheckEffect(this, networkStatusState, null, (byte) 2);
                composer.updateRememberedValue(statusEffect);
            }
            EffectUtil.launched(composer, retryKey, (Function2) statusEffect);
            Boolean expandedKey = isExpanded();
            String url = (String) this.intentUrl.getValue();
            boolean thisChangedForIntent = composer.changedInstance(this);
            Object intentEffect = composer.rememberedValue();
            if (thisChangedForIntent || intentEffect == empty) {
                // TaskContinuation receives the remembered config, the same object the address
                // field, progress line, WebView factory and navigation buttons use.
                intentEffect = new TaskContinuation(this, config, null, (byte) 1);
                composer.updateRememberedValue(intentEffect);
            }
            EffectUtil.launched(expandedKey, url, (Function2) intentEffect, composer);
            // The url read here is the key of the bookmark effect, so each new url gives
            // BookmarkCheckEffect a new key. That effect holds isBookmarked, which the bookmark
            // icon reads.
            String currentUrl = config.getUrl();
            MutableState canGoBack = config.canGoBack;
            boolean bookmarksChanged = composer.changedInstance(bookmarks);
            Object bookmarkEffect = composer.rememberedValue();
            if (bookmarksChanged || bookmarkEffect == empty) {
                bookmarkEffect = new BookmarkCheckEffect(config, bookmarks, isBookmarked, null, (byte) 0);
                composer.updateRememberedValue(bookmarkEffect);
            }
            EffectUtil.launched(composer, currentUrl, (Function2) bookmarkEffect);
            // Back is handled when the page can go back, or to return home from a page without a home url.
            boolean backEnabled = (Boolean) canGoBack.getValue()
                    || !config.isHome() && getProfile().homeUrl == null && config.getUrl().length() > 0;
            boolean thisChangedForBack = composer.changedInstance(this);
            Object backHandler = composer.rememberedValue();
            if (thisChangedForBack || backHandler == empty) {
                backHandler = new NavigationAction(this, config, (byte) 1);
                composer.updateRememberedValue(backHandler);
            }
            BackUtil.backHandler(backEnabled, (Function0) backHandler, composer, 0);
            FillElement fillMaxSize = SizeSpec.fillSize;
            long background = BrowserColors.background;
            CornerShape rectangle = UiParts.panelShape;
            // Root modifier: full size, filled with the screen background color and clipped to
            // panelShape.
            UiModifier rootModifier = UiParts.background(fillMaxSize, background, rectangle);
            ColumnArrangement top = Arrangements.top;
            ColumnAlign start = ComposeDefaults.columnStart;
            ColumnPolicy rootColumn = ColumnLayouts.policy(top, start, composer, 0);
            int rootKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            UiModifier rootMaterialized = LayoutUtils.materialize(composer, rootModifier);
            // Every layout node in this class is emitted the same way. The modifier is
            // materialized and the key hash and locals are read before startReusableNode. Then
            // createNode is called on the first insertion, or useNode to reuse the existing node.
            // After that, the measure policy, locals, key hash and modifier are applied. The
            // setters act on the current node, so they must come after createNode or useNode.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeFactory nodeFactory = ContentHost.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeDefaults.setPolicy;
            NodeUpdater.set(composer, rootColumn, setMeasurePolicy);
            NodeSetter setLocals = ComposeDefaults.setLocals;
            NodeUpdater.set(composer, rootLocals, setLocals);
            NodeSetter setKey = ComposeDefaults.setKeyHash;
            NodeUpdater.set(composer, rootKey, setKey);
            NodeUpdater.flush(composer);
            NodeSetter setModifier = ComposeDefaults.setModifier;
            NodeUpdater.set(composer, rootMaterialized, setModifier);
            long toolbarColor = BrowserColors.toolbar;
            // The toolbar color background is applied first, and InsetsUtil.insets wraps the
            // result.
            UiModifier toolbarModifier = InsetsUtil.insets(UiParts.background(EmptyModifier.empty, toolbarColor, rectangle));
            ColumnPolicy toolbarColumn = ColumnLayouts.policy(top, start, composer, 0);
            int toolbarKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap toolbarLocals = composer.getCurrentCompositionLocalMap();
            UiModifier toolbarMaterialized = LayoutUtils.materialize(composer, toolbarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, toolbarColumn, setMeasurePolicy);
            NodeUpdater.set(composer, toolbarLocals, setLocals);
            // Inner nodes apply the key hash through InlineHelpers.applyKeyHash, where the root
            // node used NodeUpdater.set followed by flush.
            InlineHelpers.applyKeyHash(toolbarKey, composer, setKey, composer);
            NodeUpdater.set(composer, toolbarMaterialized, setModifier);
            FillElement fillMaxWidth = SizeSpec.fillWidth;
            UiModifier addressRowModifier = PaddingUtil.symmetric(fillMaxWidth, 8.0F, 6.0F);
            RowAlign centerVertically = ComposeDefaults.rowCenter;
            // A start-arranged, vertically centered row holds the chip, a spacer, the address
            // field and the go button, padded 8 and 6 across the full width.
            RowPolicy addressRow = BoxUtil.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int addressRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap addressRowLocals = composer.getCurrentCompositionLocalMap();
            UiModifier addressRowMaterialized = LayoutUtils.materialize(composer, addressRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, addressRow, setMeasurePolicy);
            NodeUpdater.set(composer, addressRowLocals, setLocals);
            InlineHelpers.applyKeyHash(addressRowKey, composer, setKey, composer);
            NodeUpdater.set(composer, addressRowMaterialized, setModifier);
            BoxAlignment topStart = ComposeDefaults.topStart;
            BoxMeasurePolicy titleBox = LayoutUtils.boxMeasurePolicy(topStart, false);
            int titleKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.empty;
            UiModifier titleMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, titleBox, setMeasurePolicy);
            NodeUpdater.set(composer, titleLocals, setLocals);
            InlineHelpers.applyKeyHash(titleKey, composer, setKey, composer);
            NodeUpdater.set(composer, titleMaterialized, setModifier);
            String profileTitle = getProfile().title;
            TextWeight bold = TextWeight.strong;
            long titleSize = SpUtil.sp(12);
            long titleSpacing = SpUtil.sp(1);
            // The chip is the accent color with 6-unit rounded corners, and its text is drawn in
            // the screen background color. The clickable wrapper comes before the 10 and 7
            // padding.
            UiModifier titleBackground = UiParts.background(emptyModifier, accent, DpUtil.rounded(6.0F));
            Object onTitleClick = composer.rememberedValue();
            if (onTitleClick == empty) {
                // The chip's click is a FlagAction with code 5 over profileMenuExpanded. It
                // captures only that state, so it is remembered once and has no other key.
                onTitleClick = new FlagAction(profileMenuExpanded, (byte) 5);
                composer.updateRememberedValue(onTitleClick);
            }
            TextUtil.text(profileTitle, PaddingUtil.symmetric(ActivityHelper.clickable(titleBackground, false, null, (Function0) onTitleClick, 15), 10.0F, 7.0F), background,
                    titleSize, bold, null, titleSpacing, null, 0L, 0, false, 0, 0, null, composer, 102260736, 0, 261800);
            boolean profileMenuOpen = (Boolean) profileMenuExpanded.getValue();
            Object onProfileMenuDismiss = composer.rememberedValue();
            if (onProfileMenuDismiss == empty) {
                // Dismissing the menu uses a FlagAction with code 7 over the same state. The menu
                // content is ProfileMenu, which also receives this activity and that state.
                onProfileMenuDismiss = new FlagAction(profileMenuExpanded, (byte) 7);
                composer.updateRememberedValue(onProfileMenuDismiss);
            }
            MenuUtil.dropdownMenu(profileMenuOpen, (Function0) onProfileMenuDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    UiParts.composableLambda(1500151086, new ProfileMenu(this, profileMenuExpanded, (byte) 1), composer), composer, 48);
            // Closes the title box node; the spacer that follows belongs to the address row.
            composer.endNode();
            SpacerUtil.spacer(composer, SizeSpec.width(emptyModifier, 8.0F));
            if ((Boolean) editingAddress.getValue()) {
                addressValue = (String) addressText.getValue();
            } else if (!config.isHome()) {
                addressValue = config.getUrl();
            }
            // WeightModifier(1.0F, true) followed by a fixed height of 52 gives the field its size
            // within the row.
            UiModifier fieldModifier = SizeSpec.height(new WeightModifier(1.0F, true), 52.0F);
            TextStyleSpec fieldTextStyle = new TextStyleSpec(0L, SpUtil.sp(14), null, 0L, 0, 0L, 16777213);
            // Requests the URI keyboard type, with 113 as the second constructor argument.
            KeyboardOptions keyboardOptions = new KeyboardOptions(KeyboardOptions.URI, 113);
            boolean thisChangedForGo = composer.changedInstance(this);
            Object onGo = composer.rememberedValue();
            if (thisChangedForGo || onGo == empty) {
                // GoAction receives addressText and editingAddress and is wrapped as the keyboard
                // action. It is rebuilt when the activity instance changes.
                onGo = new GoAction(this, addressText, editingAddress, (byte) 7);
                composer.updateRememberedValue(onGo);
            }
            KeyboardActions keyboardActions = new KeyboardActions((Function1) onGo, 61);
            CornerShape fieldShape = DpUtil.rounded(10.0F);
            long fieldColor = BrowserColors.fieldBackground;
            long transparent = ColorMath.transparent;
            long unspecified = ColorMath.unspecified;
            // Starts from the theme palette and selection colors, then copies the defaults.
            // Positions 5 and 6 get fieldColor, positions 12 and 13 get transparent, position 11
            // gets null, and every other position gets unspecified.
            FieldColors fieldColors = FieldDefaults.colors((ThemePalette) composer.consume(ThemeLocals.palette),
                    (SelectionColors) composer.consume(ThemeLocals.selectionColors))
                    .copy(unspecified, unspecified, unspecified, unspecified, fieldColor, fieldColor, unspecified, unspecified,
                    unspecified, unspecified, null, transparent, transparent, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified);
            Object onAddressChange = composer.rememberedValue();
            if (onAddressChange == empty) {
                // AddressChange holds both addressText and editingAddress, the two states that the
                // field's displayed value is chosen from above.
                onAddressChange = new AddressChange(addressText, editingAddress, (byte) 0);
                composer.updateRememberedValue(onAddressChange);
            }
            FieldAndTabUtil.textField(addressValue, (Function1) onAddressChange, fieldModifier, false, fieldTextStyle,
                    UiParts.composableLambda(950813086, new BrowserContent(this, (byte) 3), composer), null, keyboardOptions, keyboardActions, true,
                    0, 0, fieldShape, fieldColors, composer, 12779568);
            boolean thisChangedForGoButton = composer.changedInstance(this);
            Object onGoClick = composer.rememberedValue();
            if (thisChangedForGoButton || onGoClick == empty) {
                // The go button uses NavigationAction's (config, this) constructor, which differs
                // from the back and home handlers that take a byte code. Its icon comes from
                // PageIcon over config.
                onGoClick = new NavigationAction(config, this);
                composer.updateRememberedValue(onGoClick);
            }
            ButtonUtil.icon((Function0) onGoClick, null, false, null, null, UiParts.composableLambda(1468434523, new PageIcon(config, (byte) 11), composer),
                    composer, 1572864, 62);
            composer.endNode();
            // Example: at progress 45, the linear bar reads its value through ContinuationParams
            // over config. At 100, the replace group with the other key draws a flat strip
            // instead. Both are 2 units tall, so the content below stays at the same offset.
            if (config.progress.getIntValue() < 100) {
                composer.startReplaceGroup(838485082);
                Object progressValue = composer.rememberedValue();
                if (progressValue == empty) {
                    progressValue = new ContinuationParams(config, (byte) 15);
                    composer.updateRememberedValue(progressValue);
                }
                ProgressUtil.linear((Function0) progressValue, SizeSpec.height(fillMaxWidth, 2.0F), accent, 0L, 0, 0.0F, null, composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(838489744);
                // The finished-state strip is the accent color with alpha 0.6 across the full
                // width.
                SpacerUtil.spacer(composer, UiParts.background(SizeSpec.height(fillMaxWidth, 2.0F), ColorMath.copy(0.6F, accent), rectangle));
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The content box combines a weight of 1 with full width and insets. This places it
            // between the toolbar column and the bottom bar.
            UiModifier contentModifier = InsetsUtil.insets(new WeightModifier(1.0F, true).then(fillMaxWidth));
            BoxMeasurePolicy contentBox = LayoutUtils.boxMeasurePolicy(topStart, false);
            int contentKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            UiModifier contentMaterialized = LayoutUtils.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, contentBox, setMeasurePolicy);
            NodeUpdater.set(composer, contentLocals, setLocals);
            InlineHelpers.applyKeyHash(contentKey, composer, setKey, composer);
            NodeUpdater.set(composer, contentMaterialized, setModifier);
            // Read before the branch on isExpanded(), so this scope reads networkStatusState even
            // while the WebView is shown.
            ConnectionState status = (ConnectionState) networkStatusState.getValue();
            if (isExpanded()) {
                composer.startReplaceGroup(2144494728);
                boolean thisChangedForWeb = composer.changedInstance(this);
                Object webViewFactory = composer.rememberedValue();
                if (thisChangedForWeb || webViewFactory == empty) {
                    // MultiLambda with code 11 holds this activity and config. It is the factory
                    // handed to ViewUtil.androidView at full size and is rebuilt when the activity
                    // instance changes.
                    webViewFactory = new MultiLambda(this, config, (byte) 11);
                    composer.updateRememberedValue(webViewFactory);
                }
                ViewUtil.androidView((Function1) webViewFactory, fillMaxSize, null, composer, 48);
                // On the home page, ShortcutList is emitted after the view inside the same content
                // box, using the remembered store and OpenUrl as its open handler.
                if (config.isHome()) {
                    composer.startReplaceGroup(900465722);
                    boolean thisChangedForShortcut = composer.changedInstance(this);
                    Object onShortcut = composer.rememberedValue();
                    if (thisChangedForShortcut || onShortcut == empty) {
                        onShortcut = new OpenUrl(this, (byte) 20);
                        composer.updateRememberedValue(onShortcut);
                    }
                    // Shifting by 6 moves this screen's `this` bits (2 or 4) into ShortcutList's
                    // 0x180 slot (128 or 256). The 8 makes ShortcutList compare bookmarks with changedInstance()
                    // instead of changed().
                    ShortcutList(bookmarks, (Function1) onShortcut, composer, dirty << 6 & 0x380 | 8);
                } else {
                    // The non-home case opens a group with a different key and no content. The
                    // endReplaceGroup after the if closes whichever of the two groups was opened.
                    composer.startReplaceGroup(2144676853);
                }
                composer.endReplaceGroup();
                String error = (String) config.errorMessage.getValue();
                // The startReplaceGroup/endReplaceGroup pair is kept even when there is no error, so both branches match.
                if (error == null) {
                    composer.startReplaceGroup(2144719043);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2144719044);
                    // The page error is inserted into the page_error string resource as its single
                    // format argument.
                    String errorText = NodeUpdater.format(R.string.page_error, new Object[]{error}, composer);
                    long errorColor = BrowserColors.errorText;
                    long errorSize = SpUtil.sp(13);
                    // The error banner is aligned bottom-center at full width on the toolbar
                    // color, with 10 units of padding on all sides.
                    TextUtil.text(errorText, PaddingUtil.all(UiParts.background(LayoutUtils.align(ComposeDefaults.bottomCenter).then(fillMaxWidth), toolbarColor, rectangle), 10.0F), errorColor,
                            errorSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(900477747);
                Object onRetry = composer.rememberedValue();
                if (onRetry == empty) {
                    // RetryAction over retryCount captures only that state, so it is remembered
                    // once without a key.
                    onRetry = new RetryAction(retryCount, (byte) 0);
                    composer.updateRememberedValue(onRetry);
                }
                // Shifting by 9 moves this screen's activity bits (2 or 4) to 1024 or 2048, which
                // is NetworkStatusView's 0xc00 slot. The constant 0x180 fills its onRetry slot, so
                // NetworkStatusView skips comparing onRetry. Trace: with status, accent and
                // activity unchanged, its dirty & 0x493 equals 1170, and it may skip.
                NetworkStatusView(status, accent, (Function0) onRetry, composer, dirty << 9 & 0x1c00 | 0x180);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The bottom bar's background-and-insets modifier is followed by a second insets
            // modifier.
            UiModifier bottomBarBase = InsetsUtil.insets(UiParts.background(EmptyModifier.empty.then(fillMaxWidth), toolbarColor, rectangle));
            UiModifier navigationBars = InsetsUtil.insets(EmptyModifier.empty);
            UiModifier bottomBarModifier = bottomBarBase.then(navigationBars);
            // The four buttons and the menu box are spread evenly across a top-aligned row.
            RowPolicy bottomBar = BoxUtil.rowPolicy(Arrangements.spaceEvenly, ComposeDefaults.rowTop, composer, 6);
            int bottomBarKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bottomBarLocals = composer.getCurrentCompositionLocalMap();
            UiModifier bottomBarMaterialized = LayoutUtils.materialize(composer, bottomBarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, bottomBar, setMeasurePolicy);
            NodeUpdater.set(composer, bottomBarLocals, setLocals);
            InlineHelpers.applyKeyHash(bottomBarKey, composer, setKey, composer);
            NodeUpdater.set(composer, bottomBarMaterialized, setModifier);
            boolean thisChangedForBackButton = composer.changedInstance(this);
            Object onBackClick = composer.rememberedValue();
            if (thisChangedForBackButton || onBackClick == empty) {
                // Back and forward are PageAction codes 1 and 2. Both capture the activity and are
                // rebuilt when it changes.
                onBackClick = new PageAction(this, (byte) 1);
                composer.updateRememberedValue(onBackClick);
            }
            // This call passes mask 58, while the menu and go buttons pass 62. The difference is
            // the bit with value 4, which belongs to the third argument where canGoBack is passed
            // here.
            ButtonUtil.icon((Function0) onBackClick, null, (Boolean) canGoBack.getValue(), null, null, BrowserParts.backIcon, composer, 1572864, 58);
            boolean thisChangedForForward = composer.changedInstance(this);
            Object onForwardClick = composer.rememberedValue();
            if (thisChangedForForward || onForwardClick == empty) {
                onForwardClick = new PageAction(this, (byte) 2);
                composer.updateRememberedValue(onForwardClick);
            }
            ButtonUtil.icon((Function0) onForwardClick, null, (Boolean) config.canGoForward.getValue(), null, null, BrowserParts.forwardIcon, composer,
                    1572864, 58);
            boolean thisChangedForHome = composer.changedInstance(this);
            Object onHomeClick = composer.rememberedValue();
            if (thisChangedForHome || onHomeClick == empty) {
                // Home uses NavigationAction code 2 with config. It is enabled only while
                // isExpanded() is true.
                onHomeClick = new NavigationAction(this, config, (byte) 2);
                composer.updateRememberedValue(onHomeClick);
            }
            ButtonUtil.icon((Function0) onHomeClick, null, isExpanded(), null, null, BrowserParts.homeIcon, composer, 1572864, 58);
            boolean bookmarksChangedForToggle = composer.changedInstance(bookmarks);
            Object onBookmarkClick = composer.rememberedValue();
            if (bookmarksChangedForToggle || onBookmarkClick == empty) {
                // BookmarkToggle receives config, the store, isBookmarked and showBookmarkDialog,
                // and is rebuilt only when the store instance changes.
                onBookmarkClick = new BookmarkToggle(config, bookmarks, isBookmarked, showBookmarkDialog, (byte) 2);
                composer.updateRememberedValue(onBookmarkClick);
            }
            // The icon content is BookmarkIcon over the accent and isBookmarked. It is built on
            // every pass and passed through composableLambda with a fixed key.
            ButtonUtil.icon((Function0) onBookmarkClick, null, isExpanded(), null, null,
                    UiParts.composableLambda(-1462184200, new BookmarkIcon(accent, isBookmarked, (byte) 1), composer), composer, 1572864, 58);
            // This box node wraps the menu button and its dropdown together inside the bottom bar.
            BoxMeasurePolicy menuBox = LayoutUtils.boxMeasurePolicy(topStart, false);
            int menuKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap menuLocals = composer.getCurrentCompositionLocalMap();
            UiModifier menuMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, menuBox, setMeasurePolicy);
            NodeUpdater.set(composer, menuLocals, setLocals);
            InlineHelpers.applyKeyHash(menuKey, composer, setKey, composer);
            NodeUpdater.set(composer, menuMaterialized, setModifier);
            Object onMenuClick = composer.rememberedValue();
            if (onMenuClick == empty) {
                onMenuClick = new FlagAction(menuExpanded, (byte) 3);
                composer.updateRememberedValue(onMenuClick);
            }
            ButtonUtil.icon((Function0) onMenuClick, null, false, null, null, BrowserParts.menuIcon, composer, 1572870, 62);
            boolean menuOpen = (Boolean) menuExpanded.getValue();
            Object onMenuDismiss = composer.rememberedValue();
            if (onMenuDismiss == empty) {
                onMenuDismiss = new FlagAction(menuExpanded, (byte) 4);
                composer.updateRememberedValue(onMenuDismiss);
            }
            // OverflowMenu receives this activity, config, menuExpanded and showBookmarkDialog, so
            // its entries can both close the menu and open the bookmark dialog.
            MenuUtil.dropdownMenu(menuOpen, (Function0) onMenuDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    UiParts.composableLambda(807100644, new OverflowMenu(this, config, menuExpanded, showBookmarkDialog), composer), composer, 48);
            // Each composer.startReusableNode() above has a matching composer.endNode(). These three match the menu
            // box, the bottom bar and the root column, so their count must follow the nesting.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            // The dialog is composed after all three nodes have closed, so it is not a child of
            // the root column. Either branch opens and closes one replace group with its own key.
            if ((Boolean) showBookmarkDialog.getValue()) {
                composer.startReplaceGroup(-803516878);
                Object onDialogDismiss = composer.rememberedValue();
                if (onDialogDismiss == empty) {
                    onDialogDismiss = new FlagAction(showBookmarkDialog, (byte) 6);
                    composer.updateRememberedValue(onDialogDismiss);
                }
                // The dialog's dismiss handler is a FlagAction code 6 over showBookmarkDialog. The
                // confirm slot holds CloseButton, and the body holds BookmarkList, which receives
                // the store, this activity and the dialog flag.
                AppUtil.dialog((Function0) onDialogDismiss, UiParts.composableLambda(659922454, new CloseButton(showBookmarkDialog, (byte) 2), composer), null, null,
                        BrowserParts.bookmarksTitle, UiParts.composableLambda(-460449893, new BookmarkList(bookmarks, this, showBookmarkDialog, (byte) 5), composer), null,
                        fieldColor, 0L, 0L, 0L, null, composer, 1769526, 16028);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-802341575);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, it receives a BrowserContent holding this activity
        // and the caller's changed bits, so recomposing this scope alone starts from the same
        // bits.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BrowserContent(this, changed));
        }
    }

    /**
     * Shows a header (spacer, logo, "BROWSER" title and hint), followed by one clickable card per
     * stored bookmark that shows its name and url. Clicking a card calls onOpen with that card's
     * url through OpenShortcut. The changed and dirty bits use 0x6 for bookmarks, 0x30 for onOpen
     * and 0x180 for this activity.
     */
    public final void ShortcutList(BookmarkStore bookmarks, Function1 onOpen, Composer composer, int changed) {
        NodeSetter setModifier = ComposeDefaults.setModifier;
        NodeSetter setKey = ComposeDefaults.setKeyHash;
        NodeSetter setLocals = ComposeDefaults.setLocals;
        NodeSetter setMeasurePolicy = ComposeDefaults.setPolicy;
        ColumnArrangement top = Arrangements.top;
        composer.startRestartGroup(2066126904);
        int dirty;
        // A nonzero 0x6 slot means the caller already settled bookmarks. Otherwise bit 8 selects
        // changedInstance() over changed() for the comparison.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(bookmarks) : composer.changedInstance(bookmarks)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The onOpen slot is filled here only when the caller left bits 0x30 clear: 32 means a new
        // lambda instance and 16 means the same one.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpen) ? 32 : 16;
        }
        // The activity slot is 256 for a new instance and 128 for the same one. BrowserScreen
        // normally fills this slot itself through its shifted bits.
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        // Trace: with bookmarks unchanged (2), onOpen unchanged (16), the activity unchanged (128)
        // and the flag 8, dirty = 154, and 154 & 0x93 = 146, so the body may be skipped. A new
        // activity instance gives 256 instead of 128, and the masked value 18 makes the body run.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Full-size background with the panel shape, made vertically scrollable with a
            // remembered scroll state, then padded by 24.
            UiModifier listModifier = PaddingUtil.all(LayoutUtils.verticalScroll(UiParts.background(SizeSpec.fillSize, BrowserColors.background, UiParts.panelShape), LayoutUtils.rememberScroll(composer)), 24.0F);
            ColumnPolicy listColumn = ColumnLayouts.policy(top, ComposeDefaults.columnCenter, composer, 48);
            int listKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
            UiModifier listMaterialized = LayoutUtils.materialize(composer, listModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeFactory nodeFactory = ContentHost.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, listColumn, setMeasurePolicy);
            NodeUpdater.set(composer, listLocals, setLocals);
            NodeUpdater.set(composer, listKey, setKey);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, listMaterialized, setModifier);
            EmptyModifier emptyModifier = EmptyModifier.empty;
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 30.0F));
            BrowserColors.Logo(SizeSpec.height(emptyModifier, 26.0F), composer, 6, 0);
            long accent = ColorMath.fromArgb(getProfile().color);
            TextWeight bold = TextWeight.strong;
            long spacing = SpUtil.sp(6);
            // The title is drawn in the profile accent color with 6 sp letter spacing, and padding
            // is given through PaddingUtil.sides.
            TextUtil.text("BROWSER", PaddingUtil.sides(emptyModifier, 0.0F, 8.0F, 0.0F, 13), accent, 0L, bold, null, spacing, null, 0L, 0, false, 0,
                    0, null, composer, 102236214, 0, 261816);
            // The hint string resource is drawn in the secondary text color at 13 sp.
            String hint = NodeUpdater.string(R.string.home_hint, composer);
            long hintColor = BrowserColors.secondaryText;
            long hintSize = SpUtil.sp(13);
            TextUtil.text(hint, PaddingUtil.sides(emptyModifier, 0.0F, 18.0F, 0.0F, 13), hintColor, hintSize, null, null, 0L, new TextAlign(3), 0L, 0,
                    false, 0, 0, null, composer, 24624, 0, 261096);
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 24.0F));
            composer.startReplaceGroup(1287739722);
            // The group started before the loop is ended after it. Every card inside is
            // matched by its own endNode(). An empty shortcut list leaves only the header.
            for (Pair shortcut : (List<Pair>) bookmarks.loadBookmarks()) {
                String name = (String) shortcut.getFirst();
                String url = (String) shortcut.getSecond();
                UiModifier itemBackground = UiParts.background(PaddingUtil.symmetric(SizeSpec.fillWidth, 0.0F, 4.0F, 1), BrowserColors.fieldBackground, DpUtil.rounded(10.0F));
                // True only when the onOpen slot reads 32, meaning the caller passed a different
                // lambda. For example, dirty = 154 gives 154 & 0x70 = 16, which is false.
                boolean openChanged = (dirty & 0x70) == 32;
                // The non-short-circuit | makes composer.changed(url) run on every pass even when
                // openChanged is already true. Each changed call uses a slot, so skipping it would
                // shift the slots of later cards.
                boolean urlChanged = composer.changed(url) | openChanged;
                Object onClick = composer.rememberedValue();
                if (urlChanged || onClick == Composer.Companion.getEmpty()) {
                    // OpenShortcut captures onOpen and this card's url. It is rebuilt when either
                    // one changes.
                    onClick = new OpenShortcut(onOpen, url, (byte) 0);
                    composer.updateRememberedValue(onClick);
                }
                // The card's clickable area covers the rounded field background, and 14 units of
                // padding lie inside it.
                UiModifier itemModifier = PaddingUtil.all(ActivityHelper.clickable(itemBackground, false, null, (Function0) onClick, 15), 14.0F);
                ColumnPolicy itemColumn = ColumnLayouts.policy(top, ComposeDefaults.columnStart, composer, 0);
                int itemKey = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                UiModifier itemMaterialized = LayoutUtils.materialize(composer, itemModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, itemColumn, setMeasurePolicy);
                NodeUpdater.set(composer, itemLocals, setLocals);
                NodeUpdater.set(composer, itemKey, setKey);
                NodeUpdater.flush(composer);
                NodeUpdater.set(composer, itemMaterialized, setModifier);
                // The name is shown with medium weight; the url below it uses the secondary color
                // at 12 sp.
                TextUtil.text(name, null, 0L, 0L, TextWeight.medium, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                TextUtil.text(url, null, BrowserColors.secondaryText, SpUtil.sp(12), null, null, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 24576, 24960, 241642);
                composer.endNode();
            }
            // Closes the loop's replace group and then the list column node, in the reverse of the
            // order they were opened.
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope keeps the original changed value along with the bookmarks and
            // onOpen arguments.
            scope.updateScope(new ShortcutListRestart(this, bookmarks, onOpen, changed, (byte) 6));
        }
    }

    /**
     * Shows the profile title, a status message chosen from the connection state, a progress bar
     * and detail line while starting, and then optional settings and retry buttons and a line
     * naming the source. Each argument has its own changed slot: status 0x6, accent 0x30, onRetry
     * 0x180, this activity 0xc00.
     */
    public final void NetworkStatusView(ConnectionState status, long accent, Function0 onRetry, Composer composer, int changed) {
        composer.startRestartGroup(527439847);
        int dirty;
        // When bit 8 of changed is set, the status is compared with changedInstance(); otherwise
        // it is compared with changed(), just as ShortcutList does for bookmarks.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(status) : composer.changedInstance(status)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The accent is a primitive long, so it is compared with changed(long) rather than by
            // instance.
            dirty |= composer.changed(accent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(this) ? 2048 : 1024;
        }
        // 0x493 picks bit 0 plus the "same" bit of each slot, and 1170 is 2 + 16 + 128 + 1024.
        // Only when every argument reports "same" may the body be skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            UiModifier panelModifier = PaddingUtil.all(SizeSpec.fillSize, 28.0F);
            // A column centered in both directions over the full size, with 28 units of padding.
            ColumnPolicy panelColumn = ColumnLayouts.policy(Arrangements.center, ComposeDefaults.columnCenter, composer, 54);
            int panelKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
            UiModifier panelMaterialized = LayoutUtils.materialize(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ContentHost.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, panelColumn, ComposeDefaults.setPolicy);
            NodeUpdater.set(composer, panelLocals, ComposeDefaults.setLocals);
            NodeUpdater.set(composer, panelKey, ComposeDefaults.setKeyHash);
            NodeUpdater.flush(composer);
            NodeUpdater.set(composer, panelMaterialized, ComposeDefaults.setModifier);
            String title = getProfile().title;
            TextWeight bold = TextWeight.strong;
            long titleSize = SpUtil.sp(22);
            long titleSpacing = SpUtil.sp(3);
            // Moves the accent bits from the 0x30 slot (16 or 32) up to 0x380 (128 or 256), where
            // TextUtil.text and ProgressUtil.linear receive the color.
            int accentFlags = dirty << 3 & 0x380;
            TextUtil.text(title, null, accent, titleSize, bold, null, titleSpacing, null, 0L, 0, false, 0, 0, null, composer,
                    accentFlags | 0x6186000, 0, 261802);
            EmptyModifier emptyModifier = EmptyModifier.empty;
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 14.0F));
            ConnectionStatus state;
            // A null status gives a null state, which the branch below maps to -1.
            if (status != null) {
                state = status.state;
            } else {
                state = null;
            }
            int branch;
            if (state == null) {
                branch = -1;
            } else {
                // The enum's ordinal is translated through a switch table, so the case numbers
                // below follow that table, not the ordinals.
                branch = ConnectionStatusSwitch.$SwitchMap$unnamed$ConnectionStatus[state.ordinal()];
            }
            String message;
            // Each case opens its own replace group with a distinct key, so moving from one state
            // to another replaces the message group.
            switch (branch) {
                case -1:
                    composer.startReplaceGroup(-737247914);
                    message = NodeUpdater.string(R.string.net_checking, composer);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    composer.startReplaceGroup(-1379746831);
                    // Example: a detail of "timeout" is shown as it is, while an empty detail is
                    // replaced by net_server_down formatted with the profile title.
                    message = status.detail;
                    if (message.length() == 0) {
                        message = NodeUpdater.format(R.string.net_server_down, new Object[]{getProfile().title}, composer);
                    }
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(-737240893);
                    message = NodeUpdater.format(R.string.net_phone_off, new Object[]{getProfile().title}, composer);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    composer.startReplaceGroup(-737237811);
                    // net_starting is formatted with the profile title and status.progress, in
                    // that order.
                    message = NodeUpdater.format(R.string.net_starting, new Object[]{getProfile().title, status.progress}, composer);
                    composer.endReplaceGroup();
                    break;
                case 4:
                    composer.startReplaceGroup(-737234279);
                    message = NodeUpdater.string(R.string.network_missing, composer);
                    composer.endReplaceGroup();
                    break;
                case 5:
                    composer.startReplaceGroup(-737231690);
                    message = NodeUpdater.string(R.string.net_checking, composer);
                    composer.endReplaceGroup();
                    break;
                // Any table value outside -1 and 1 to 5 opens and closes an empty group and then
                // throws NoWhenBranchMatchedException.
                default:
                    composer.startReplaceGroup(-737248664);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            TextUtil.text(message, null, 0L, 0L, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261118);
            ConnectionStatus currentState = status != null ? status.state : null;
            ConnectionStatus starting = ConnectionStatus.DEMARRAGE;
            Object empty = Composer.Companion.getEmpty();
            // This branch runs only when the state equals DEMARRAGE, so status is non-null inside
            // it, and status.detail below needs no null check.
            if (currentState == starting) {
                composer.startReplaceGroup(-1379178260);
                SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 10.0F));
                FillElement fillMaxWidth = SizeSpec.fillWidth;
                // The progress lambda is rebuilt when the status slot reads 4 (changed), or when
                // bit 8 is set and changedInstance(status) reports a change.
                boolean statusChanged = (dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changedInstance(status);
                Object progressValue = composer.rememberedValue();
                if (statusChanged || progressValue == empty) {
                    // ContinuationParams with code 16 over status supplies the progress value. It
                    // is remembered, and rebuilt by the rule noted above.
                    progressValue = new ContinuationParams(status, (byte) 16);
                    composer.updateRememberedValue(progressValue);
                }
                // accentFlags carries the accent's changed bits into the bar's color slot, and
                // 0x30 fills the next slot.
                ProgressUtil.linear((Function0) progressValue, fillMaxWidth, accent, 0L, 0, 0.0F, null, composer, accentFlags | 0x30);
                if (status.detail.length() > 0) {
                    composer.startReplaceGroup(-1378969196);
                    String detail = status.detail;
                    long detailColor = BrowserColors.secondaryText;
                    long detailSize = SpUtil.sp(12);
                    TextUtil.text(detail, PaddingUtil.sides(emptyModifier, 0.0F, 6.0F, 0.0F, 13), detailColor, detailSize, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                } else {
                    // An empty detail opens a group with a different key. The first
                    // endReplaceGroup below closes whichever detail group was opened, and the
                    // second closes the DEMARRAGE group.
                    composer.startReplaceGroup(-1378879823);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1378865935);
                composer.endReplaceGroup();
            }
            SpacerUtil.spacer(composer, SizeSpec.height(emptyModifier, 20.0F));
            // Computed from the profile's mode for this activity. It selects both the retry
            // behavior and which source string is shown.
            boolean fromPhone = getProfile().modeFor(this) == ConnectionMode.TELEPHONE;
            // The settings button appears only for ETEINT_TELEPHONE or NETWORK_ABSENT. A null
            // status matches neither, so no button is shown while the first check is pending.
            if ((status != null ? status.state : null) != ConnectionStatus.ETEINT_TELEPHONE
                    && (status != null ? status.state : null) != ConnectionStatus.NETWORK_ABSENT) {
                composer.startReplaceGroup(-1378416559);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-737208438);
                boolean thisChanged = composer.changedInstance(this);
                Object openSettings = composer.rememberedValue();
                if (thisChanged || openSettings == empty) {
                    openSettings = new PageAction(this, (byte) 0);
                    composer.updateRememberedValue(openSettings);
                }
                // A filled button with accent and background colors, labelled by
                // BrowserParts.settingsLabel. Its handler is PageAction code 0 over this activity.
                ButtonUtil.filled((Function0) openSettings, null, false, null, ButtonDefaults.colors(accent, BrowserColors.background, composer), null, null, null,
                        BrowserParts.settingsLabel, composer, 805306368, 494);
                composer.endReplaceGroup();
            }
            // The retry button needs a known status that is not PRET and a profile other than
            // BrowserMode.NORMAL. Every other combination opens the same empty group key.
            if (status != null && status.state != ConnectionStatus.PRET) {
                if (getProfile() != BrowserMode.NORMAL) {
                    composer.startReplaceGroup(-737198353);
                    // The | operators keep both changed calls running on each pass. From
                    // BrowserScreen, the onRetry slot holds 0x180, so (dirty & 0x380) is 0x180
                    // rather than 256. A rebuild then happens only for a new activity or a new
                    // fromPhone value.
                    boolean retryChanged = composer.changedInstance(this) | composer.changed(fromPhone) | (dirty & 0x380) == 256;
                    Object onRetryClick = composer.rememberedValue();
                    if (retryChanged || onRetryClick == empty) {
                        // RetryClick receives this activity, fromPhone and the caller's onRetry.
                        // Its label comes from RetryLabel, which also depends on fromPhone.
                        onRetryClick = new RetryClick(this, fromPhone, onRetry);
                        composer.updateRememberedValue(onRetryClick);
                    }
                    ButtonUtil.outlined((Function0) onRetryClick, PaddingUtil.sides(emptyModifier, 0.0F, 10.0F, 0.0F, 13), false, null, null, null, null,
                            UiParts.composableLambda(-429057460, new RetryLabel(fromPhone, (byte) 0), composer), composer, 805306416, 508);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1377976111);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-1377976111);
                composer.endReplaceGroup();
            }
            // source_is_phone is chosen when fromPhone is true; otherwise source_is_server.
            String sourceText = NodeUpdater.string(fromPhone ? R.string.source_is_phone : R.string.source_is_server, composer);
            long sourceColor = BrowserColors.secondaryText;
            long sourceSize = SpUtil.sp(12);
            TextUtil.text(sourceText, PaddingUtil.sides(emptyModifier, 0.0F, 16.0F, 0.0F, 13), sourceColor, sourceSize, null, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 24624, 0, 261096);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope stores all four arguments and the original changed bits.
            scope.updateScope(new StatusViewRestart(this, status, accent, onRetry, changed));
        }
    }

    /**
     * With no profile home url, the page state is switched to the built-in home, with the url and
     * title cleared. Otherwise the home url is loaded into the WebView.
     */
    public final void loadHomeOrUrl(BrowserConfig config) {
        String homeUrl = getProfile().homeUrl;
        // Clearing pageUrl and pageTitle to "" while setting showHome makes the address field and
        // bookmark key read as empty on the home page.
        if (homeUrl == null) {
            config.showHome.setValue(Boolean.TRUE);
            config.pageUrl.setValue("");
            config.pageTitle.setValue("");
            return;
        }
        // Before the view exists, or after onDestroy, webView is null and no load happens.
        WebView view = this.webView;
        if (view != null) {
            view.loadUrl(homeUrl);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Each creation overwrites the "dernier" file in the app's files directory with the
            // current profile id, encoded as UTF-8.
            FilesKt.writeText(new File(getFilesDir(), "dernier"), getProfile().id, Charsets.UTF_8);
        } catch (Exception e) {
            // Failing to store the last used profile is ignored.
        }
        Intent intent = getIntent();
        // A null intent or an intent without data leaves intentUrl null.
        String data = intent != null ? intent.getDataString() : null;
        intentUrl.setValue(data);
        // The content is a tracked ComposableLambdaImpl built from BrowserContent with code 0.
        ContentSetter.setContent(this, new ComposableLambdaImpl(1546864794, true, new BrowserContent(this, (byte) 0)));
    }

    @Override
    public final void onDestroy() {
        WebView view = this.webView;
        if (view != null) {
            // The WebView is destroyed and the field is cleared, so loadHomeOrUrl and later callers
            // see null and skip it.
            view.destroy();
        }
        this.webView = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Throws NullPointerException on a null intent before the superclass handles it.
        intent.getClass();
        super.onNewIntent(intent);
        String dataString = intent.getDataString();
        // Intents without data keep the previous url. Because of structural equality, sending the
        // same url again does not change the state or its effect key.
        if (dataString != null) {
            intentUrl.setValue(dataString);
        }
    }

    /**
     * Reads the snapshot state, so a composition that calls this recomposes when expanded changes.
     */
    public final boolean isExpanded() {
        return (Boolean) expanded.getValue();
    }

    public final boolean isJsEnabled() {
        // Reads the "js" flag from the profile's own preferences file "profil_" + id, opened with
        // MODE_PRIVATE. It returns true when the flag was never stored.
        return getSharedPreferences("profil_".concat(getProfile().id), Context.MODE_PRIVATE).getBoolean("js", true);
    }

    public final void launchActivity(BrowserMode mode, String url) {
        // The target activity class comes from the given mode, and the url, when non-null, is
        // parsed into the intent's data.
        Intent intent = new Intent(this, mode.activityClass);
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        // FLAG_ACTIVITY_NEW_TASK is added to the intent passed to startActivity.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public final void openNetworkSettings() {
        try {
            // An explicit component name is used, with the extra "onglet" set to "reseaux".
            startActivity(new Intent()
                    .setComponent(new ComponentName("tech.melvonex.store", "tech.melvonex.store.app.MainActivity"))
                    .putExtra("onglet", "reseaux").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, and it is reported with a long toast of
            // network_missing; any other exception from startActivity propagates.
            Toast.makeText(this, R.string.network_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called repeatedly during composition and in lifecycle methods, so each call should return
     * the subclass's single profile. Its color, title, id, homeUrl and modeFor are all read from
     * it.
     */
    public abstract BrowserMode getProfile();
}
