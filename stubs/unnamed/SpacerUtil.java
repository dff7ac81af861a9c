package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces compose-foundation: spacers and the text selection container. */
public final class SpacerUtil {
    private SpacerUtil() {
    }

    public static void spacer(Composer composer, UiModifier modifier) {
        ContentHost.emit(composer, null, modifier, null, null);
    }

    /** Text in content can be selected and copied. */
    public static void selection(UiModifier modifier, Function2 content, Composer composer, int changed) {
        ContentHost.emit(composer, null, modifier == null ? EmptyModifier.empty : modifier, null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    CompositionLocalKt.CompositionLocalProvider(TextUtil.selectable.provides(Boolean.TRUE), content, c, 0);
                    return Unit.INSTANCE;
                });
    }
}
