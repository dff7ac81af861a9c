package unnamed;

/** Part of the UI layer that replaces compose-ui's DelegatingNode: a node made of other nodes, linked from delegate on. */
public class ContainerNode extends ModifierNode {
    public ModifierNode delegate;
}
