/*
 * Fronts every IWebViewService method the same way: the arguments, this object, the static
 * changeQuickRedirect and a fixed id string per method go to PatchProxy.proxy, and a non-null
 * answer ends the call there. Otherwise the wrapped WebViewService runs the call between enter and
 * exit events on its own moduleApiMonitor, each naming the module, interface, implementing class,
 * method, parameter types and return type. The void methods only test the answer for null, while
 * isConcaveDevice also returns what it carries.
 */
package com.bytedance.ttgame.module.webview;

import android.content.Context;
import com.bytedance.ttgame.module.webview.api.IWebViewCloseCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one WebViewService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__WebViewService implements IWebViewService {

    /**
     * Not assigned in this class; shared by all instances and handed to every PatchProxy.proxy
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each proxy builds its own WebViewService, so the monitor is per proxy, while COMMANDS and
     * the user context are static and shared by all.
     */
    private WebViewService proxy = new WebViewService();

    /**
     * Calls made on the returned service skip both PatchProxy and the monitor events.
     */
    public IWebViewService getProxy() {
        return proxy;
    }

    @Override
    public void showWebView(Context context, String title, String url) {
        // The array lists the parameters in order, so PatchProxy sees what the caller passed.
        if (PatchProxy.proxy(new Object[]{context, title, url}, this, changeQuickRedirect, false, "86dfeef363f6e0e0ba62dfd8388f81ab") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "void");
        // WebViewService.showWebView calls its own showWebViewWithCallback, not this proxy's, so
        // only this showWebView pair of events is sent, with no nested pair.
        proxy.showWebView(context, title, url);
        // Sent only after the wrapped call returns; if it throws, no exit event follows.
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void showWebView(Context context, String title, String url, IWebViewErrorCodeCallback callback) {
        // The callback is in the array too; when PatchProxy takes the call, the real service never
        // sees it.
        if (PatchProxy.proxy(new Object[]{context, title, url, callback}, this, changeQuickRedirect, false, "94576e29621592ec75c9287e972afc96") != null) {
            return;
        }
        // Both showWebView overloads send the same method name, so only this four-entry type list
        // tells their events apart.
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"}, "void");
        proxy.showWebView(context, title, url, callback);
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"}, "void");
    }

    @Override
    public void showWebViewWithCallback(Context context, String title, String url, IWebViewErrorCodeCallback callback, IWebViewCloseCallback closeCallback) {
        if (PatchProxy.proxy(new Object[]{context, title, url, callback, closeCallback}, this, changeQuickRedirect, false, "32b50cfc641a455cb2f0e60cd07ee5ae") != null) {
            return;
        }
        // Five parameter types here, matching this method's signature; they must change along with
        // it.
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebViewWithCallback", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback", "com.bytedance.ttgame.module.webview.api.IWebViewCloseCallback"}, "void");
        proxy.showWebViewWithCallback(context, title, url, callback, closeCallback);
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "showWebViewWithCallback", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback", "com.bytedance.ttgame.module.webview.api.IWebViewCloseCallback"}, "void");
    }

    @Override
    public void registerCommand(int level, Command command) {
        // The int level is boxed into the array.
        if (PatchProxy.proxy(new Object[]{level, command}, this, changeQuickRedirect, false, "40cd75bcfdc9ea64fa4ac6bda2ce4031") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "registerCommand", new String[]{"int", "com.bytedance.ttgame.module.webview.api.aidl.Command"}, "void");
        // The command lands in WebViewService's static map, so it is visible through every
        // instance, not only this proxy's.
        proxy.registerCommand(level, command);
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "registerCommand", new String[]{"int", "com.bytedance.ttgame.module.webview.api.aidl.Command"}, "void");
    }

    @Override
    public boolean isConcaveDevice() {
        // Unlike the void methods, the answer is kept because it carries the return value; the
        // empty array stands for no arguments.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b50694e23a8e5911072d67d5f834716f");
        if (patchProxyResult != null) {
            // For example, an answer holding true returns true at once, with neither the monitor
            // events nor the real cutout check.
            return (Boolean) patchProxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "isConcaveDevice", new String[]{}, "boolean");
        // Held in a local so the exit event is sent before the value is returned.
        boolean result = proxy.isConcaveDevice();
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "isConcaveDevice", new String[]{}, "boolean");
        return result;
    }

    @Override
    public void setUserInfoContext(BsdkUserInfoContext userInfoContext) {
        if (PatchProxy.proxy(new Object[]{userInfoContext}, this, changeQuickRedirect, false, "84560b1010f4998bdadf8d0fadd7ea85") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "setUserInfoContext", new String[]{"com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext"}, "void");
        // Stored in a static field, so the stored user is the same through every instance.
        proxy.setUserInfoContext(userInfoContext);
        proxy.moduleApiMonitor.onProxyApiExit("webview:impl:DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "setUserInfoContext", new String[]{"com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext"}, "void");
    }
}
