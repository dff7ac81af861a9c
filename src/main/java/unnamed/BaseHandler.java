package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;

public abstract class BaseHandler {
    public static final Http2Connection.Listener REFUSE_INCOMING_STREAMS = Http2Connection.Listener.REFUSE_INCOMING_STREAMS;

    public void onSettings(Http2Connection connection, Settings settings) {
        // Throws NullPointerException if settings is null; otherwise does nothing.
        settings.getClass();
    }

    public void onStream(Http2Stream stream) throws IOException {
        // Refuses the stream: it is closed with REFUSED_STREAM and no cause.
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
