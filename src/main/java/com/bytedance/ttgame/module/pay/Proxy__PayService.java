/*
 * Serves each of IPayService's five methods by forwarding to a PayService it creates itself, with
 * the delegate's module api monitor called just before and just after. Both reports carry
 * "pay:impl:DEFAULT", the interface and implementation class names, the method name, the parameter
 * type names and "void". There is no patch check and no finally, so a throwing delegate leaves its
 * enter report without an exit.
 */
package com.bytedance.ttgame.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * Reports every call to the monitor, then delegates to PayService.
 */
public class Proxy__PayService implements IPayService {
    /**
     * One delegate per wrapper; its monitor is fetched through getModuleApiMonitor on every
     * report.
     */
    private PayService proxy = new PayService();

    /**
     * Calls made on the returned delegate are not reported to the monitor.
     */
    public IPayService getProxy() {
        return proxy;
    }

    @Override
    public void init(Context app, String extra) {
        // The type-name array mirrors the signature in order: Context, then String.
        proxy.getModuleApiMonitor().onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "init", new String[]{"android.content.Context", "java.lang.String"}, "void");
        proxy.init(app, extra);
        proxy.getModuleApiMonitor().onProxyApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "init", new String[]{"android.content.Context", "java.lang.String"}, "void");
    }

    @Override
    public void loginNotifyServerOrderInfo(String sdkOpenId) {
        // The open id is forwarded unchanged; the monitor receives only the method's metadata,
        // never argument values.
        proxy.getModuleApiMonitor().onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "loginNotifyServerOrderInfo", new String[]{"java.lang.String"}, "void");
        proxy.loginNotifyServerOrderInfo(sdkOpenId);
        proxy.getModuleApiMonitor().onProxyApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "loginNotifyServerOrderInfo", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // All four arguments, including the request and result codes, pass through unchanged.
        proxy.getModuleApiMonitor().onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "onActivityResult", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
        proxy.onActivityResult(activity, requestCode, resultCode, data);
        proxy.getModuleApiMonitor().onProxyApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "onActivityResult", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
    }

    @Override
    public void pay(Activity activity, RocketPayInfo info, IPayCallback<RocketPayResult> callback) {
        // Generic arguments are erased in the reported names: IPayCallback appears without
        // RocketPayResult.
        proxy.getModuleApiMonitor().onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        proxy.pay(activity, info, callback);
        // Sent when pay returns; any later result through the callback falls outside the enter and
        // exit pair.
        proxy.getModuleApiMonitor().onProxyApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
    }

    @Override
    public void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback) {
        // The same erasure applies here: IPayCallback is reported without RocketGoods.
        proxy.getModuleApiMonitor().onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "queryGoods", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        proxy.queryGoods(context, params, callback);
        // As with pay, the exit report marks the return of queryGoods, not the arrival of goods.
        proxy.getModuleApiMonitor().onProxyApiExit("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService", "queryGoods", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
    }
}
