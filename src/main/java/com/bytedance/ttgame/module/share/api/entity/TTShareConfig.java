package com.bytedance.ttgame.module.share.api.entity;

import com.google.gson.JsonObject;

/**
 * The "share" section of the SDK config. keys holds the channels' app keys by channel name, e.g.
 * {"douyin": "client key", "wechat": "app id", "taptap": "client id"}.
 */
public class TTShareConfig {
    public boolean isLazyInit;
    public String appId;
    public JsonObject keys;
    public float dimAmount = 0.5f;

    @Override
    public String toString() {
        return "TTShareConfig{isLazyInit=" + isLazyInit + ", appId='" + appId + '\'' + ", keys=" + keys
                + ", dimAmount=" + dimAmount + '}';
    }
}
