// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the WeChat mini program a share opens.
package com.bytedance.ug.sdk.share.channel.wechat.model;

public class WechatMiniProgramModel {
    private String userName;
    private String path;
    private int miniProgramType;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}
