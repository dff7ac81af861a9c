package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Resolves the main dispatcher once, at class load; a missing factory or main looper is reported
 * through ErrorUtils.fail.
 */
public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        int flag = CoroutineFlags.value;
        Object obj = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator it;
        try {
            // The factory list is fixed to one MainDispatcherFactory; the
            // ServiceConfigurationError wrap applies only if building it throws.
            it = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it2 = SequencesKt.toList(SequencesKt.asSequence(it)).iterator();
        if (it2.hasNext()) {
            obj = it2.next();
            // When several factories are present, only the first one is kept.
            if (it2.hasNext()) {
                ((MainDispatcherFactory) obj).getClass();
                do {
                    ((MainDispatcherFactory) it2.next()).getClass();
                } while (it2.hasNext());
            }
        }
        HandlerDispatcher holder = null;
        if (obj != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // The dispatcher posts through a Handler bound to the main looper.
                holder = HandlerDispatcherKt.from(Handler.createAsync(mainLooper));
            } else {
                ErrorUtils.fail("The main looper is not available");
            }
        } else {
            ErrorUtils.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = holder;
    }
}
