/*
 * Registers ToGHostService as the implementation of the HostService API through IServiceConfig.
 * getApiName and getImplName report both class names as plain strings, isLifecycle reports false,
 * and newInstance delegates to the typed newInstance_2, which builds a new ToGHostService on each
 * call unless a PatchProxy redirect returns its own object.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api;

import com.bytedance.ttgame.tob.common.host.delegate.impl.ToGHostService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HostService__ServiceConfig implements IServiceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "25023f4c20f04ff943d87a4cf3b2490b");
        if (result != null) {
            return result.result;
        }
        // Returns the typed factory's result widened to Object, so both entry points yield the
        // same kind of instance.
        return newInstance_2();
    }

    public HostService newInstance_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "25023f4c20f04ff943d87a4cf3b2490b");
        if (result != null) {
            return (HostService) result.result;
        }
        return new ToGHostService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.delegate.api.HostService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.delegate.impl.ToGHostService";
    }
}
