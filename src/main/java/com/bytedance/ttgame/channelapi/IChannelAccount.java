package com.bytedance.ttgame.channelapi;

import android.app.Activity;

/**
 * The account channel's real-name calls, as the real-name service makes them: status 0 is
 * success, anything else a failure.
 */
public interface IChannelAccount {
    /** The channel's real-name verification with its own screens; type is the verify type. */
    void realNameVerify(Activity activity, int type, IChannelCallback<ChannelRealNameVerifyInfo> callback);

    /** The account's real-name state. */
    void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> callback);

    /** The account's stored real-name record, as JSON text. */
    void checkRealNameResult(Activity activity, IChannelCallback<String> callback);
}
