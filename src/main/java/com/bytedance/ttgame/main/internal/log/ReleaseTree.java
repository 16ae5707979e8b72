package com.bytedance.ttgame.main.internal.log;

import android.util.Log;

import timber.log.Timber;

/**
 * The Timber tree of release builds: debug lines and below are dropped, the rest go to the file
 * log once LogManager has set it.
 */
public class ReleaseTree extends Timber.Tree {

    private static volatile ALogContext aLogContext;

    public static void setALogContext(ALogContext context) {
        aLogContext = context;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        ALogContext context = aLogContext;
        if (context == null) {
            return;
        }
        String safeTag = tag == null ? "gsdk" : tag;
        switch (priority) {
            case Log.INFO:
                context.i(safeTag, message);
                break;
            case Log.WARN:
                context.w(safeTag, message);
                break;
            default:
                context.e(safeTag, message);
                break;
        }
    }
}
