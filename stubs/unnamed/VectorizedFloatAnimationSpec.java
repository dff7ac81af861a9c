package unnamed;

/**
 * Part of the UI layer that replaces compose-animation-core: a float animation curve run on each
 * dimension of an animation vector.
 */
public final class VectorizedFloatAnimationSpec implements VectorizedAnimationSpec {
    public final VectorAnimation curve;

    public VectorizedFloatAnimationSpec(VectorAnimation curve) {
        this.curve = curve;
    }
}
