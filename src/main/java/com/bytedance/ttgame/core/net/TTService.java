/*
 * Records the Application for later lookup. When TTNet has no dependency set yet, it also
 * configures TTNet: the main-process flag, the TtNetDepend, optional Cronet injection and forcing,
 * the debug environment and x86 support. getTTContext returns the recorded Application and throws
 * if init never stored one.
 */
package com.bytedance.ttgame.core.net;

import android.app.Application;
import android.os.Build;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.debug.DebugSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.core.DEFAULT.TtNetDepend;

public class TTService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Application mApplication=null;
    public static void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, "ea37ac69b7d5f892015317abd99d4b9f") != null) {
            return;
        }
        // A null application is rejected before anything is stored or configured.
        if(application==null){
            throw new RuntimeException("parameters of application should not be null ");
        }
        mApplication =application;

        boolean ttnetdependIsSet = true;
        // An exception from the getter is treated the same as having no dependency, so setup still
        // runs.
        try {
            if (TTNetInit.getTTNetDepend() == null) {
                ttnetdependIsSet = false;
            }
        }catch (Throwable t){
            ttnetdependIsSet = false;
        }

        // If a dependency already exists, TTNet is left untouched and init only replaces the
        // stored Application.
        if(!ttnetdependIsSet){
            if (ProcessUtils.isInMainProcess(mApplication)) {
                TTNetInit.setProcessFlag(1);
            }

            TTNetInit.setTTNetDepend(new TtNetDepend());

            if(SdkCoreData.getInstance().isEnableCronet())
                CronetDependAdapter.inject();
            // The environment is set to DEBUG whenever this setup branch runs, whatever the other
            // flags are.
            TTNetInit.setEnv(TTNetInit.ENV.DEBUG);
            DebugSetting.x86Support(mApplication.getApplicationContext(), true);

            if(SdkCoreData.getInstance().isEnableCronet()) {
                // Cronet is forced on only from API 21 (Lollipop) up. Older devices are forced off
                // it even when the core data enables Cronet.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    AppConfig.getInstance(mApplication).setForceNotUseCronet(true);
                } else {
                    AppConfig.getInstance(mApplication).setForceUseCronet(true);
                }
            }
        }
    }
    public static Application getTTContext(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "fbf55b6b0a1818bfb240b8f6a7bc4269");
        if (result != null) {
            return (Application) result.result;
        }
        throwIfNotInitialized();
        return mApplication;
    }
    private static void throwIfNotInitialized() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e84499d0dceba52da6ff04f45dd0b530") != null) {
            return;
        }
        // Only init sets mApplication, so this throws until init has succeeded once.
        if(mApplication==null){
            throw new RuntimeException("had you called init（）");
        }

    }
}
