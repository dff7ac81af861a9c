/*
 * Holds one key and one value for read-only map views; neither field changes after construction.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A read-only map entry. kind tags the caller; it does not change what the entry does.
 */
public final class KeyValueEntry implements Map.Entry<Object, Object> {
    public final Object key;
    public final Object value;
    public final byte kind;

    public KeyValueEntry(Object key, Object value, byte kind) {
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        // Always throws, whatever newValue is, so the entry stays as built.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        // Any Map.Entry with equal key and value matches, whatever its class or kind, with nulls
        // compared safely.
        return other instanceof Map.Entry && Objects.equals(key, ((Map.Entry<?, ?>) other).getKey())
                && Objects.equals(value, ((Map.Entry<?, ?>) other).getValue());
    }

    @Override
    public int hashCode() {
        // XORs the two hashes, as Map.Entry specifies, so equal entries from other maps hash
        // alike; null hashes as 0.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
