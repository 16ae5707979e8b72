// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a channel's handler of the results its app hands back to an activity.
package com.bytedance.ug.sdk.share.impl.share.api;

import android.content.Intent;

public interface ChannelHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
