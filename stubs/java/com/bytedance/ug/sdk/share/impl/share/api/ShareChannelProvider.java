// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// makes a channel, and tells its panel icon, name and app package.
package com.bytedance.ug.sdk.share.impl.share.api;

import android.content.Context;

public interface ShareChannelProvider {
    ShareChannel getChannel(Context context);

    int getChannelIcon();

    String getChannelName();

    String getPackageName();

    ChannelHandler getChannelHandler();

    boolean needFiltered();
}
