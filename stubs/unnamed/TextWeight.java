package unnamed;

/** Part of the UI layer that replaces compose-ui: font weights. */
public final class TextWeight {
    public static final TextWeight strong = new TextWeight(700);
    public static final TextWeight NORMAL = new TextWeight(400);
    public static final TextWeight BOLD = strong;
    public static final TextWeight medium = new TextWeight(500);

    public final int value;

    /**
     * Takes any value, unlike Compose's FontWeight, which throws when a weight falls outside 1 to
     * 1000.
     */
    public TextWeight(int value) {
        this.value = value;
    }

    public int compareTo(TextWeight other) {
        return Integer.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextWeight && ((TextWeight) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
