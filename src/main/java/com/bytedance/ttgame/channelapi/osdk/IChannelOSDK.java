package com.bytedance.ttgame.channelapi.osdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.channelapi.IChannelCallback;

/**
 * The OSDK login channel (com.bytedance.ttgame.channel.RealChannelOsdk, which a channel package
 * brings): its init, its init on the home activity, and its app id.
 */
public interface IChannelOSDK {
    void init(Context app, boolean isMainProcess, String channelExtra, IChannelCallback<String> callback);

    void initOnHomeActivity(Activity activity, IChannelCallback<String> callback);

    String getAppId();
}
