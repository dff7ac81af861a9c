package unnamed;

import kotlin.jvm.functions.Function0;

/** Small value lambdas keyed by kind: 25 is the progress (0 to 1) of a DownloadingState. */
public final class ContinuationParams implements Function0<Object> {
    public final Object captured;
    public final byte kind;

    public ContinuationParams(Object captured, byte kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((DownloadingState) captured).progress;
    }
}
