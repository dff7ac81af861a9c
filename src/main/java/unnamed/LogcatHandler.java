/*
 * Bridges java.util.logging to the Android log. publish maps the record's level to a log priority
 * and picks a tag from LogTags.tagMap or from the logger name. It appends any stack trace, then
 * writes the text line by line in bounded chunks. close and flush do nothing because nothing is
 * buffered.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import kotlin.text.StringsKt;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler instance = new LogcatHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        record.getClass();
        String loggerName = record.getLoggerName();
        loggerName.getClass();
        int priority;
        // above INFO maps to Log.WARN, INFO to Log.INFO, everything below to Log.DEBUG
        if (record.getLevel().intValue() > Level.INFO.intValue()) {
            priority = Log.WARN;
        } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }

        String msg = record.getMessage();
        msg.getClass();
        Throwable tr = record.getThrown();
        String tag = LogTags.tagMap.get(loggerName);
        if (tag == null) {
            // Unmapped loggers use their name cut to 23 characters, the tag length isLoggable
            // accepts on older Android versions.
            tag = StringsKt.take(loggerName, 23);
        }

        // Nothing is built or printed when this priority is not loggable for the tag; an empty
        // message also prints nothing.
        if (Log.isLoggable(tag, priority)) {
            String text = msg;
            if (tr != null) {
                text = (new StringBuilder(msg)).append('\n').append(Log.getStackTraceString(tr)).toString();
            }

            int length = text.length();
            int lineStart = 0;

            // every line is written separately, in chunks of at most 4000 chars
            while(lineStart < length) {
                // lineEnd stops before the newline; when no newline is left, the rest of the text
                // is one line.
                int lineEnd = StringsKt.indexOf(text, '\n', lineStart, false);
                if (lineEnd == -1) {
                    lineEnd = length;
                }

                while(true) {
                    // For example, a 9000-character line prints as chunks of 4000, 4000 and 1000.
                    int chunkEnd = Math.min(lineEnd, lineStart + 4000);
                    Log.println(priority, tag, text.substring(lineStart, chunkEnd));
                    if (chunkEnd >= lineEnd) {
                        // The +1 skips the newline itself; for "a\n" this prints "a", sets
                        // lineStart to 2 and ends without printing an empty line.
                        lineStart = chunkEnd + 1;
                        break;
                    }

                    // Continues the same line from where the last chunk stopped.
                    lineStart = chunkEnd;
                }
            }

        }
    }

}
