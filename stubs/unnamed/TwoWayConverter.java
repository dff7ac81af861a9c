package unnamed;

/**
 * Part of the UI layer that replaces compose-animation-core: turns a value into the animation
 * vector an animation runs on, and back.
 */
public interface TwoWayConverter {
}
