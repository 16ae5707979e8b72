// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the thumbnail bytes of a WeChat message, null when there is none.
package com.bytedance.ug.sdk.share.channel.wechat.utils;

public interface ThumbCallback {
    void onThumbLoaded(byte[] thumb);
}
