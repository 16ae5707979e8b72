/*
 * Wraps a GodzillaService behind IGodzillaService: start first offers the call to PatchProxy and
 * stops if that returns non-null; otherwise it brackets the real start call with enter and exit
 * notifications on the wrapped service's moduleApiMonitor.
 */
package com.bytedance.ttgame.module.godzilla.impl;

import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Proxy__GodzillaService implements IGodzillaService {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private GodzillaService proxy = new GodzillaService();
    
    /**
     * Returns the wrapped instance itself, so calls made on it skip the patch check and the
     * monitor notifications.
     */
    public IGodzillaService getProxy() {
        return proxy;
    }
    
    
    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cf0c59c0c6c4147152157da87a1e72f") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", new String[]{}, "void");
        proxy.start();
        proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", new String[]{}, "void");
    }
    
}
