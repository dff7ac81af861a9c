/*
 * Holds one mutable int count. Equality, hash code and toString all derive from it, so changing
 * count also changes the instance's hash.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof DeltaCounter) && this.count == ((DeltaCounter) other).count);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return Formatting.join("DeltaCounter(count=", this.count, ")");
    }
}
