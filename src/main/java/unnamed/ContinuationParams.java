package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Small value lambdas keyed by kind: 15 the page's load (0 to 1), 16 the start of the browser
 * profile's network, 25 the progress of a DownloadingState; any other kind gives its value as is.
 */
public final class ContinuationParams implements Function0<Object> {
    public final Object captured;
    public final byte kind;

    public ContinuationParams(Object captured, byte kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
                return ((BrowserConfig) captured).progress.getIntValue() / 100.0F;
            case 16:
                return ((ConnectionState) captured).progress / 100.0F;
            case 25:
                return ((DownloadingState) captured).progress;
            default:
                return captured;
        }
    }
}
