// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the channels this build can share to through the SDK, with their apps' packages.
package com.bytedance.ug.sdk.share.api.panel;

public enum SharePanel {
    WX("com.tencent.mm"), WX_TIMELINE("com.tencent.mm"), DOUYIN("com.ss.android.ugc.aweme"),
    DOUYIN_IM("com.ss.android.ugc.aweme"), SYSTEM(null);

    public final String packageName;

    SharePanel(String packageName) {
        this.packageName = packageName;
    }
}
