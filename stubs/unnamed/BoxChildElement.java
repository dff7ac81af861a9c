package unnamed;

/**
 * Part of the UI layer that replaces compose-foundation's BoxScope.align: the alignment a child
 * asks of the box it is in, in place of the box's own. The box policy reads it at placement.
 */
public final class BoxChildElement extends NodeElement {
    public final BoxAlignment alignment;

    public BoxChildElement(BoxAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public ModifierNode create() {
        return new BoxChildNode(alignment);
    }

    @Override
    public void update(ModifierNode node) {
        ((BoxChildNode) node).alignment = alignment;
    }

    /** The alignment of a measured child: its own if it asked for one, else the box's. */
    public static BoxAlignment of(Object measurable, BoxAlignment boxAlignment) {
        if (measurable instanceof ContentHost.ChildMeasurable
                && ((ContentHost.ChildMeasurable) measurable).view instanceof ContentHost) {
            BoxAlignment own = ((ContentHost) ((ContentHost.ChildMeasurable) measurable).view).boxAlignment;
            if (own != null) {
                return own;
            }
        }
        return boxAlignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxChildElement && ((BoxChildElement) other).alignment.equals(alignment);
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }

    static final class BoxChildNode extends ModifierNode {
        BoxAlignment alignment;
        private ContentHost host;

        BoxChildNode(BoxAlignment alignment) {
            this.alignment = alignment;
        }

        @Override
        public void apply(ContentHost host) {
            this.host = host;
            host.boxAlignment = alignment;
        }

        @Override
        public void runDetach() {
            if (host != null) {
                host.boxAlignment = null;
            }
        }
    }
}
