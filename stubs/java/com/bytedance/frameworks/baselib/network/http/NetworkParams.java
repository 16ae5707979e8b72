// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.frameworks.baselib.network.http;

/** The hooks that TTNetInit.tryInitTTNet installs for every request. */
public class NetworkParams {
    /** Gives the common query params to the URL of each request that asks for them. */
    public interface ApiProcessHook {
        String addCommonParams(String url);
    }

    /** Hears how each request went. */
    public interface MonitorProcessHook {
        /** The server answered with a 2xx status. */
        void monitorApiOk(long duration, long sendTime, String url, int status);

        /** The server answered with another status (error null), or did not answer (status -1). */
        void monitorApiError(long duration, long sendTime, String url, int status, Throwable error);
    }

    private static volatile ApiProcessHook apiProcessHook;
    private static volatile MonitorProcessHook monitorProcessHook;

    public static ApiProcessHook getApiProcessHook() {
        return apiProcessHook;
    }

    public static void setApiProcessHook(ApiProcessHook hook) {
        apiProcessHook = hook;
    }

    public static MonitorProcessHook getMonitorProcessHook() {
        return monitorProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        monitorProcessHook = hook;
    }
}
