package unnamed;

import java.util.List;

public final class TextContextMenuData {
    public final List components;
    /**
     * One shared instance backed by the empty list.
     */
    public static final TextContextMenuData EMPTY = new TextContextMenuData(EmptyItemList.INSTANCE);

    public TextContextMenuData(List components) {
        this.components = components;
    }

    public final String toString() {
        // Each component is joined with a newline and tab separator.
        return TextConcat.concat("TextContextMenuData(components=", ListJoiner.join(this.components, "\n\t", null, 56), ")");
    }
}
