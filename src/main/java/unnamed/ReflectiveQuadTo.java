/*
 * Immutable path segment that stores a point x, y and gives equality, hashing and a text form over
 * both coordinates.
 */
package unnamed;

public final class ReflectiveQuadTo extends PathSegment {
  public final float x;

  public final float y;

  public ReflectiveQuadTo(final float x, final float y) {
    super(1);
    this.x = x;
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
    final ReflectiveQuadTo segment = (ReflectiveQuadTo) other;
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
    // Float.hashCode.
    return Float.compare(this.x, segment.x) == 0 && Float.compare(this.y, segment.y) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.y) + Float.hashCode(this.x) * 31;
  }

  @Override
  public final String toString() {
    return "ReflectiveQuadTo(x=" + this.x + ", y=" + this.y + ")";
  }
}
