/*
 * Boot task that looks up the registered push service and calls its initPush with the application
 * context, logging the current process name, or logs that no service was found. The boot manager
 * reads runOn, triggerOn, dependOns and subProcessOns to schedule it, and the task declares Task
 * as its only dependency. Each patchable method first asks the Robust PatchProxy for a patch
 * result and returns that instead when one is present.
 */
package com.bytedance.ttgame.module.push;

import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PushBootTaskInitPush extends BootTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushBootTaskInitPush(SubModuleContext moduleContext) {
        super(moduleContext);
    }

    @Override
    public int runOn() {
        return 0;
    }

    @Override
    protected int triggerOn() {
        return 1;
    }


    /**
     * Returns a one-element immutable list holding the fully qualified name of Task, unless
     * PatchProxy supplies a non-null result, in which case that patched list is returned instead.
     */
    @Override
    protected List<String> dependOns() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "10471a2e21a22cad1ca4925e1c3b6c8d");
        if (result != null) {
            return (List<String>) result.result;
        }
        return Collections.singletonList(Task.class.getName());
    }


    /**
     * Hands the boot manager the two names push and pushservice, with the same patch override path
     * as dependOns.
     */
    @Override
    protected List<String> subProcessOns() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f242cf29810da1d2b8e2a2e6f035f76d");
        if (result != null) {
            return (List<String>) result.result;
        }
        return Arrays.asList("push", "pushservice");
    }


    /**
     * A non-null PatchProxy result means a patch already handled the call, so the service lookup
     * and initPush are skipped entirely.
     */
    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dee12386063bfccfd1de0d82c945a075") != null) {
            return;
        }
        PushService service = (PushService) ModuleManager.INSTANCE.getService(IPushService.class);
        if (service != null) {
            // The process name prefix lets log lines from each process running this task be told
            // apart.
            PushService.Companion.getLogger().v("gsdk_push_service", ProcessUtils.getProcessName(moduleContext.appContext) + " initPush ");
            service.initPush(moduleContext.appContext);
        } else {
            PushService.Companion.getLogger().v("gsdk_push_service", "can not find push service");
        }
    }
}
