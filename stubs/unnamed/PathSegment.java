package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's vector graphics: one segment of a vector path.
 * The flags say what kind of segment it is: 1 a quadratic curve, 2 a cubic curve.
 */
public abstract class PathSegment {
    public final boolean isQuad;
    public final boolean isCurve;

    protected PathSegment(int flags) {
        this.isQuad = (flags & 1) != 0;
        this.isCurve = (flags & 2) != 0;
    }
}
