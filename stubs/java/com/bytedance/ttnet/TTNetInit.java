// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

/** Takes the app's TTNet settings; OkHttp needs only the hooks. */
public class TTNetInit {
    public enum ENV { DEBUG }

    private static volatile ITTNetDepend ttNetDepend;

    public static ITTNetDepend getTTNetDepend() {
        return ttNetDepend;
    }

    public static void setTTNetDepend(ITTNetDepend depend) {
        ttNetDepend = depend;
    }

    /** OkHttp has no per-process switch, so the flag changes nothing here. */
    public static void setProcessFlag(int flag) {
    }

    /** OkHttp has no debug environment, so the choice changes nothing here. */
    public static void setEnv(ENV env) {
    }

    /** Installs the hooks every later request goes through: common params and monitoring. */
    public static void tryInitTTNet(Context context, Application application, NetworkParams.ApiProcessHook apiHook,
                                    NetworkParams.MonitorProcessHook monitorHook, Object commandListener,
                                    boolean isMainProcess) {
        NetworkParams.setApiProcessHook(apiHook);
        NetworkParams.setMonitorProcessHook(monitorHook);
    }

    /** There is no Cronet kernel here: OkHttp carries every request. */
    public static void forceInitCronetKernel() {
    }
}
