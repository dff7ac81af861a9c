package unnamed;

/**
 * Part of the UI layer that replaces compose-foundation's KeyboardOptions: the kind of keyboard a
 * text field asks for (5 is the one for addresses). The mask marks defaulted arguments.
 */
public final class KeyboardOptions {
    public static final int URI = 5;

    public final int keyboardType;

    public KeyboardOptions(int keyboardType, int mask) {
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyboardOptions && ((KeyboardOptions) other).keyboardType == keyboardType;
    }

    @Override
    public int hashCode() {
        return keyboardType;
    }
}
