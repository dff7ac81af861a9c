package unnamed;

/**
 * Part of the UI layer that replaces compose-foundation's LazyLayoutItemAnimator: animates the
 * items of a lazy list, drawing those that leave through its host node. This layer's lazy column
 * does not animate its items, so detaching it has no animation to end.
 */
public final class ItemAnimator {
    public DisappearingItemsNode host;

    public void detach() {
    }
}
