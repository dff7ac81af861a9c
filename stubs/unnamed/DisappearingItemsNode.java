package unnamed;

/** Part of the UI layer that replaces compose-foundation: the node that draws a lazy list's leaving items. */
public final class DisappearingItemsNode extends ModifierNode {
    public ItemAnimator animator;

    /** The node becomes the animator's host once it is in its layout node. */
    @Override
    public void apply(ContentHost host) {
        this.host = host;
        animator.host = this;
    }
}
