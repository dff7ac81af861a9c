/*
 * Draws one part of the store screen, chosen by the code byte. Codes 14, 6, 8 and any other code
 * hand off to the activity's show methods with flags derived from changed. Code 1 wraps
 * showLinkDialogs in a provider of the store palette. Code 4 builds the top bar from accountName,
 * message and tabIndex. Click handlers are ActivityAction objects kept in the composer's
 * remembered slots, so each recomposition reuses the handler created on the first composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;
import tech.melvonex.store.app.MainActivity;

/**
 * The store's composable lambdas: 1 the whole screen in the store's theme, 4 the top bar (name,
 * account, scan button, message, tabs), 0 and 3 the texts of the verification and connection
 * dialogs, 15 and 2 their cancel buttons, and the restart blocks of showLinkDialogs (14),
 * showAppList (6), showToolGrid (8) and showLoading (7).
 */
public final class ActivityComposable implements Function2<Composer, Integer, Unit> {
    /**
     * The order matters: tab i sends action code i + 1, and ActivityAction sets tabIndex to code -
     * 1. For example, Tools is i = 2, which sends code 3 and sets tabIndex to 2.
     */
    private static final int[] TAB_TITLES = {R.string.store_tab_apps, R.string.store_tab_networks, R.string.store_tab_tools};

    public final MainActivity activity;
    public final int changed;
    public final byte code;

    /**
     * Starts with no changed flags.
     */
    public ActivityComposable(MainActivity activity, byte code) {
        this(activity, 0, code);
    }

    public ActivityComposable(MainActivity activity, int changed, byte code) {
        this.activity = activity;
        this.changed = changed;
        this.code = code;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // The low bit is forced on before the flags are updated; only the cases that hand off to
        // the activity use these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (code) {
            case 1:
                // The palette is provided first, so showLinkDialogs and everything it draws read
                // the store palette.
                CompositionLocalKt.CompositionLocalProvider(ThemeLocals.palette.provides(AppTheme.palette),
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            activity.showLinkDialogs(0, c);
                            return Unit.INSTANCE;
                        }, composer, 0);
                break;
            case 4:
                topBar(composer);
                break;
            case 0:
            case 3:
                // Code 0 shows the verification text and code 3 the connection text.
                TextUtil.text(NodeUpdater.string(code == 0 ? R.string.store_verify_text : R.string.store_connect_text,
                        composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                break;
            case 15:
            case 2: {
                // Empty means this slot is being composed for the first time. Cancel button 15
                // gets action 17, which clears verifToken, and cancel button 2 gets action 0,
                // which clears connectToken.
                Object onClick = composer.rememberedValue();
                if (onClick == Composer.Companion.getEmpty()) {
                    onClick = new ActivityAction(activity, (byte) (code == 15 ? 17 : 0));
                    composer.updateRememberedValue(onClick);
                }
                ButtonUtil.plain((Function0) onClick, null, true, null, null, null,
                        StoreLabels.label(R.string.login_cancel), composer, 0, 0);
                break;
            }
            case 14:
                activity.showLinkDialogs(flags, composer);
                break;
            case 6:
                activity.showAppList(flags, composer);
                break;
            case 8:
                activity.showToolGrid(flags, composer);
                break;
            default:
                activity.showLoading(flags, composer);
                break;
        }
        return Unit.INSTANCE;
    }

    /** STORE, the account name and the scan button; the last message; the three tabs. */
    private void topBar(Composer composer) {
        // Reading these states here makes a change to any of them recompose the top bar; the inner
        // lambdas use these read values.
        String account = (String) activity.accountName.getValue();
        String message = (String) activity.message.getValue();
        int tab = (Integer) activity.tabIndex.getValue();
        // A full-width column on the card colour with the panel shape holds the title row, the
        // optional message and the tab row, in that order.
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                UiParts.background(SizeSpec.fillWidth, AppTheme.cardColor, UiParts.panelShape), null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    ContentHost.emit(c, new RowPolicy(new SpacedArrangement(10.0F, new SpacingLambda((byte) 3)),
                            ComposeDefaults.rowCenter), PaddingUtil.symmetric(SizeSpec.fillWidth, 16.0F, 12.0F), null,
                            (Function2<Composer, Integer, Unit>) (rowComposer, rowChanged) -> {
                                TextUtil.text("STORE", null, AppTheme.accentColor, SpUtil.sp(20), TextWeight.strong, null, 0L,
                                        null, 0L, 0, false, 0, 0, null, rowComposer, 0, 0, 262058);
                                // Weight 1 lets the account name take the free width, which pushes
                                // the scan button to the end. A null account shows the
                                // store_no_account text instead.
                                TextUtil.text(account != null ? account : NodeUpdater.string(R.string.store_no_account, rowComposer),
                                        new WeightModifier(1.0F, true), AppTheme.secondaryText, SpUtil.sp(14), null, null, 0L,
                                        null, 0L, 2, false, 1, 0, null, rowComposer, 0, 0, 241640);
                                ButtonUtil.outlined(action(rowComposer, (byte) 4), null, true, null, null, null, null,
                                        StoreLabels.label(R.string.scan), rowComposer, 0, 0);
                                return Unit.INSTANCE;
                            });
                    // Each branch opens a replace group with its own key, so showing or hiding the
                    // message keeps the slots of the tab row that follows in line.
                    if (message != null) {
                        c.startReplaceGroup(-1902353);
                        TextUtil.text(message, PaddingUtil.symmetric(EmptyModifier.empty, 16.0F, 4.0F), AppTheme.accentColor,
                                SpUtil.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262120);
                        c.endReplaceGroup();
                    } else {
                        c.startReplaceGroup(-1902354);
                        c.endReplaceGroup();
                    }
                    FieldAndTabUtil.tabRow(tab, null, AppTheme.cardColor, AppTheme.accentColor, null, null,
                            UiParts.composableLambda(-1902355, (Function2<Composer, Integer, Unit>) (tabsComposer, tabsChanged) -> {
                                for (int i = 0; i < TAB_TITLES.length; i++) {
                                    // A tab is selected when its index equals the tabIndex read
                                    // above.
                                    FieldAndTabUtil.tab(tab == i, action(tabsComposer, (byte) (i + 1)), null, true,
                                            StoreLabels.label(TAB_TITLES[i]),
                                            AppTheme.accentColor, AppTheme.secondaryText, tabsComposer, 0);
                                }
                                return Unit.INSTANCE;
                            }, c), c, 0);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Each call uses the composer's next remembered slot, so calls must happen in the same order
     * on every recomposition. The action code is fixed by the call that created the slot.
     */
    private Function0 action(Composer composer, byte actionCode) {
        Object onClick = composer.rememberedValue();
        if (onClick == Composer.Companion.getEmpty()) {
            onClick = new ActivityAction(activity, actionCode);
            composer.updateRememberedValue(onClick);
        }
        return (Function0) onClick;
    }
}
