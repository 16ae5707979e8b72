/*
 * Serves ITTPayService through one TTPayService it creates itself. The delegate's moduleApiMonitor
 * field is called before and after each of init and pay. Each report carries the module id
 * "pay:impl:toutiao", the interface and implementation names, the method, the parameter type names
 * and "void".
 */
package com.bytedance.ttgame.module.pay;

import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.pay.api.CnPayInfo;
import com.bytedance.ttgame.module.pay.api.ITTPayService;
import com.bytedance.ttgame.module.pay.api.PayConfig;
import com.bytedance.ttgame.module.pay.api.PayResult;

import gsdk.impl.pay.toutiao.TTPayService;

/**
 * Reports every call to the monitor, then delegates to TTPayService.
 */
public class Proxy__TTPayService implements ITTPayService {
    /**
     * The delegate is constructed with the wrapper, and the monitor is read as a field here, not
     * through a getter.
     */
    private TTPayService proxy = new TTPayService();

    /**
     * The returned delegate is called without monitor reports.
     */
    public ITTPayService getProxy() {
        return proxy;
    }

    @Override
    public void init(Context context, PayConfig config) {
        proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:toutiao", "com.bytedance.ttgame.module.pay.api.ITTPayService", "gsdk.impl.pay.toutiao.TTPayService", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.module.pay.api.PayConfig"}, "void");
        proxy.init(context, config);
        proxy.moduleApiMonitor.onProxyApiExit("pay:impl:toutiao", "com.bytedance.ttgame.module.pay.api.ITTPayService", "gsdk.impl.pay.toutiao.TTPayService", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.module.pay.api.PayConfig"}, "void");
    }

    @Override
    public void pay(Context context, CnPayInfo payInfo, ICallback<PayResult> callback) {
        // ICallback is reported without its PayResult type argument.
        proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:toutiao", "com.bytedance.ttgame.module.pay.api.ITTPayService", "gsdk.impl.pay.toutiao.TTPayService", "pay", new String[]{"android.content.Context", "com.bytedance.ttgame.module.pay.api.CnPayInfo", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.pay(context, payInfo, callback);
        // Sent once pay returns; a PayResult reaching the callback later is not covered by the
        // pair.
        proxy.moduleApiMonitor.onProxyApiExit("pay:impl:toutiao", "com.bytedance.ttgame.module.pay.api.ITTPayService", "gsdk.impl.pay.toutiao.TTPayService", "pay", new String[]{"android.content.Context", "com.bytedance.ttgame.module.pay.api.CnPayInfo", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }
}
