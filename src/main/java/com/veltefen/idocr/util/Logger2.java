/*
 * Routes SDK log messages to three optional sinks set by static flags. A ResultListener receives
 * them when enableCallback is set, Logcat when enableLogcat is set, and an append-only file when
 * Logcat output is on and SdkConfig2.isReady is true. log handles messages; logException only
 * forwards exceptions to the listener. Failures while writing the file are swallowed.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;
import android.util.Log;

import com.veltefen.idocr.sdk.listener.ResultListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2 {
    public static ResultListener listener;
    public static boolean enableCallback;
    public static boolean enableLogcat;
    /**
     * Callers pass this as the level. At its default of -1 the listener receives no messages,
     * while Logcat still does.
     */
    public static int logLevel = -1;
    public static int pendingLevel;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void writeLogFile(String message) {
        if (PatchProxy.proxy(new Object[]{message}, (Object)null, changeQuickRedirect, true, "fee9e97994e2daa08d399797ee74c9a0") != null) {
            return;
        }

        makeDir("/sdcard/veltefen");
        FileWriter fileWriter = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String time = format.format(new Date());
            fileWriter = new FileWriter("/sdcard/veltefen/veltefenLog.txt", true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append("[]");
            builder.append(message);
            message = builder.toString();
            // Each entry is the timestamp, "[]", the message and a newline, followed by another
            // line separator, so a blank line separates entries.
            bufferedWriter.write(message + "\n");
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (IOException e) {
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                }
            }
        }

    }

    public static void log(String message, int level) {
        if (PatchProxy.proxy(new Object[]{message, new Integer(level)}, (Object)null, changeQuickRedirect, true, "1cef5d095b0a150b848aaa44e128397a") != null) {
            return;
        } else {
            // Null or empty messages reach no sink.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            if (enableCallback) {
                ResultListener currentListener = listener;
                if (currentListener != null && level >= 0) {
                    currentListener.onLog(message);
                }
            }

            if (enableLogcat) {
                // Logcat truncates long entries, so write in chunks.
                String remaining = message;
                // Example: a 4000-character message is logged as 1994, 1994 and 12 characters.
                while(remaining.length() > 1994) {
                    Log.e("veltefen", remaining.substring(0, 1994));
                    remaining = remaining.substring(1994);
                }

                Log.e("veltefen", remaining);

                try {
                    // The file gets the whole message rather than the chunks, and any error there
                    // is ignored.
                    if (SdkConfig2.isReady) {
                        writeLogFile(message);
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    public static void logException(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, (Object)null, changeQuickRedirect, true, "157b4971776b52bdef70547007d9f4c4") != null) {
            return;
        } else {
            if (enableCallback) {
                ResultListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onException(exception);
                }
            }

        }
    }

    /**
     * mkdir creates only the last directory level, so the parent must already exist for the log
     * file to be written.
     */
    public static void makeDir(String path) {
        if (PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, "d9c5c49a199cff60785aa3e482811a7c") != null) {
            return;
        } else {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }

        }
    }
}
