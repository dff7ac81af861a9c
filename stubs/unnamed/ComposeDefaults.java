/*
 * Alignments here take the positions 0, 1 or 2, not Compose's float biases from -1 to 1, so no
 * alignment lies between them.
 */
package unnamed;

/** Part of the UI layer that replaces compose-ui: the node setters and the alignments. */
public final class ComposeDefaults {
    public static final NodeSetter setPolicy = new NodeSetter(NodeSetter.POLICY);
    public static final NodeSetter setLocals = new NodeSetter(NodeSetter.LOCALS);
    public static final NodeSetter setKeyHash = new NodeSetter(NodeSetter.KEY_HASH);
    public static final NodeSetter setModifier = new NodeSetter(NodeSetter.MODIFIER);
    public static final NodeSetter setView = new NodeSetter(NodeSetter.VIEW);

    public static final ColumnAlign columnStart = new ColumnAlign(0);
    public static final ColumnAlign columnCenter = new ColumnAlign(1);
    public static final RowAlign rowTop = new RowAlign(0);
    public static final RowAlign rowCenter = new RowAlign(1);
    public static final BoxAlignment topStart = new BoxAlignment(0, 0);
    public static final BoxAlignment center = new BoxAlignment(1, 1);
    public static final BoxAlignment bottomCenter = new BoxAlignment(1, 2);

    private ComposeDefaults() {
    }
}
