package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Part of the UI layer that replaces material3's Scaffold: the top bar over the content, on the container colour. */
public final class ScreenLayout {
    private static final Insets NO_PADDING = new Insets(0.0F, 0.0F, 0.0F, 0.0F);

    private ScreenLayout() {
    }

    /**
     * Unlike material3's Scaffold, this stub ignores bottomBar, snackbarHost,
     * floatingActionButton, contentColor and contentWindowInsets, and gives content zero padding
     * instead of space that clears its bars.
     */
    public static void scaffold(UiModifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost,
            Function2 floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor,
            Object contentWindowInsets, Function3 content, Composer composer, int changed) {
        ContentHost.emit(composer, new ColumnPolicy(Arrangements.top, ComposeDefaults.columnStart),
                UiParts.background(modifier, containerColor, UiParts.panelShape), null,
                (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    topBar.invoke(c, 0);
                    ContentHost.emit(c, null, SizeSpec.fillWidth.then(new WeightModifier(1.0F, true)), null,
                            (Function2<Composer, Integer, Unit>) (c2, ch2) -> {
                                content.invoke(NO_PADDING, c2, 0);
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                });
    }
}
