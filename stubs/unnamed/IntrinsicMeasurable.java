package unnamed;

/** Part of the UI layer that replaces compose-ui: a child as a layout policy sees it. */
public interface IntrinsicMeasurable {
    Placeable measure(long constraints);

    Object parentData();

    int minWidth(int height);

    int maxWidth(int height);

    int minHeight(int width);

    int maxHeight(int width);
}
