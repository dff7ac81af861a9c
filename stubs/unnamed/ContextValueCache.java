package unnamed;

import android.content.Context;

import java.util.WeakHashMap;

/** Part of the UI layer that replaces compose-ui: one value per context, kept while the context lives. */
public final class ContextValueCache {
    private final WeakHashMap<Context, Object> values = new WeakHashMap<>();

    public Object lookup(Context context) {
        return values.get(context);
    }

    public void store(Context context, Object value) {
        values.put(context, value);
    }
}
