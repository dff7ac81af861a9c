package unnamed;

/** Part of the UI layer that replaces compose-ui: what a measure policy knows of its surroundings. */
public interface IntrinsicMeasureScope {
    LayoutDirection getLayoutDirection();

    /** Pixels for a size in dp. */
    float toPx(float dp);
}
