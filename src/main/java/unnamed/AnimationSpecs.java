package unnamed;

/**
 * Two shared specs built once at class load, differing only in their SpecSource kind.
 */
public abstract class AnimationSpecs {
    public static final AnimationSpec defaultSpec;
    public static final AnimationSpec alternateSpec;

    static {
        SpecSource spec1 = new SpecSource((byte) 19);
        defaultSpec = new AnimationSpec(spec1, (byte) 0);
        SpecSource spec2 = new SpecSource((byte) 20);
        alternateSpec = new AnimationSpec(spec2, (byte) 0);
    }
}
