package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Logcat side of LogcatHandler (what okhttp's AndroidLog keeps): the Logcat tag of each known logger name,
 * short tags for okhttp's own loggers.
 */
public final class LogTags {
    public static final Map<String, String> tagMap;

    static {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("okhttp3", "OkHttp");
        tags.put("okhttp3.OkHttpClient", "okhttp.OkHttpClient");
        tags.put("okhttp3.internal.http2.Http2", "okhttp.Http2");
        tags.put("okhttp3.internal.concurrent.TaskRunner", "okhttp.TaskRunner");
        tags.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");
        tagMap = Collections.unmodifiableMap(tags);
    }

    private LogTags() {
    }
}
