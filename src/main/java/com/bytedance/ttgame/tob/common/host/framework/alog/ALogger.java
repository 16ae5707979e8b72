/*
 * Static logging front end: each level method (v, d, i, w, e) writes through LogFacade and then,
 * via process, fans a LogRecord out to every registered LogProcessor. The shorter overloads fill a
 * missing throwable and extra with null and chain down to the four-argument form, which alone does
 * the work. Processors live in a static copy-on-write set shared by all threads; registration can
 * happen at any time, and a processor sees only logs issued after it is added, as nothing is
 * buffered.
 */
package com.bytedance.ttgame.tob.common.host.framework.alog;

import com.bytedance.ttgame.tob.common.host.framework.alog.LogRecord.LogLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ALogger {
    /**
     * Shared hook for every PatchProxy.proxy call here; a non-null outcome makes the method return
     * without logging or touching the processor set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Iteration in process works on a snapshot of this set, so processors may register or
     * unregister, even from inside onLog, without ConcurrentModificationException.
     */
    private static final CopyOnWriteArraySet<LogProcessor> processors = new CopyOnWriteArraySet<>();

    public static void registerLogProcessor(LogProcessor processor) {
        if (PatchProxy.proxy(new Object[]{processor}, null, changeQuickRedirect, true,
                "9527b425e964d86b86dd0c285dfea8a7") != null) {
            return;
        }
        // Adding a processor already present keeps a single entry, as membership follows its
        // equals.
        processors.add(processor);
    }

    public static void unregisterLogProcessor(LogProcessor processor) {
        if (PatchProxy.proxy(new Object[]{processor}, null, changeQuickRedirect, true,
                "df387b718de9a94a76fc0e263b1b8f35") != null) {
            return;
        }
        // Removing a processor that was never added leaves the set unchanged.
        processors.remove(processor);
    }

    public static void v(String tag, String msg, Throwable throwable, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable, extra}, null, changeQuickRedirect, true,
                "2a24e2d9f380ec1460e865e7abadaaf5") != null) {
            return;
        }
        // LogFacade receives tag, message and throwable only; extra goes solely to the processors.
        LogFacade.verbose(tag, msg, throwable);
        // Runs after LogFacade, so an exception from the facade means processors never see this
        // log.
        process(LogLevel.LEVEL_VERBOSE, tag, msg, throwable, extra);
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true,
                "264dbcd10cf632cbef92858035a4d3ed") != null) {
            return;
        }
        // A null extra leaves the record's hasExtra false, see LogRecordBuilder.setExtra.
        v(tag, msg, throwable, null);
    }

    public static void v(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true,
                "f6b8b3a31571893fb4106935eed4da06") != null) {
            return;
        }
        // Chains through the three-argument overload, so a call here passes three PatchProxy
        // checks before anything is logged.
        v(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable, extra}, null, changeQuickRedirect, true,
                "9cb7575cdef98f30afdb6de4eee5180d") != null) {
            return;
        }
        // Same order as the verbose path: LogFacade first, then processors at LEVEL_DEBUG (3).
        LogFacade.debug(tag, msg, throwable);
        process(LogLevel.LEVEL_DEBUG, tag, msg, throwable, extra);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true,
                "6c9b6667a3cd93a2ed945c37925e7e43") != null) {
            return;
        }
        d(tag, msg, throwable, null);
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true,
                "0821f84b32bf45e541c3c558306ab79d") != null) {
            return;
        }
        d(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable throwable, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable, extra}, null, changeQuickRedirect, true,
                "2ea2caa196c503684ca10a9b4e06d4c8") != null) {
            return;
        }
        // Processors get LEVEL_INFO (4), which LogRecord renders as Info.
        LogFacade.info(tag, msg, throwable);
        process(LogLevel.LEVEL_INFO, tag, msg, throwable, extra);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true,
                "a2ff22693db956af5ad27bf48435e5eb") != null) {
            return;
        }
        i(tag, msg, throwable, null);
    }

    public static void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true,
                "1a7c267e351f9004374244561218b15c") != null) {
            return;
        }
        i(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable throwable, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable, extra}, null, changeQuickRedirect, true,
                "cbbcfa6deba61d30afb312a8f3f68535") != null) {
            return;
        }
        // Processors get LEVEL_WARN (5), which LogRecord renders as Warn.
        LogFacade.warn(tag, msg, throwable);
        process(LogLevel.LEVEL_WARN, tag, msg, throwable, extra);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true,
                "28d18e42ec5424372bb152ec87493e4c") != null) {
            return;
        }
        w(tag, msg, throwable, null);
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true,
                "69f4a4be168e925b4fc8ce0f6c4c5758") != null) {
            return;
        }
        w(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable, String extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable, extra}, null, changeQuickRedirect, true,
                "abef6b2f340ca2ad55e97f3535b693cd") != null) {
            return;
        }
        // Processors get LEVEL_ERROR (6), the highest level defined in LogRecord.LogLevel.
        LogFacade.error(tag, msg, throwable);
        process(LogLevel.LEVEL_ERROR, tag, msg, throwable, extra);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true,
                "02cb9f4637f532ab91c5420404c2349c") != null) {
            return;
        }
        e(tag, msg, throwable, null);
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true,
                "1ef6a3ea8b4d3f739a0d817d6c36c71f") != null) {
            return;
        }
        e(tag, msg, null);
    }

    /**
     * Public, so a caller can pass any int as level; values outside 2 to 6 still reach processors,
     * and LogRecord renders them with an empty level name.
     */
    public static void process(int level, String tag, String msg, Throwable tr, String extra) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), tag, msg, tr, extra}, null, changeQuickRedirect, true,
                "b6a5310a043d3e7aad4eae376ef79bde") != null) {
            return;
        }
        // Early return skips building the record, including the clock read and thread-name lookup,
        // when nobody listens.
        if (processors.isEmpty()) {
            return;
        }

        // The timestamp is taken in the builder's constructor, when newBuilder() runs here, so it
        // is slightly later than the LogFacade write.
        LogRecord record = LogRecord.newBuilder()
                .setThreadName(Thread.currentThread().getName())
                .setLevel(level)
                .setTag(tag)
                .setMessage(msg)
                .setThrowable(tr)
                .setExtra(extra)
                .build();

        // One record instance goes to every processor in set order, so a change one processor
        // makes to its public fields is seen by later ones; an exception thrown by an onLog
        // propagates out to the logging caller and later processors are not reached.
        for (LogProcessor processor : processors) {
            processor.onLog(record);
        }
    }
}
