/*
 * Boot task that starts push delivery through the registered push service and then initialises and
 * starts the GSDK sync client with identifiers read from SyncIds. init looks the service up, calls
 * startPush with the application context and only then runs initSync. If no service is found, it
 * logs that and neither step runs. Like the init-push task, it declares Task as its dependency,
 * and each method first defers to a PatchProxy patch result when one is present.
 */
package com.bytedance.ttgame.module.push;

import com.bytedance.ttgame.gsdksync.GsdkSyncManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.push.DEFAULT.SyncIds;

import java.util.Collections;
import java.util.List;

public class PushBootTaskStart extends BootTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushBootTaskStart(SubModuleContext moduleContext) {
        super(moduleContext);
    }

    @Override
    public int runOn() {
        return 0;
    }

    @Override
    protected int triggerOn() {
        return 20;
    }


    /**
     * Returns the same single dependency on Task as the init-push task; a non-null patch result
     * overrides it.
     */
    @Override
    protected List<String> dependOns() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "70f2437ec4f9924469f34b8049032ead");
        if (result != null) {
            return (List<String>) result.result;
        }
        return Collections.singletonList(Task.class.getName());
    }


    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "24c44cdb9f5285db0b33559691154f9c") != null) {
            return;
        }
        PushService service = (PushService) ModuleManager.INSTANCE.getService(IPushService.class);
        if (service != null) {
            PushService.Companion.getLogger().v("gsdk_push_service", ProcessUtils.getProcessName(moduleContext.appContext) + " startPush ");
            service.startPush(moduleContext.appContext);
            // Sync setup runs only after startPush returns, and only on the branch where the
            // service was found.
            initSync();
        } else {
            PushService.Companion.getLogger().v("gsdk_push_service", "can not find push service");
        }
    }

    private void initSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a40499f7b5654dabbfea6f2dc8761cdf") != null) {
            return;
        }
        PushService.Companion.getLogger().d("gsdk_push_service", "PushBootTaskStart start initSync ");
        // Any Throwable from getting, configuring or starting the sync client is caught and logged
        // as a warning, so a sync failure never escapes from the boot task.
        try {
            GsdkSyncManager instance = GsdkSyncManager.getInstance(moduleContext.appContext);
            // 配置初始化参数
            GsdkSyncManager.b builder = new GsdkSyncManager.b();
            // The builder's a method is overloaded: here it takes the app id, and a few lines
            // later the environment value.
            builder.a(SyncIds.Companion.appId());
            builder.b(SyncIds.Companion.deviceId());
            builder.c(SyncIds.Companion.installId());
            builder.d(SyncIds.Companion.channel());
            // The sandbox setting of the SDK config picks the sandbox; otherwise the online environment.
            builder.a(SyncIds.Companion.sandbox() ? GsdkSyncManager.a_2.SANDBOX_CN : GsdkSyncManager.a_2.ONLINE_CN);
            // The builder must be fully populated before it is passed to init, and init must run
            // before start on the same instance.
            builder.e(SyncIds.Companion.userId());
            // 初始化 GSDK 同步 SDK
            instance.init(builder);
            // 启动 GSDK 同步 SDK
            instance.start();
        } catch (Throwable e) {
            PushService.Companion.getLogger().w("gsdk_push_service", "PushBootTaskStart initSync " + e.getLocalizedMessage());
        }

    }
}
