/*
 * Captures a packed color, a text style and a content lambda so provideContentStyle can be
 * repeated with exactly those values. invoke checks the Integer argument for null and otherwise
 * ignores it. It then sets bit 0 of the stored change flags and lets updateChangedFlags adjust
 * them before the call. Only the low 16 bits of the flags survive the constructor.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs TextUtil.provideContentStyle with the captured arguments when the composer calls it
 * again.
 */
public final class ContentStyleRestartLambda implements Function2<Composer, Integer, Unit> {
    public final Function2 content;
    public final long color;
    public final short changed;
    public final TextStyleSpec style;

    public ContentStyleRestartLambda(long color, TextStyleSpec style, Function2 content, int changed) {
        this.color = color;
        this.style = style;
        this.content = content;
        this.changed = (short) changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer changedArg) {
        changedArg.getClass();
        TextUtil.provideContentStyle(this.color, this.style, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
