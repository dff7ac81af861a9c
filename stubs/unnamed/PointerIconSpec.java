package unnamed;

/** Part of the UI layer that replaces compose-ui's PointerIcon: the mouse pointer's look over a node. */
public interface PointerIconSpec {
}
