/*
 * Modifier element that creates and updates a DisappearingItemsNode holding an ItemAnimator.
 * Equality and hash follow the animator, so an element with an equal animator counts as unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class DisappearingItemsElement extends NodeElement {
    public final ItemAnimator animator;

    public DisappearingItemsElement(ItemAnimator animator) {
        this.animator = animator;
    }

    /**
     * Equal when the animators match under Intrinsics.areEqual; hashCode uses animator.hashCode, so the
     * two must agree.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisappearingItemsElement)) {
            return false;
        }
        return Intrinsics.areEqual(animator, ((DisappearingItemsElement) other).animator);
    }

    @Override
    public final void update(ModifierNode node) {
        DisappearingItemsNode target = (DisappearingItemsNode) node;
        ItemAnimator current = target.animator;
        ItemAnimator incoming = animator;
        // The animator is swapped only if it differs and the node is attached; a detached node
        // keeps its old animator.
        if (!Intrinsics.areEqual(current, incoming) && target.node.attached) {
            ItemAnimator old = target.animator;
            // The outgoing animator is detached and its host cleared before the new one is stored,
            // so it keeps no host.
            old.detach();
            old.host = null;
            target.animator = incoming;
        }
    }

    @Override
    public final ModifierNode create() {
        DisappearingItemsNode node = new DisappearingItemsNode();
        node.animator = animator;
        return node;
    }

    @Override
    public final int hashCode() {
        return animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + animator + ")";
    }
}
