package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** Part of the UI layer that replaces compose-foundation's SelectionHandleIcon: the mark at one end of a text selection. */
public final class SelectionHandle {
    private SelectionHandle() {
    }

    /**
     * A 22 dp round mark in the selection handle colour while iconVisible says so (transparent
     * otherwise). This layer draws it round, whichever end (isLeft) it marks.
     */
    public static void icon(UiModifier modifier, Function0 iconVisible, boolean isLeft, Composer composer, int changed) {
        long color = (Boolean) iconVisible.invoke() ? composer.consume(ThemeLocals.selectionColors).handleColor
                : ColorMath.transparent;
        ContentHost.emit(composer, null, UiParts.background(SizeSpec.size(modifier, 22.0F), color, DpUtil.rounded(11.0F)),
                null, null);
    }
}
