/*
 * Declares this module's single service to ServiceManager, which finds the class by appending a
 * module name from ExtManager to "ModuleRegister__". registerServices maps IAppLogInitService to
 * its generated config, which getService later uses to create the instance. getLifecycleServices
 * lists the same interface, so dispatchLifecycle forwards each lifecycle event to it. Each step
 * sits in its own try block that swallows any Throwable, so an interface or config class that
 * cannot be resolved or built leaves an empty map or list instead of failing the whole module.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService;
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService__ServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleRegister__optional_applog_impl implements IModuleRegister {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<Class<? extends IService>, IServiceConfig<? extends IService>> registerServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1103fb0ab59cbcc412a365b859446e54");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        // ServiceManager copies every entry into its config map, so the returned map is not kept.
        HashMap hashMap = new HashMap();
        try {
            hashMap.put(IAppLogInitService.class, new IAppLogInitService__ServiceConfig());
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    @Override
    public List<Class<? extends IService>> getLifecycleServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e77766b1d5005750094d758bacfe9fa");
        if (proxy != null) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        try {
            arrayList.add(IAppLogInitService.class);
        } catch (Throwable unused) {
        }
        return arrayList;
    }
}
