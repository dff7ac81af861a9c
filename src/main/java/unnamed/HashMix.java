package unnamed;

/**
 * One step of a 31-based hash, shared by hashCode methods.
 */
public final class HashMix {
    private HashMix() {
    }

    /** (hash + value.hashCode()) * factor: adds value's hash, then shifts the sum for the next field. */
    public static int mix(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }
}
