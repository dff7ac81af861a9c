package unnamed;

import android.graphics.Canvas;

/** Part of the UI layer that replaces compose-ui's DrawTransform: moves what is drawn next on a canvas. */
public final class Transform {
    public final Canvas canvas;

    public Transform(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Insets the drawing area by left, top, right and bottom pixels: drawing then starts at left,
     * top (negative values undo an inset). The scope's size stays as it was.
     */
    public void inset(float left, float top, float right, float bottom) {
        canvas.translate(left, top);
    }
}
