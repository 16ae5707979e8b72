// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the outcome of one share: resultCode 10000 success, 10001 cancelled, else the fault's code;
// errCode and errMessage are what the channel's app reported.
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.panel.SharePanel;

public class ShareResult {
    public int type;
    public SharePanel panel;
    public int resultCode;
    public int errCode;
    public String errMessage;

    public ShareResult(int type, SharePanel panel) {
        this.type = type;
        this.panel = panel;
    }
}
