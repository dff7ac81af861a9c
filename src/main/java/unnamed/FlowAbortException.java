/*
 * A CancellationException that carries the abortSignal object given by whoever stopped the flow.
 * fillInStackTrace installs an empty trace, so a throw never walks the stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object abortSignal;

    public FlowAbortException(Object abortSignal) {
        super("Flow was aborted, no more elements needed");
        this.abortSignal = abortSignal;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
