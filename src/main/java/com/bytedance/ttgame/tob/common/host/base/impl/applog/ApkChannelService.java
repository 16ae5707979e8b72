/*
 * Bound service that answers IApkSourceDirFetcher calls with this app's APK path, taken from its
 * ApplicationInfo. Every bind gets the same stub, and when a client unbinds the service calls
 * ProcessUtils.killCurrentProcess before returning the superclass result.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.util.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApkChannelService extends Service {
    private static final String TAG = "ApkChannelService";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One stub instance is shared by all bindings; its getApplicationInfo() call resolves against
     * the enclosing service.
     */
    private final IApkSourceDirFetcher.Stub mStub = new IApkSourceDirFetcher.Stub() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String fetchSourceDir() {
            PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, "4af5539d8586cafd15c59a7076585cfe");
            if (ret != null) {
                return (String) ret.result;
            }
            ALogger.i(TAG, TAG + " fetchSourceDir");
            return getApplicationInfo().sourceDir;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect,
                false, "008dc1352a3ba828d950888b39675dcf");
        if (ret != null) {
            return (boolean) ret.result;
        }

        // The kill request comes before the superclass call; the boolean returned is the
        // superclass's, which decides whether onRebind is called for later binds.
        ProcessUtils.killCurrentProcess();
        return super.onUnbind(intent);
    }
}
