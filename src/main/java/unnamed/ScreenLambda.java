/*
 * Draws one part of the KRYPTOS screen in Compose, chosen by the kind byte. Most kinds forward to
 * a MainActivity show method, while kind 6 lays out the tab row itself. Each tab's click handler
 * is remembered in its own composer slot, and the tab whose index equals activity.screen is drawn
 * selected.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.melvonex.kryptos.app.MainActivity;
import tech.melvonex.store.R;

/**
 * KRYPTOS's screens as composable lambdas: 0 the whole screen, 6 the four tabs, and the restart
 * blocks of showScreen (7), showKeyScreen (1), showRecipients (3), showSignature (2) and
 * showDirectory (5).
 */
public final class ScreenLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Order matters: a tab's index here is the screen number it selects and is compared with
     * activity.screen, so index 1 is the signature tab.
     */
    private static final int[] TAB_TITLES = {R.string.tab_recipients, R.string.tab_signature, R.string.tab_directory,
            R.string.tab_key};

    public final MainActivity activity;
    public final int changed;
    public final byte kind;

    /**
     * Used where there are no caller bits to pass, so changed starts at 0.
     */
    public ScreenLambda(MainActivity activity, byte kind) {
        this(activity, 0, kind);
    }

    public ScreenLambda(MainActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        // Sets bit 0 of the saved bits before updateChangedFlags; kinds 0 and 6 do not use the
        // result.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                activity.showScreen(0, composer);
                break;
            case 6:
                int current = activity.screen.getIntValue();
                for (int tab = 0; tab < TAB_TITLES.length; tab++) {
                    // Each pass reads the next remembered slot, so the four tabs hold four slots
                    // in loop order. On first composition the slot is empty, and a NavigateLambda
                    // for that tab index is stored and reused afterwards.
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new NavigateLambda(activity, (byte) tab);
                        composer.updateRememberedValue(onClick);
                    }
                    String title = NodeUpdater.string(TAB_TITLES[tab], composer);
                    FieldAndTabUtil.tab(current == tab, (Function0) onClick, null, true,
                            UiParts.composableLambda(-1871322, new LabelLambda(title, (byte) 0), composer),
                            ColorUtil.accent, ColorUtil.muted, composer, 0);
                }
                break;
            case 7:
                activity.showScreen(flags, composer);
                break;
            case 1:
                activity.showKeyScreen(flags, composer);
                break;
            case 3:
                activity.showRecipients(flags, composer);
                break;
            case 2:
                activity.showSignature(flags, composer);
                break;
            // Covers kind 5 and any other value.
            default:
                activity.showDirectory(flags, composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
