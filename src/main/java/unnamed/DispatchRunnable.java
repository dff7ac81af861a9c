/*
 * One runnable that does one of three jobs, chosen by kind. Kind 0 hands a loaded Typeface to a
 * holder's callback. Kind 1 acts as a worker that drains a BoundedDispatcher's task queue. Any
 * other kind invokes the payload function on the target. Only the two-argument constructor sets
 * kind 1, while the three-argument constructor accepts any kind.
 */
package unnamed;

import android.graphics.Typeface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    /**
     * Not final, because the worker replaces it with each task it takes from the queue.
     */
    public Object payload;
    public final Object target;

    public DispatchRunnable(BoundedDispatcher queue, Runnable runnable) {
        this.kind = 1;
        this.target = queue;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FontRequestHolder holder = (FontRequestHolder) this.payload;
                Typeface typeface = (Typeface) this.target;
                FontLoadCallback callback = holder.callback;
                // With no callback the loaded typeface is dropped.
                if (callback != null) {
                    callback.onLoaded(typeface);
                }
                return;
            }
            case 1:
                try {
                    int ran = 0;
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable failure) {
                            // A failing task goes to the coroutine exception handler instead of
                            // stopping the worker, so the tasks still queued run.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, failure);
                        }
                        Runnable next = ((BoundedDispatcher) this.target).nextTask();
                        // The worker ends once the queue has no further task.
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        ran++;
                        // After a batch of tasks, hand the worker back to the dispatcher if it asks for it.
                        if (ran >= 16 && DispatchUtils.isDispatchNeeded(((BoundedDispatcher) this.target).dispatcher, (BoundedDispatcher) this.target)) {
                            DispatchUtils.dispatch(((BoundedDispatcher) this.target).dispatcher, (BoundedDispatcher) this.target, this);
                            return;
                        }
                    }
                } catch (Throwable error) {
                    // If something throws out of the loop itself, the running-worker count is
                    // lowered under the queue's lock before the error is rethrown.
                    BoundedDispatcher queue = (BoundedDispatcher) this.target;
                    synchronized (queue.lock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(queue);
                    }
                    throw error;
                }
            // Reached for kind 2 and any other value, because case 1 always returns or throws.
            default:
                ((Function1) this.payload).invoke(this.target);
                return;
        }
    }

    public DispatchRunnable(Object payload, Object target, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
