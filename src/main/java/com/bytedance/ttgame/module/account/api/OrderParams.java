package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What a create-order request sends to the SDK server: the game's pay request, the channel and the
 * device, with the purchase id, scene and emulator flag the pay module adds.
 */
public class OrderParams {
    public String channel;
    public String productId;
    public String sdkOpenId;
    public String roleId;
    public long amount;
    public String extraInfo;
    public String deviceId;
    public String purchaseId;
    public String purchaseScene;
    /** The emulator check's verdict: the order is to be paid by QR code. */
    public boolean qrcode;
    /** The cloud game's extra order parameters (JSON). */
    public String extraParams;
    private boolean douyinLiveAndCloud;

    public OrderParams(String channel, RocketPayInfo info, String deviceId) {
        this.channel = channel;
        this.productId = info.productId;
        this.sdkOpenId = info.sdkOpenId;
        this.roleId = info.roleId;
        this.amount = info.amount;
        this.extraInfo = info.extraInfo;
        this.deviceId = deviceId;
    }

    public boolean isDouyinLiveAndCloud() {
        return douyinLiveAndCloud;
    }

    public void setDouyinLiveAndCloud(boolean douyinLiveAndCloud) {
        this.douyinLiveAndCloud = douyinLiveAndCloud;
    }

    /** The request's form fields; empty values are left out. */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "channel", channel);
        put(map, "product_id", productId);
        put(map, "sdk_open_id", sdkOpenId);
        put(map, "role_id", roleId);
        put(map, "amount", String.valueOf(amount));
        put(map, "extra_info", extraInfo);
        put(map, "device_id", deviceId);
        put(map, "purchase_id", purchaseId);
        put(map, "purchase_scene", purchaseScene);
        put(map, "qrcode", qrcode ? "1" : "0");
        put(map, "extra_params", extraParams);
        put(map, "douyin_live_and_cloud", douyinLiveAndCloud ? "1" : "0");
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }
}
