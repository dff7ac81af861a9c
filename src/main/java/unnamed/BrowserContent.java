/*
 * Fills a composer through one Function2 whose kind picks the body. The activity sets kind 0,
 * which provides the text colour and PALETTE to a new instance of kind 1, and that instance
 * composes BrowserScreen. The int constructor builds the restart block, which recomposes the
 * screen with the stored bits.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.melvonex.store.R;

/**
 * The browser screen as composable lambdas: 0 the content set on the activity, which gives the
 * screen the browser's dark theme, 1 the screen itself, 3 the address field's label, and the
 * restart block of BrowserScreen with the caller's changed bits.
 */
public final class BrowserContent implements Function2<Composer, Integer, Unit> {
    /**
     * Built once for the class, so every composition provides the same palette; its accent equals
     * the mark colour in BrowserColors.Logo.
     */
    private static final ThemePalette PALETTE = new ThemePalette(0xFF4FC3F7L, BrowserColors.background,
            BrowserColors.fieldBackground, BrowserColors.text);

    public final BrowserState state;
    public final byte kind;
    public final int changed;

    public BrowserContent(BrowserState state, byte kind) {
        this.state = state;
        this.kind = kind;
        this.changed = 0;
    }

    /**
     * Kind -1 matches no case, so invoke always takes the default branch for an instance built
     * here.
     */
    public BrowserContent(BrowserState state, int changed) {
        this.state = state;
        this.kind = -1;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        switch (kind) {
            case 0:
                // Kind 1 is composed inside the provider, so BrowserScreen and all it calls read
                // this content colour and palette.
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                        TextUtil.contentColor.provides(BrowserColors.text), ThemeLocals.palette.provides(PALETTE)},
                        new BrowserContent(state, (byte) 1), composer, 0);
                break;
            case 1:
                state.BrowserScreen(0, composer);
                break;
            case 3:
                // Size 11 in the secondary colour sets the address label apart from the field's
                // own text.
                BrowserParts.text(NodeUpdater.string(R.string.browser_address, composer), BrowserColors.secondaryText, 11,
                        composer);
                break;
            default:
                // Bit 1 is set on the stored bits and passed through updateChangedFlags, as each
                // restart block in this code does.
                state.BrowserScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
