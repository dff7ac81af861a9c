package unnamed;

import java.util.List;

/**
 * Part of the UI layer that replaces compose-ui: a modifier, an ordered chain of elements that a
 * layout node applies to itself.
 */
public interface UiModifier {
    default UiModifier then(UiModifier other) {
        if (other == EmptyModifier.empty) {
            return this;
        }
        return this == EmptyModifier.empty ? other : new CombinedModifier(this, other);
    }

    /** Adds the elements of this chain to out, outermost first. */
    default void collect(List<UiModifier> out) {
        out.add(this);
    }
}
