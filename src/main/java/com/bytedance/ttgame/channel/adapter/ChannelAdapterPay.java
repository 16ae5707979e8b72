/*
 * Channel pay adapter that passes payment setup and purchases to the SDK pay service and a
 * TTPayDelegate. init parses the JSON config for its iapKey, initialises ITTPayService with it and
 * creates the delegate, reporting 0 for success and 1 for failure. pay forwards every argument and
 * the callback to the delegate, creating one first if init never did.
 */
package com.bytedance.ttgame.channel.adapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.channel.TTPayConfig;
import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.IChannelPay;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.ITTPayService;
import com.bytedance.ttgame.module.pay.api.PayConfig;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import gsdk.impl.pay.toutiao.TTPayDelegate;

public class ChannelAdapterPay implements IChannelPay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TTPayConfig mToutiaoConfig;
    private TTPayDelegate payDelegate;

    @Override
    public void init(Context context, boolean isMainProcess, String config, final IChannelCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isMainProcess ? (byte) 1 : (byte) 0), config, callback},
                this, changeQuickRedirect, false, "aa11a64a337516c6dadb0ecf985c5db6") != null) {
            return;
        }
        try {
            // Other processes report success at once and skip config parsing and service init, so
            // mToutiaoConfig and payDelegate stay null there.
            if (!isMainProcess) {
                callback.onResult(0, "子进程直接返回成功");
                return;
            }
            mToutiaoConfig = new Gson().fromJson(config, TTPayConfig.class);
            // Gson returns null for null or empty input, which is reported as failure code 1 with
            // an empty message.
            if (mToutiaoConfig == null) {
                callback.onResult(1, "");
                return;
            }
            PayConfig payConfig = new PayConfig();
            payConfig.setIapKey(mToutiaoConfig.iapKey);
            ModuleManager.INSTANCE.getService(ITTPayService.class).init(context, payConfig);
            payDelegate = new TTPayDelegate();
            callback.onResult(0, "");
        } catch (Exception e) {
            callback.onResult(1, "");
        }


    }

    @Override
    public void pay(Activity activity, String goodsId, String extData, String notifyUrl, final IChannelCallback<ChannelPayResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, goodsId, extData, notifyUrl, callback}, this,
                changeQuickRedirect, false, "a617027d2f915f7ad6053ac59cfe8842") != null) {
            return;
        }
        // Covers pay being called before a successful init, for example in a non-main process or
        // after a parse failure; service init is not retried here.
        if(payDelegate == null) {
            payDelegate = new TTPayDelegate();
        }
        payDelegate.pay(activity, goodsId, extData, notifyUrl, callback);
    }
}
