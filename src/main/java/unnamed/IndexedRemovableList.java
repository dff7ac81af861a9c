/*
 * Base list whose remove(int) and size() forward to the abstract removeAt and sizeImpl, so
 * subclasses supply those plus AbstractList's get; the int constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class IndexedRemovableList extends AbstractList<Object> implements List<Object>, KMutableList {
    public IndexedRemovableList() {
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return sizeImpl();
    }

    public abstract int sizeImpl();

    public abstract Object removeAt(int index);

    public IndexedRemovableList(int ignored) {
    }
}
