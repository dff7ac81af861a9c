package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 11: the icon of the button beside the address field, stop while a page loads, else reload. */
public final class PageIcon implements Function2<Composer, Integer, Unit> {
    public static final String STOP = "✕";
    public static final String RELOAD = "⟳";

    public final BrowserConfig config;
    public final byte kind;

    public PageIcon(BrowserConfig config, byte kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        BrowserParts.text(config.progress.getIntValue() < 100 ? STOP : RELOAD, 0L, 22, composer);
        return Unit.INSTANCE;
    }
}
