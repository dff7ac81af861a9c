package unnamed;

/**
 * Part of the UI layer that replaces compose-ui: a modifier element, which makes the node that a
 * layout node keeps in its chain and updates it when an equal element comes back.
 */
public abstract class NodeElement implements UiModifier {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
