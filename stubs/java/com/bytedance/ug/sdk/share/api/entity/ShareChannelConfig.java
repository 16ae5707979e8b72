// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a channel's own title, icon and extra for one share.
package com.bytedance.ug.sdk.share.api.entity;

public class ShareChannelConfig {
    private String title;
    private String icon;
    private String extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
