// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the default uncaught-exception handler that hands Java crashes to its listeners, then to the handler it replaced.
package com.bytedance.crash.java;

import com.bytedance.crash.CrashType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final JavaCrashHandler INSTANCE = new JavaCrashHandler();

    private final List<JavaCrashListener> listeners = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public static JavaCrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JavaCrashListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
    }

    public synchronized void unregister(JavaCrashListener listener) {
        listeners.remove(listener);
    }

    public static boolean isEnabled() {
        return !INSTANCE.listeners.isEmpty();
    }

    public static boolean isAllEnabled() {
        for (JavaCrashListener listener : INSTANCE.listeners) {
            if (listener.all) {
                return true;
            }
        }
        return false;
    }

    public static void reportError(Throwable throwable) {
        JavaCrashListener.record(CrashType.ENSURE, Thread.currentThread(), throwable);
    }

    public static void reportErrorMessage(String message) {
        reportError(new Exception(message));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            for (JavaCrashListener listener : listeners) {
                if (listener.onCrash(thread, throwable)) {
                    break;
                }
            }
        } catch (Throwable ignored) {
            // the crash goes on to the previous handler whatever happened here
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
