package unnamed;

/** Part of the UI layer that replaces compose-ui: a measure scope for intrinsic queries. */
public final class LayoutScope implements MeasureScope {
    public final IntrinsicMeasureScope scope;
    public final LayoutDirection direction;

    public LayoutScope(IntrinsicMeasureScope scope, LayoutDirection direction) {
        this.scope = scope;
        this.direction = direction;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return direction;
    }

    @Override
    public float toPx(float dp) {
        return scope.toPx(dp);
    }
}
