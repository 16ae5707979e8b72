/*
 * Wraps one LinkService instance and routes every ILinkService call through two stages. First it
 * asks the Robust PatchProxy whether a patch handles the method. A non-null result ends the call
 * there, returning the patched value for getDefaultScopeInfo and nothing for the void methods.
 * Otherwise it reports entry to the delegate's moduleApiMonitor, calls the same LinkService method
 * with unchanged arguments, then reports exit. The static changeQuickRedirect field is shared by
 * all instances, while each proxy owns its own delegate.
 */
package com.bytedance.ttgame.module.account.link;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The proxy class for LinkService
 */
public class Proxy__LinkService implements ILinkService {

    /**
     * Static, so a value assigned here applies to every proxy instance; each PatchProxy.proxy call
     * below receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created together with the proxy, and every unpatched call and monitor report goes to this
     * single instance, so its moduleApiMonitor field must be non-null for those calls to succeed.
     */
    private LinkService proxy = new LinkService();

    /**
     * Returns the bare LinkService typed as ILinkService, so calls made through it skip both the
     * patch check and the monitor reporting.
     */
    public ILinkService getProxy() {
        return proxy;
    }

    @Override
    public ScopeInfo getDefaultScopeInfo() {
        // The argument array is empty because the method takes no parameters; every method here
        // passes false unchanged and its own distinct key string.
        PatchProxyResult linkScope = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c4e5aabd35480623c1c93f9988220326");
        if (linkScope != null) {
            // The patched value is cast to ScopeInfo, so a patch returning any other type throws
            // ClassCastException here.
            return (ScopeInfo) linkScope.result;
        }
        // The monitor receives the module tag account:impl:DEFAULT, the interface name, the
        // implementation name, the method name, the parameter type names (none here) and the
        // return type name.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "getDefaultScopeInfo", new String[]{}, "com.bytedance.ttgame.module.account.link.ScopeInfo");
        // The result is held in a local so that exit can be reported before it is returned.
        ScopeInfo defaultScopeInfo = proxy.getDefaultScopeInfo();
        // If the delegate throws, this exit report is not reached, because no try/finally
        // surrounds the call.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "getDefaultScopeInfo", new String[]{}, "com.bytedance.ttgame.module.account.link.ScopeInfo");
        return defaultScopeInfo;
    }

    /**
     * Declared with a raw ICallback; it still overrides the generic interface method because both
     * erase to the same signature.
     */
    @Override
    public void linkAuth(Activity activity, ScopeInfo scopeInfo, ICallback resp) {
        // For void methods only the presence of a patch result matters: its value is ignored, and
        // the method returns without touching the delegate or the monitor.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity, scopeInfo, resp}, this, changeQuickRedirect, false, "4a2beacb6f06bd32238f9e5599611e8b");
        if (patch != null) {
            return;
        }
        // The parameter type names match this overload's signature, so the two linkAuth overloads
        // report different type lists.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
        proxy.linkAuth(activity, scopeInfo, resp);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
    }

    @Override
    public void linkAuth(Activity activity, ScopeInfo scopeInfo, ICallback resp, boolean isAudit) {
        // The boolean is packed as byte 1 or 0 inside the Object array, so a patch for this method
        // receives a Byte rather than a Boolean.
        PatchProxyResult stripedList = PatchProxy.proxy(new Object[]{activity, scopeInfo, resp, isAudit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "95de9054caae9426f733c145c6504356");
        if (stripedList != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
        // isAudit is passed through unchanged; the proxy itself never branches on it.
        proxy.linkAuth(activity, scopeInfo, resp, isAudit);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
    }

    @Override
    public void linkRelease(LinkReleaseModel linkReleaseModel, ICallback callback) {
        // For the model-based release, a patch can replace the call; otherwise the model and
        // callback reach LinkService untouched.
        PatchProxyResult info = PatchProxy.proxy(new Object[]{linkReleaseModel, callback}, this, changeQuickRedirect, false, "8f947e355d03a31d9a40b0f46babb88e");
        if (info != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
        proxy.linkRelease(linkReleaseModel, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
    }

    /**
     * Each of the three linkRelease overloads reports its own parameter type list to the monitor.
     */
    @Override
    public void linkRelease(LinkReleaseModel linkReleaseModel, ICallback callback, boolean isAudit) {
        PatchProxyResult fakeIt = PatchProxy.proxy(new Object[]{linkReleaseModel, callback, isAudit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7225793507fc8eff592906f23c6dc05f");
        if (fakeIt != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
        proxy.linkRelease(linkReleaseModel, callback, isAudit);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
    }

    @Override
    public void linkRelease(boolean isNeedOldToken, ICallback<LinkResult> callback) {
        // isNeedOldToken is the first array entry and is packed as a byte, like isAudit elsewhere.
        PatchProxyResult strip = PatchProxy.proxy(new Object[]{isNeedOldToken ? (byte) 1 : (byte) 0, callback}, this, changeQuickRedirect, false, "c3f85051b95fcc00c6fa3d80b419127d");
        if (strip != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
        proxy.linkRelease(isNeedOldToken, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ints are autoboxed to Integer in the array, whereas booleans are converted to bytes
        // explicitly.
        PatchProxyResult cleaner = PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "158bfbcf70ae27b97d19d2135775eff6");
        if (cleaner != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        // No requestCode check happens here; every result is forwarded.
        proxy.onActivityResult(requestCode, resultCode, data);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
    }

    @Override
    public void queryLinkInfo(boolean isNeedOldToken, ICallback<LinkResult> callback) {
        // The queryLinkInfo overloads follow the same order as the others: patch check, enter,
        // delegate, exit.
        PatchProxyResult latestOne = PatchProxy.proxy(new Object[]{isNeedOldToken ? (byte) 1 : (byte) 0, callback}, this, changeQuickRedirect, false, "396f2cbce0735ab1021b4e244f2f4fe8");
        if (latestOne != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
        proxy.queryLinkInfo(isNeedOldToken, callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback"}, "void");
    }

    @Override
    public void queryLinkInfo(boolean isNeedOldToken, ICallback<LinkResult> callback, boolean isAudit) {
        // With both flags present, two bytes surround the callback; for example,
        // isNeedOldToken=true and isAudit=false give {1, callback, 0}.
        PatchProxyResult clean = PatchProxy.proxy(new Object[]{isNeedOldToken ? (byte) 1 : (byte) 0, callback, isAudit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "70c2079ad9455a05dad8716f91aef1a1");
        if (clean != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
        proxy.queryLinkInfo(isNeedOldToken, callback, isAudit);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:" + "DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", new String[]{"boolean", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"}, "void");
    }
}
