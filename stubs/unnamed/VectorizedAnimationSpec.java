package unnamed;

/** Part of the UI layer that replaces compose-animation-core: an animation spec over animation vectors. */
public interface VectorizedAnimationSpec {
}
