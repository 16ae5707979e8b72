/*
 * Declares the services of this module to ServiceManager, which loads the class under the name
 * "ModuleRegister__" plus a module name reported by ExtManager. registerServices maps five service
 * interfaces to their generated configs, and ServiceManager.getService later calls these configs
 * to build each instance on first request. getLifecycleServices names only three of those
 * interfaces, so dispatchLifecycle forwards events to IAwemeService, IGameRoleService and
 * ITicketService. AwemeDelegateApi and IAwemeAuthInnerService still have configs but are created
 * only when someone asks for them. Every entry is wrapped in its own try block that discards any
 * Throwable.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService__ServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService__ServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService;
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService__ServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketService;
import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketService__ServiceConfig;
import com.bytedance.ttgame.tob.optional.aweme.delegate.api.AwemeDelegateApi;
import com.bytedance.ttgame.tob.optional.aweme.delegate.api.AwemeDelegateApi__ServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleRegister__optional_aweme_impl implements IModuleRegister {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<Class<? extends IService>, IServiceConfig<? extends IService>> registerServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b22caa7f7ed56d72ed7ea9ced950087");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        // Keys are the interfaces callers pass to getService. When a later module register maps
        // the same key, it overwrites this config in ServiceManager.
        HashMap hashMap = new HashMap();
        try {
            // If resolving this interface or creating its config throws, only this entry is
            // dropped and the four others are still registered.
            hashMap.put(IAwemeService.class, new IAwemeService__ServiceConfig());
        } catch (Throwable unused) {
        }
        try {
            hashMap.put(IGameRoleService.class, new IGameRoleService__ServiceConfig());
        } catch (Throwable unused2) {
        }
        try {
            hashMap.put(AwemeDelegateApi.class, new AwemeDelegateApi__ServiceConfig());
        } catch (Throwable unused3) {
        }
        try {
            hashMap.put(IAwemeAuthInnerService.class, new IAwemeAuthInnerService__ServiceConfig());
        } catch (Throwable unused4) {
        }
        try {
            hashMap.put(ITicketService.class, new ITicketService__ServiceConfig());
        } catch (Throwable unused5) {
        }
        return hashMap;
    }

    @Override
    public List<Class<? extends IService>> getLifecycleServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0d5ec1916a9a08b3e56029722d320006");
        if (proxy != null) {
            return (List) proxy.result;
        }
        // Order here does not reach dispatch, because ServiceManager adds these classes to a set.
        ArrayList arrayList = new ArrayList();
        try {
            // Resolving a class literal can throw, for example NoClassDefFoundError; that omits
            // only this interface from lifecycle dispatch.
            arrayList.add(IAwemeService.class);
        } catch (Throwable unused) {
        }
        try {
            arrayList.add(IGameRoleService.class);
        } catch (Throwable unused2) {
        }
        try {
            arrayList.add(ITicketService.class);
        } catch (Throwable unused3) {
        }
        return arrayList;
    }
}
