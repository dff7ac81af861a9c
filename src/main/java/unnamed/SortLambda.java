package unnamed;

import java.util.Comparator;

/** The catalog's order (8): by name, whatever the case, then by package. */
public final class SortLambda implements Comparator<Object> {
    public final byte code;

    public SortLambda(byte code) {
        this.code = code;
    }

    @Override
    public int compare(Object first, Object second) {
        CatalogApp a = (CatalogApp) first;
        CatalogApp b = (CatalogApp) second;
        int byName = String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
        return byName != 0 ? byName : a.packageName.compareTo(b.packageName);
    }
}
