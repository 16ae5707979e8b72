package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * A share panel to show: the content each chosen channel shares, and who hears the panel's
 * actions.
 */
public class TTPanelContent {
    public Activity activity;
    public TTShareModel shareContent;
    public OnTTPanelActionCallback panelActionCallback;
    public String panelId;
    public boolean disableGetShareInfo;

    @Override
    public String toString() {
        return "TTPanelContent{panelId='" + panelId + "', shareContent=" + shareContent + ", disableGetShareInfo=" + disableGetShareInfo + '}';
    }
}
