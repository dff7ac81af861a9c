/*
 * Picks one of three state readers by the kind byte. Kind 0 fills a draw scope with the colour
 * held in the state, kind 1 rounds a dp state to pixels and packs them into the high 32 bits of a
 * long, and any other kind sets a graphics layer's alpha from a numeric state. The state is read
 * on each call, so every call sees its current value.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Three callbacks over one state, chosen by the kind byte.
 */
public final class StateReaderLambda implements Function1 {
    public final byte kind;
    public final State state;

    public StateReaderLambda(State state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                DrawUtils drawScope = (DrawUtils) obj;
                long color = ((ColorValue) state.getValue()).value;
                // Nothing is drawn when the colour equals ColorMath.unspecified.
                if (!ColorMath.equal(color, ColorMath.unspecified)) {
                    DrawUtils.drawBrush(drawScope, new FillBrush(color), 0L, 0L, 1.0F, null, 126);
                }
                return unit;
            }
            case 1: {
                // For example 4 dp at density 2.5 rounds to 10 px, which is stored as 10L << 32
                // with zero in the low half.
                long packed = (long) ((Density) obj).roundToPx(((DpValue) state.getValue()).value) << 32;
                return new PackedValue(packed);
            }
            default:
                ((GraphicsLayerScope) obj).setAlpha(((Number) state.getValue()).floatValue());
                return unit;
        }
    }
}
