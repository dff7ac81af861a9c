/*
 * Builds the coroutine Main dispatcher once, at class load. It picks a factory from a fixed
 * in-code list that holds one Android factory, then wraps an async Handler on the main looper in a
 * HandlerDispatcher. Loading fails with an explicit message when no factory or no main looper
 * exists.
 */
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

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        Object factory = null;
        String property = null;
        try {
            // Reading the system property may be denied; a SecurityException leaves the property
            // null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator factories;
        try {
            // The factory list is fixed in code, so no service lookup runs. Any failure while
            // building it is rethrown as ServiceConfigurationError, keeping the cause.
            factories = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
        Iterator found = SequencesKt.toList(SequencesKt.asSequence(factories)).iterator();
        // The first factory is chosen. With one entry in the list, the loop over further factories
        // does not run.
        if (found.hasNext()) {
            factory = found.next();
            if (found.hasNext()) {
                ((MainDispatcherFactory) factory).getClass();
                do {
                    ((MainDispatcherFactory) found.next()).getClass();
                } while (found.hasNext());
            }
        }
        HandlerDispatcher holder = null;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // Handler.createAsync marks posted messages asynchronous, so synchronization
                // barriers on the main looper do not hold them back.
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
