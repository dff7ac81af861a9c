package unnamed;

import androidx.compose.runtime.Composer;

/** Part of the UI layer that replaces material3's Surface: the look of a surface. */
public final class SurfaceUtils {
    private SurfaceUtils() {
    }

    /**
     * The surface modifier: the colour filling shape, with the border around it when there is one.
     * This layer draws no shadows, so the shadow's elevation (px) changes nothing.
     */
    public static UiModifier surface(UiModifier modifier, CornerShape shape, long color, BorderStroke border,
            float shadowElevation) {
        UiModifier filled = modifier.then(new ModifierElement(ModifierElement.BACKGROUND, null, color, shape));
        return border == null ? filled : filled.then(new BorderElement(border.width, border.brush, shape));
    }

    /**
     * The colour of a surface raised by elevation dp. This layer's themes give their surfaces their
     * own colours, so raising one leaves its colour as it is.
     */
    public static long surfaceColor(long color, float elevation, Composer composer) {
        return color;
    }
}
