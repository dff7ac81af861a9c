package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** Part of the UI layer that replaces material3's progress indicators; the mask marks defaulted arguments. */
public final class ProgressUtil {
    private ProgressUtil() {
    }

    public static void indicator(UiModifier modifier, long color, float strokeWidth, long trackColor, int cap, float gap,
            Composer composer, int changed, int defaults) {
        ContentHost.emit(composer, null, (defaults & 1) != 0 || modifier == null ? EmptyModifier.empty : modifier,
                new InteropView(InteropView.PROGRESS, (defaults & 2) != 0 || color == 0 ? ButtonDefaults.primary : color),
                null);
    }

    /** A determinate bar whose progress (0 to 1) the lambda gives. */
    public static void linear(Function0 progress, UiModifier modifier, long color, long trackColor, int cap, float gap,
            Object drawStopIndicator, Composer composer, int changed) {
        ContentHost.emit(composer, null, modifier, new InteropView(InteropView.LINEAR, color, progress.invoke()), null);
    }

    /** A bar that moves while the end of the work is unknown. */
    public static void linearIndeterminate(UiModifier modifier, long color, long trackColor, int cap, float gap,
            Composer composer, int changed) {
        ContentHost.emit(composer, null, modifier, new InteropView(InteropView.LINEAR, color, null), null);
    }
}
