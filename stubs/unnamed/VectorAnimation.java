package unnamed;

/**
 * Part of the UI layer that replaces compose-animation-core's AnimationSpec: how a value goes from
 * one state to another, made into a spec over the animation vectors of a converter.
 */
public interface VectorAnimation {
    VectorizedAnimationSpec vectorize(TwoWayConverter converter);
}
