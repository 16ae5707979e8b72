// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api;

/** The host's logger (obfuscated name of {@link IHostLogger}). */
public interface b {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void warn(String tag, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void error(String tag, Throwable tr);
}
