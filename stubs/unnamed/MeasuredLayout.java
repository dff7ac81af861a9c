package unnamed;

import kotlin.jvm.functions.Function1;

/** Part of the UI layer that replaces compose-ui: a policy's answer, its size and its placement block. */
public final class MeasuredLayout {
    public final int width;
    public final int height;
    public final Function1 placement;

    public MeasuredLayout(int width, int height, Function1 placement) {
        this.width = width;
        this.height = height;
        this.placement = placement;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
