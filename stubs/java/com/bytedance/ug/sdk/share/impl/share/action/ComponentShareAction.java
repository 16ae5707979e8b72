// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the system share straight to the timeline screen of the channel's app.
package com.bytedance.ug.sdk.share.impl.share.action;

import android.net.Uri;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

import java.util.ArrayList;

public class ComponentShareAction {
    private static final ComponentShareAction INSTANCE = new ComponentShareAction();

    public static ComponentShareAction getInstance() {
        return INSTANCE;
    }

    public boolean share(SharePanel panel, ShareContent content, ArrayList<Uri> files) {
        return ShareAction.share(ShareManager.getInstance().getContext(), panel,
                "com.tencent.mm.ui.tools.ShareToTimeLineUI", content, files);
    }
}
