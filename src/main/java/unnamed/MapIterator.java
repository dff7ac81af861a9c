/*
 * Iterates an array of alternating keys and values, advancing two slots per call.
 */
package unnamed;

public final class MapIterator extends PairArrayIterator {
    public final byte kind;

    public MapIterator(byte kind) {
        super();
        this.kind = kind;
    }

    // items holds alternating key/value pairs
    @Override
    public final Object next() {
        // Kind 0 yields key/value entries, 1 yields keys only and any other value yields values
        // only; index always moves by 2, so each call starts at a key.
        switch (this.kind) {
            case 0: {
                int index = this.index;
                this.index = index + 2;
                Object[] items = this.items;
                return new KeyValueEntry(items[index], items[index + 1], (byte) 0);
            }
            case 1: {
                int index = this.index;
                this.index = index + 2;
                return this.items[index];
            }
            default: {
                int index = this.index;
                this.index = index + 2;
                return this.items[index + 1];
            }
        }
    }
}
