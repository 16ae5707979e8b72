// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
