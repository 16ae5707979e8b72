/*
 * Forwards every ISecureService call to a SecureService that it creates itself. PatchProxy gets
 * the call first, with the call's arguments in declaration order and the static
 * changeQuickRedirect hook. A non-null result means the call was handled, and neither the service
 * nor its monitor is touched. Otherwise the wrapped call sits between onProxyApiEnter and
 * onProxyApiExit on the service's moduleApiMonitor. For the two methods with a return value, the
 * patch's answer is taken from PatchProxyResult.result.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one SecureService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__SecureService implements ISecureService {

    /**
     * Static, so one hook is shared by every instance of this wrapper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field holds the real service, whatever its name suggests. Its moduleApiMonitor receives
     * the events below, and getProxy returns it for calls that bypass both the patch check and the
     * monitor.
     */
    private SecureService proxy = new SecureService();

    public ISecureService getProxy() {
        return proxy;
    }

    @Override
    public void setParams(String deviceId, String installId) {
        // The void methods only test the result for null. Any non-null answer, whatever it holds,
        // ends the call here.
        if (PatchProxy.proxy(new Object[]{deviceId, installId}, this, changeQuickRedirect, false, "f5f052cb4dcfa147bd2e90f0fd9f647d") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
        proxy.setParams(deviceId, installId);
        // The exit event follows a normal return only. An exception thrown by setParams skips it.
        proxy.moduleApiMonitor.onProxyApiExit("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "a4181c6e068c298f5101a361c51fc29c") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isEmulatorBackUp", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback"}, "void");
        // The wrapped call may return before the verdict arrives, since SecureService answers
        // through the callback, from GameProtect or from the server. So exit brackets the request,
        // not the answer.
        proxy.isEmulatorBackUp(callback);
        proxy.moduleApiMonitor.onProxyApiExit("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isEmulatorBackUp", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback"}, "void");
    }

    @Override
    public void reportRiskInfo(String scene) {
        if (PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, "cea1654fd99b309dec6e8dd68b0b19d8") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "reportRiskInfo", new String[]{"java.lang.String"}, "void");
        proxy.reportRiskInfo(scene);
        proxy.moduleApiMonitor.onProxyApiExit("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "reportRiskInfo", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public boolean canShowVisitor() {
        // The result object is kept here because its result field carries the patch's return
        // value.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b51d94eb54575c1bed0f887b424071e6");
        if (patchProxyResult != null) {
            // A patch must put a Boolean in result, because the cast unboxes it straight to the
            // primitive return type.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "canShowVisitor", new String[]{}, "boolean");
        boolean result = proxy.canShowVisitor();
        // The value is held in a local so that the exit event is logged before it is returned.
        proxy.moduleApiMonitor.onProxyApiExit("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "canShowVisitor", new String[]{}, "boolean");
        return result;
    }

    @Override
    public long emulatorJudgmentWaitTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e2b803e8c0371493c8def97a5d389493");
        if (patchProxyResult != null) {
            // The patch's result must be a Long. An Integer such as 3000 fails this cast, while
            // 3000L passes.
            return (Long) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "emulatorJudgmentWaitTime", new String[]{}, "long");
        // Unpatched, SecureService answers a fixed 3000 ms.
        long result = proxy.emulatorJudgmentWaitTime();
        proxy.moduleApiMonitor.onProxyApiExit("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "emulatorJudgmentWaitTime", new String[]{}, "long");
        return result;
    }
}
