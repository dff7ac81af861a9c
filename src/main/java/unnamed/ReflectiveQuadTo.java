package unnamed;

/**
 * controlX holds the x given to the constructor and is printed as x.
 */
public final class ReflectiveQuadTo extends PathSegment {
  public final float controlX;

  public final float y;

  public ReflectiveQuadTo(final float x, final float y) {
    super(1);
    this.controlX = x;
    this.y = y;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ReflectiveQuadTo)) {
      return false;
    }
    final ReflectiveQuadTo other2 = (ReflectiveQuadTo) other;
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching hashCode.
    return Float.compare(this.controlX, other2.controlX) == 0 && Float.compare(this.y, other2.y) == 0;
  }

  @Override
  public final int hashCode() {
    // The hash is 31 times the x hash plus the y hash.
    return Float.hashCode(this.y) + Float.hashCode(this.controlX) * 31;
  }

  @Override
  public final String toString() {
    return "ReflectiveQuadTo(x=" + this.controlX + ", y=" + this.y + ")";
  }
}
