/*
 * Describes how IPluginContext is supplied to the service framework. getApiName and getImplName
 * return class names as strings, and isLifecycle returns false. newInstance delegates to
 * createPluginContext, which builds a fresh PluginContextServiceProvider on every call and returns
 * its plugin context.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

import com.bytedance.ttgame.tob.common.host.main.PluginContextServiceProvider;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IPluginContext__ServiceConfig implements IServiceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A non-null PatchProxy result replaces the normal path; otherwise creation is delegated, so
     * both entry points share one code path.
     */
    @Override
    public Object newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "be9debd26be0cdb229f21f059c4fa630");
        if (proxy != null) {
            return proxy.result;
        }
        return createPluginContext();
    }

    public IPluginContext createPluginContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "be9debd26be0cdb229f21f059c4fa630");
        if (proxy != null) {
            return (IPluginContext) proxy.result;
        }
        return new PluginContextServiceProvider().getPluginContext();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext";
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
