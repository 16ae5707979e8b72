/*
 * One log event (time, thread, level, tag, message, throwable, optional extra) plus helpers that
 * render it. Records are created only through LogRecordBuilder, whose constructor stamps the
 * current time and whose setters fill the fields; build() returns that same record rather than a
 * copy. toString() assembles a line from getFormattedTime, getLevelName and getStackTraceString,
 * and the static parseLevel and levelName pair map between level names and the numbers 2 to 6.
 */
package com.bytedance.ttgame.tob.common.host.framework.alog;

import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogRecord {

    /**
     * Hook passed to the PatchProxy.proxy calls in this class; a non-null result replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SPACE = " ";

    private static final String SLASH = "/";

    private static final String COLON_SPACE = ": ";

    private static final String MARK_SEPARATOR = " #### ";

    private static final String NEWLINE = "\n";


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily on
     * that thread's first get().
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        protected SimpleDateFormat initialValue() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "bac86629a5b36b8e6e0d4ced3a4b9296");
            if (result != null) {
                return (SimpleDateFormat) result.result;
            }
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "bac86629a5b36b8e6e0d4ced3a4b9296");
            if (result != null) {
                return (SimpleDateFormat) result.result;
            }
            // Millisecond-precision pattern using the JVM's default locale and time zone at the
            // time the instance is created.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    /**
     * Numbers 2 to 6 line up with android.util.Log's VERBOSE through ERROR constants.
     */
    public interface LogLevel {
        int LEVEL_VERBOSE = 2;
        int LEVEL_DEBUG = 3;
        int LEVEL_INFO = 4;
        int LEVEL_WARN = 5;
        int LEVEL_ERROR = 6;

        String NAME_VERBOSE = "Verbose";
        String NAME_DEBUG = "Debug";
        String NAME_INFO = "Info";
        String NAME_WARN = "Warn";
        String NAME_ERROR = "Error";
    }

    public static int parseLevel(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true,
                "c987ddb5f7ef2e5894e592c899ffc44f");
        if (result != null) {
            return (Integer) result.result;
        }
        // Matching is exact and case-sensitive: "warn" or any other unknown name yields 0, which
        // levelName maps back to an empty string; a null s throws NullPointerException because a
        // String switch calls hashCode.
        switch (s) {
            case LogLevel.NAME_VERBOSE:
                return LogLevel.LEVEL_VERBOSE;
            case LogLevel.NAME_DEBUG:
                return LogLevel.LEVEL_DEBUG;
            case LogLevel.NAME_INFO:
                return LogLevel.LEVEL_INFO;
            case LogLevel.NAME_WARN:
                return LogLevel.LEVEL_WARN;
            case LogLevel.NAME_ERROR:
                return LogLevel.LEVEL_ERROR;
        }
        return 0;
    }

    /**
     * Epoch milliseconds from System.currentTimeMillis, set when the builder was created.
     */
    public long timestamp;
    public String threadName;
    public int level;
    public String tag;
    public String message;
    public Throwable throwable;
    /**
     * True only when setExtra received a non-empty string; toString checks this flag rather than
     * extra itself.
     */
    public boolean hasExtra;
    public String extra;


    private LogRecord() {
    }

    public static LogRecordBuilder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "c259d5511056193ed01325877678f37e");
        if (result != null) {
            return (LogRecordBuilder) result.result;
        }
        return new LogRecordBuilder();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean hasExtra() {
        return hasExtra;
    }

    public String getExtra() {
        return extra;
    }

    public String getFormattedTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "aa9d9d075ec066e3a148de234b610fe8");
        if (result != null) {
            return (String) result.result;
        }
        final String timestamp;
        // A timestamp of 0 or less renders as "--" instead of going through the formatter.
        if (this.timestamp > 0) {
            timestamp = DATE_FORMAT.get().format(new Date(this.timestamp));
        } else {
            timestamp = "--";
        }

        return timestamp;
    }

    public String getLevelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "6c95d9d169de8ab81fa42ca9f02748ab");
        if (result != null) {
            return (String) result.result;
        }
        return levelName(level);
    }

    public String getStackTraceString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ac23a22ff4f81e0a9bf2d26e26ab4b4b");
        if (result != null) {
            return (String) result.result;
        }
        // Delegates to the static helper, so a record without a throwable gives an empty string.
        return stackTraceOf(throwable);
    }

    public static String stackTraceOf(Throwable t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true,
                "154819ccbf33a6364a4addcd4b5accc0");
        if (result != null) {
            return (String) result.result;
        }
        if (t == null) {
            return "";
        }

        // Network lookup failures are reported by name only, without a stack trace
        for (Throwable tr = t; tr != null; tr = tr.getCause()) {

            // Checks every link of the cause chain: an IOException caused by an
            // UnknownHostException yields just the fixed marker, with no trace lines.
            if (tr instanceof UnknownHostException) {
                return "OSDK:UnknownHostException";
            }
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Guarded because a throwable's overridden methods may throw while printing; whatever was
        // written before the failure is still returned.
        try {
            t.printStackTrace(pw);
        } catch (Throwable e) {
            // Ignore.
        }
        pw.flush();
        return sw.toString();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2fa840f79e808b52c7e899e112349315");
        if (result != null) {
            return (String) result.result;
        }

        final StringBuilder sb = new StringBuilder();
        // Header layout is time, thread, level/tag, then ": " and the message, e.g. "<time> main
        // Warn/Net: timeout #### retry=2" when extra is "retry=2"; a null tag or message appends
        // the text "null".
        sb.append(getFormattedTime())
                .append(SPACE)
                .append(getThreadName())
                .append(SPACE)
                .append(getLevelName())
                .append(SLASH)
                .append(getTag())
                .append(COLON_SPACE)
                .append(message);

        if (hasExtra()) {
            sb.append(MARK_SEPARATOR).append(getExtra());
        }

        // The trace starts on its own line after the header; a throwable with an
        // UnknownHostException in its chain adds only the marker line.
        if (getThrowable() != null) {
            sb.append(NEWLINE);

            sb.append(getStackTraceString());
        }

        // Every rendering ends with a newline, so concatenated records stay one per line.
        sb.append(NEWLINE);

        return sb.toString();
    }

    /**
     * Unknown levels, including the 0 that parseLevel returns, give an empty string, so toString
     * then shows "/Tag" with no level name.
     */
    public static String levelName(int level) {
        switch (level) {
            case LogLevel.LEVEL_VERBOSE:
                return "Verbose";
            case LogLevel.LEVEL_DEBUG:
                return "Debug";
            case LogLevel.LEVEL_INFO:
                return "Info";
            case LogLevel.LEVEL_WARN:
                return "Warn";
            case LogLevel.LEVEL_ERROR:
                return "Error";
        }

        return "";
    }

    public static class LogRecordBuilder {

        /**
         * Only setExtra consults this hook; the other setters and build() run unconditionally.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The builder owns exactly one record and build() hands out this instance, so setter calls
         * made after build() still change the returned record.
         */
        private final LogRecord record = new LogRecord();

        private LogRecordBuilder() {
            // Time is fixed here, when newBuilder() runs, not when build() is called.
            record.timestamp = System.currentTimeMillis();
        }

        public LogRecordBuilder setThreadName(String threadName) {
            record.threadName = threadName;
            return this;
        }

        public LogRecordBuilder setLevel(int level) {
            record.level = level;
            return this;
        }

        public LogRecordBuilder setTag(String tag) {
            record.tag = tag;
            return this;
        }

        public LogRecordBuilder setMessage(String msg) {
            record.message = msg;
            return this;
        }

        public LogRecordBuilder setThrowable(Throwable throwable) {
            record.throwable = throwable;
            return this;
        }

        public LogRecordBuilder setExtra(String extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false,
                    "2beae998f7cc86a1f65e6c6a91175492");
            if (result != null) {
                return (LogRecordBuilder) result.result;
            }
            // StringUtil.isNotNullOrEmpty decides the flag: a null or empty extra leaves hasExtra
            // false, yet the value itself is still stored below.
            if (StringUtil.isNotNullOrEmpty(extra)) {
                record.hasExtra = true;
            }
            record.extra = extra;
            return this;
        }

        public LogRecord build() {
            return record;
        }
    }
}
