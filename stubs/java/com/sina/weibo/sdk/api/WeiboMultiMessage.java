// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// a share of text and image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
