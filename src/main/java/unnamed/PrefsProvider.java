package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store's preference files by name, and the context whose default preferences keep the
 * catalog's state (init first).
 */
public final class PrefsProvider {
    public static final PrefsProvider INSTANCE = new PrefsProvider();

    private Context storage;

    private PrefsProvider() {
    }

    public SharedPreferences open(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void init(Context context) {
        if (storage == null) {
            storage = context.getApplicationContext();
        }
    }

    public static Context storageContext(Context context) {
        return INSTANCE.storage != null ? INSTANCE.storage : context.getApplicationContext();
    }
}
