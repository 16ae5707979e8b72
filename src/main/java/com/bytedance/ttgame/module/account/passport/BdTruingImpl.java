/*
 * Wraps a verification library for the account module. initDBTuring builds the library config from
 * device, install and app data read from module services, and stores the resulting instance.
 * registerDialogContext keeps a weak reference to the Activity that will host the verification
 * dialog. Method a initializes lazily when needed, writes the code into the config, and shows the
 * dialog only while that Activity is alive, passing success or failure to the caller's callback.
 * initDBTuring and registerDialogContext report enter and exit events to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.account.passport;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdturing.c;
import com.bytedance.bdturing.e;
import com.bytedance.bdturing.g_2;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.ss.android.account.dbtring.b;

import gsdk.impl.account.DEFAULT.TuringConfigProvider;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class BdTruingImpl extends com.ss.android.account.dbtring.a_2 implements IBdTuringService {

    /**
     * Null until initDBTuring assigns it; method a checks it both before and after its lazy init.
     */
    private com.bytedance.bdturing.a_2 mBdTuring;
    /**
     * Held weakly so the Activity can still be garbage collected; once the reference is cleared, a
     * opens no dialog.
     */
    private WeakReference<Activity> verifyDialogActivity;
    /**
     * Public so Proxy__BdTruingImpl can record its proxy enter and exit events on this same
     * monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void registerDialogContext(WeakReference<Activity> context) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext", new String[]{"java.lang.ref.WeakReference"}, "void");
        verifyDialogActivity = context;
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext", new String[]{"java.lang.ref.WeakReference"}, "void");
    }

    @Override
    public void initDBTuring() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[0], "void");
        // In the g_2 callback, device id, install id and open UDID are fetched from the core
        // service each time the library asks. The other builder values are read once, here.
        c bdTuringConfig = new c.a_2()
                .a(new g_2() {
                    @Override
                    public String a() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId();
                    }

                    @Override
                    public String b() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getInstallId();
                    }

                    @Override
                    public String c() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getAppLogOpenUdid();
                    }
                })
                .a(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId)
                .b(AppInfoUtil.getAppName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                .c(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                .f(AppInfoUtil.getAppVersionCode(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()) + "")
                .d(Locale.getDefault().getLanguage())
                .e(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel)
                .i(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId())
                .h(ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId())
                .a(new TuringConfigProvider())
                .a(new e() {
                    @Override
                    public void a(String eventName, JSONObject jsonObject) {
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(eventName, jsonObject);
                    }
                })
                .a(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        // Replaces any earlier instance, so calling initDBTuring again rebuilds the config from
        // current values.
        mBdTuring = com.bytedance.bdturing.a_2.a().a(bdTuringConfig);
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[0], "void");
    }

    /**
     * 弹出验证码校验，结果回调给 aCallback
     *
     * @param code       写入验证配置的 code
     * @param token      未使用
     * @param aCallback  验证结果回调
     */
    @Override
    public void a(int code, String token, final b.a_2 aCallback) {
        // Lazy init lets callers use a without calling initDBTuring first.
        if (mBdTuring == null) {
            initDBTuring();
        }
        // If init still left no instance, the method logs and returns without calling aCallback.
        if (mBdTuring == null) {
            LoginLogger.e("BdTruingImpl", "mBdTuring is null");
            return;
        }
        mBdTuring.c().a(code);
        // Both the WeakReference and its target must be non-null. If either is missing, no dialog
        // opens and aCallback is not called.
        if (verifyDialogActivity != null && verifyDialogActivity.get() != null){
            // The library's callback a maps to aCallback.a and its b maps to aCallback.b. The int
            // and JSON it supplies are dropped.
            mBdTuring.a(verifyDialogActivity.get(), 2, new com.bytedance.bdturing.b() {
                @Override
                public void a(int i, JSONObject jsonObject) {
                    aCallback.a();
                }

                @Override
                public void b(int i, JSONObject jsonObject) {
                    aCallback.b();
                }
            });
        }
    }


    /**
     * Returns true for any Context, including null.
     */
    @Override
    public boolean a(Context context) {
        return true;
    }
}
