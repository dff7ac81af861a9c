package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's window recomposer: the animation scale of each
 * context, a flow of the "animator_duration_scale" setting shared by all who read it.
 */
public final class AnimationScaleSource {
    public static final ContextValueCache CACHE = new ContextValueCache();

    private AnimationScaleSource() {
    }
}
