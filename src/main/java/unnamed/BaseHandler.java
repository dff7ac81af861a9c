package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;

public abstract class BaseHandler {
    public static final NoOpHandler NO_OP = new NoOpHandler();

    public void onEvent(Http2Connection frameEvent, Settings reporter) {
        // Throws NullPointerException if reporter is null; otherwise does nothing.
        reporter.getClass();
    }

    public void onCancel(Http2Stream session) throws IOException {
        // Cancelling completes the session with code 8 and no payload.
        session.close(ErrorCode.REFUSED_STREAM, null);
    }
}
