package com.bytedance.ttgame.module.crash;

import com.bytedance.ttgame.module.crash.api.ICrashService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one CrashService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__CrashService implements ICrashService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CrashService proxy = new CrashService();

    public ICrashService getProxy() {
        return proxy;
    }
}
