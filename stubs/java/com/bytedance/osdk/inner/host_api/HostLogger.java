// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api;

/** The host's logger as plugins call it. */
public class HostLogger {
    private final b logger;

    public HostLogger(b logger) {
        this.logger = logger;
    }

    public void verbose(String tag, String msg) {
        logger.verbose(tag, msg);
    }

    public void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public void warn(String tag, String msg, Throwable tr) {
        logger.warn(tag, msg, tr);
    }

    public void error(String tag, String msg, Throwable tr) {
        logger.error(tag, msg, tr);
    }
}
