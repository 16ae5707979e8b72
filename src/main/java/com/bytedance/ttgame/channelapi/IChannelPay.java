package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A channel's payment, loaded by name by the pay module. A channel that creates its own orders
 * (skipCreateOrder), is told of finished orders (noticeServerUrl) or needs activity results
 * overrides the defaults: the SDK server creates the order, nothing is noticed and results are
 * not wanted.
 */
public interface IChannelPay {

    void init(Context context, boolean isMainProcess, String config, IChannelCallback<String> callback);

    /**
     * @param payInfo the created order's pay info (Base64 JSON), or the whole pay request as JSON
     *                when the channel creates its own orders
     */
    void pay(Activity activity, String payInfo, String productId, String extraInfo, IChannelCallback<ChannelPayResult> callback);

    default boolean skipCreateOrder() {
        return false;
    }

    /** Where a paid order is reported to; null when the channel needs no notice. */
    default String noticeServerUrl() {
        return null;
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
