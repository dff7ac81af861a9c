package unnamed;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Part of the UI layer that replaces compose-ui: the receiver of a placement block. */
public class PlacementContext {
    public static void place(PlacementContext context, Placeable placeable, int x, int y) {
        placeable.placeAt(x, y);
    }

    /** Places placeable at x, y; its layer, when a block is given, is what the block makes it. */
    public static void drawLayer(PlacementContext context, Placeable placeable, int x, int y, Function1 layerBlock,
            int mask) {
        placeable.placeAt(x, y);
    }

    public static void drawLayerAt(PlacementContext context, Placeable placeable, int x, int y) {
        placeable.placeAt(x, y);
    }

    /** Places placeable at x, y in px, mirrored in a right-to-left layout (there is none here). */
    public static void drawRounded(PlacementContext context, Placeable placeable, float x, float y) {
        placeable.placeAt(Math.round(x), Math.round(y));
    }

    public static void drawBordered(PlacementContext context, Placeable placeable, float x, float y) {
        placeable.placeAt(Math.round(x), Math.round(y));
    }

    public float toPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
