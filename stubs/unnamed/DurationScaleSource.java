package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Part of the UI layer that replaces compose-ui's MotionDurationScale: the coroutine context
 * element that scales how long animations last (1 is their own length, 0 ends them at once).
 */
public interface DurationScaleSource extends CoroutineContext.Element {
    /** The key it is found under in a coroutine context. */
    CoroutineContext.Key<DurationScaleSource> KEY = new CoroutineContext.Key<DurationScaleSource>() {
    };

    float getDurationScale();

    @Override
    default CoroutineContext.Key<?> getKey() {
        return KEY;
    }
}
