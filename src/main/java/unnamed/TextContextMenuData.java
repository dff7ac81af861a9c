/*
 * Immutable holder of context menu components. toString prints each component on its own
 * tab-indented line, with no limit on the count. EMPTY is one shared instance holding an empty
 * list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextContextMenuData {
    public final List components;
    public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());

    public TextContextMenuData(List components) {
        this.components = components;
    }

    public final String toString() {
        return "TextContextMenuData(components=" + CollectionsKt.joinToString(this.components, "\n\t", "", "", -1, "...", null) + ")";
    }
}
