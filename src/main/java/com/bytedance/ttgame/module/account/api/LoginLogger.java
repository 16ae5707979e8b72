/*
 * Logs account messages through Timber. The tag is set on every call, and each message is turned
 * into text before it is logged.
 */
package com.bytedance.ttgame.module.account.api;

import timber.log.Timber;

/**
 * Account log lines, all through Timber under the caller's tag. A message with arguments is a
 * format string.
 */
public class LoginLogger {

    public static void d(String tag, Object msg, Object... args) {
        Timber.tag(tag).d(text(msg, args));
    }

    public static void i(String tag, Object msg, Object... args) {
        Timber.tag(tag).i(text(msg, args));
    }

    public static void w(String tag, Object msg, Object... args) {
        Timber.tag(tag).w(text(msg, args));
    }

    public static void e(String tag, Object msg, Object... args) {
        // A Throwable passed as msg goes to Timber's e(Throwable), which logs its stack trace; any
        // args are ignored in this case.
        if (msg instanceof Throwable) {
            Timber.tag(tag).e((Throwable) msg);
        } else {
            Timber.tag(tag).e(text(msg, args));
        }
    }

    private static String text(Object msg, Object... args) {
        String s = String.valueOf(msg);
        // With no args the text is used as it is, so a literal % in a plain message is never read
        // as a format. With args, String.format runs; for example, ("%d items", 3) gives "3
        // items", while a mismatched format throws IllegalFormatException. A null msg becomes
        // "null".
        return args == null || args.length == 0 ? s : String.format(s, args);
    }
}
