// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the channels' keys from the host's key settings.
package com.bytedance.ug.sdk.share.impl.config;

import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

public class ShareConfigManager {
    private static final ShareConfigManager INSTANCE = new ShareConfigManager();

    public static ShareConfigManager getInstance() {
        return INSTANCE;
    }

    /** null when the host gave no WeChat key. */
    public String getWechatAppId() {
        s.KeyConfig keys = ShareManager.getInstance().getConfig().keyConfig;
        return keys == null || keys.a() == null ? null : keys.a().get("wechat");
    }
}
