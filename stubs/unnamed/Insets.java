package unnamed;

/** Part of the UI layer that replaces compose-foundation's PaddingValues: padding in dp on each side. */
public final class Insets {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public Insets(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /** modifier padded by these values. */
    public UiModifier padding(UiModifier modifier) {
        return PaddingUtil.sides(modifier, start, top, end, bottom);
    }
}
