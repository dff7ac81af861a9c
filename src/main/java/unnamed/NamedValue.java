/*
 * Abstract named value whose currentValue is supplied by subclasses. toString yields the name, and
 * timestamp starts at -1.
 */
package unnamed;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class NamedValue {
    public TaskQueue owner;
    public final String name;
    public final boolean readOnly;
    public long timestamp;

    public NamedValue(String name, boolean readOnly) {
        // Fails with NullPointerException on a null name.
        name.getClass();
        this.name = name;
        this.readOnly = readOnly;
        this.timestamp = -1L;
    }

    public abstract long currentValue();

    @Override
    public final String toString() {
        return this.name;
    }
}
