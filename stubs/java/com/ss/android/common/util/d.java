// Stand-in for the analytics library's logger interface (named d in its build), which no registry
// serves: where the library writes its own log lines, one method per level (verbose, debug, info,
// warn, error).
package com.ss.android.common.util;

public interface d {
    void a(String msg, Throwable tr);

    void b(String msg, Throwable tr);

    void c(String msg, Throwable tr);

    void d(String msg, Throwable tr);

    void e(String msg, Throwable tr);
}
