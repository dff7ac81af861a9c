package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui's semantics modifiers. The layer's nodes are
 * Android views, which carry their own accessibility, so these leave the modifier as it is.
 */
public final class SemanticsUtil {
    /** The property that marks a node as a group read as one by accessibility services. */
    public static final String IS_TRAVERSAL_GROUP = "isTraversalGroup";

    /** The properties block that makes a node a traversal group. */
    public static final Function1<Object, Unit> traversalGroup = config -> {
        ((SemanticsConfig) config).props.add(IS_TRAVERSAL_GROUP);
        return Unit.INSTANCE;
    };

    private SemanticsUtil() {
    }

    /** The modifier with the semantics properties block gives (merged into the node's own when merge). */
    public static UiModifier semantics(UiModifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier;
    }

    /** The modifier whose node lends its semantics to its parent's. */
    public static UiModifier childSemantics(UiModifier modifier) {
        return modifier;
    }
}
