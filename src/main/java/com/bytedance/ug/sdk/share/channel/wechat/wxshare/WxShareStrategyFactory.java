/*
 * Picks how a WeChat share is delivered from the panel mode. Both component modes yield a new
 * WxShareSender; NORMAL, null and any other mode yield a new WxDirectSender.
 */
package com.bytedance.ug.sdk.share.channel.wechat.wxshare;

import com.bytedance.ug.sdk.share.api.entity.PanelMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WxShareStrategyFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static WxShareStrategy createStrategy(PanelMode panelMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{panelMode}, null, changeQuickRedirect, true, "17ce0bb2c6ce1e777b3983e3aea76b2e");
        if (result != null) {
            return (WxShareStrategy) result.result;
        }
        // Mapping null to NORMAL keeps the enum switch from throwing NullPointerException.
        if (panelMode == null) {
            panelMode = PanelMode.NORMAL;
        }
        switch (panelMode) {
            case SHARE_WITH_COMPONENT:
            case SHARE_WITH_COMPONET_OPTIMIZE:
                // A new instance per call keeps the context stored by one share from being reused
                // by another.
                return new WxShareSender();
            case NORMAL:
            default:
                return new WxDirectSender();
        }
    }
}
