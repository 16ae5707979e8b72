// Stand-in for the ALog file logger, which no registry serves: each line goes to logcat and to a
// log file of the day under the app's files/alog folder, which crash reports and log uploads
// attach.
package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ALog {
    private static volatile File dir;

    /** Where the files go; until this is set lines go to logcat only. */
    public static void setLogDir(File logDir) {
        logDir.mkdirs();
        dir = logDir;
    }

    public static void d(String tag, String msg) {
        write("D", tag, msg);
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        write("I", tag, msg);
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        write("W", tag, msg);
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        write("E", tag, msg);
        Log.e(tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        File logDir = dir;
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".alog");
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // a line that can't be written is only in logcat
        }
    }

    /** The log files last written between the two times (seconds since the epoch). */
    public static List<String> getALogFiles(long startTime, long endTime) {
        List<String> paths = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            long modified = files[i].lastModified() / 1000;
            if (modified >= startTime && modified <= endTime) {
                paths.add(files[i].getAbsolutePath());
            }
        }
        return paths;
    }

    /** Lines are written as they come, so there is nothing to flush. */
    public static void asyncFlush() {
    }
}
