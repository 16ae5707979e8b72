// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// how a share is delivered: through the channel's SDK (NORMAL) or as files to the channel's app.
package com.bytedance.ug.sdk.share.api.entity;

public enum PanelMode {
    NORMAL, SHARE_WITH_COMPONENT, SHARE_WITH_COMPONET_OPTIMIZE
}
