/*
 * Registration entry that tells the service framework how to obtain GBCommonApi. newInstance
 * defers to createInstance, which builds a CommonApiServiceProvider and returns its common API.
 * getApiName and getImplName report class names as strings and isLifecycle reports false. Either
 * factory method returns a patch's result instead when the hot-patch proxy supplies one.
 */
package com.bytedance.ttgame.tob.common.host.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GBCommonApi__ServiceConfig implements IServiceConfig {

    /** Robust hot-patch redirect; a non-null proxy result replaces the method body. */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object newInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ca4ab23b0e3ae7977f760b059f38c906");
        if (result != null) {
            // A patched result is returned as it is, without reaching createInstance.
            return (Object) result.result;
        }
        return createInstance(); 
    }
    
    public GBCommonApi createInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ca4ab23b0e3ae7977f760b059f38c906");
        if (result != null) {
            return (GBCommonApi) result.result;
        }
        // A new provider is created on every call; nothing is cached here.
        return new com.bytedance.ttgame.tob.common.host.main.CommonApiServiceProvider().getCommonApi();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.api.GBCommonApi";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.main.BaseChannel";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
