/*
 * Forwards each of the three ITapTapShareService calls to a TapTapShareService it creates itself.
 * Each call is first reported to that service's moduleApiMonitor under the tag
 * "share:impl:taptap", with the interface, implementation, method and type names. Unlike the
 * default share proxy, this one runs no patch check, so every call reaches both the monitor and
 * the service.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public class Proxy__TapTapShareService implements ITapTapShareService {
    /**
     * One TapTapShareService per proxy, built at construction and used for both the monitor report
     * and the delegated call.
     */
    private TapTapShareService proxy = new TapTapShareService();

    /**
     * Returns the wrapped service itself, so calls made through it are not reported to the
     * monitor.
     */
    public ITapTapShareService getProxy() {
        return proxy;
    }

    @Override
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:taptap", "com.bytedance.ttgame.module.share.ITapTapShareService", "com.bytedance.ttgame.module.share.TapTapShareService", "handleShareResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        proxy.handleShareResult(requestCode, resultCode, data);
    }

    @Override
    public void initTapTapShareModule() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:taptap", "com.bytedance.ttgame.module.share.ITapTapShareService", "com.bytedance.ttgame.module.share.TapTapShareService", "initTapTapShareModule", new String[]{}, "void");
        proxy.initTapTapShareModule();
    }

    @Override
    public void share(Activity activity, TTShareModel shareModel, ShareContent shareContent, TTShareEventCallback shareEventCallback) {
        // The report lists four parameter type names, including ShareContent from the ug share
        // package, and the call then passes all four arguments on in the same order.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:taptap", "com.bytedance.ttgame.module.share.ITapTapShareService", "com.bytedance.ttgame.module.share.TapTapShareService", "share", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel", "com.bytedance.ug.sdk.share.api.entity.ShareContent", "com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback"}, "void");
        proxy.share(activity, shareModel, shareContent, shareEventCallback);
    }

}
