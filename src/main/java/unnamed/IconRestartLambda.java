package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRestartLambda implements Function2 {

    public final ImageBitmapWrap image;

    public final String label;

    public final UiModifier modifier;

    public final long tint;

    public final short changed;

    public final byte defaults;

    public IconRestartLambda(ImageBitmapWrap image, String label, UiModifier modifier, long tint, int changed, int defaults) {
        this.image = image;
        this.label = label;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = (short) changed;
        // Narrowing keeps only the low 16 bits of changed and the low 8 bits of defaults.
        this.defaults = (byte) defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of changed is always set before updateChangedFlags, whatever the caller passed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ImageUtil.icon(this.image, this.label, this.modifier, this.tint, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
