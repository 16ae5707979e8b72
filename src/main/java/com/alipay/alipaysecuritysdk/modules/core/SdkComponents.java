/*
 * Holds the SDK's shared, swappable collaborators in one lazily created singleton. The constructor
 * fills every provider slot with a default or no-op implementation, so callers can use them before
 * any other is installed. The context field stays null until something assigns it, and code such
 * as EdgeStorage checks it before use.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SdkComponents {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SdkComponents instance;
    public ApdidProvider apdidProvider;
    public ColorInfoStore colorInfoStore;
    public ColorLabelStore colorLabelStore;
    public Context context;
    public DeviceInfoProvider deviceInfoProvider;

    public static SdkComponents getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "70f61ce2f2a6247f9390298e130d151b");
        if (proxy != null) {
            return (SdkComponents) proxy.result;
        }
        // Double-checked creation: the class lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (SdkComponents.class) {
                if (instance == null) {
                    instance = new SdkComponents();
                }
            }
        }
        return instance;
    }

    public final boolean hasContext() {
        return this.context != null;
    }

    public SdkComponents() {
        this.colorInfoStore = new NoopColorInfoStore();
        this.deviceInfoProvider = new DefaultDeviceInfoProvider();
        this.apdidProvider = new NoopApdidProvider();
        this.colorLabelStore = new NoopColorLabelStore();
    }
}
