/*
 * Flattens both chains, outer first, into one element list, in place of Compose's foldIn and
 * foldOut.
 */
package unnamed;

import java.util.List;

/** Part of the UI layer that replaces compose-ui: two modifier chains, one after the other. */
public final class CombinedModifier implements UiModifier {
    public final UiModifier outer;
    public final UiModifier inner;

    public CombinedModifier(UiModifier outer, UiModifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void collect(List<UiModifier> out) {
        outer.collect(out);
        inner.collect(out);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CombinedModifier && outer.equals(((CombinedModifier) other).outer)
                && inner.equals(((CombinedModifier) other).inner);
    }

    @Override
    public int hashCode() {
        return outer.hashCode() * 31 + inner.hashCode();
    }
}
