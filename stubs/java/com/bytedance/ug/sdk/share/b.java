// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// its entry points: register, init with the host's settings, show a panel, share directly, and
// hand activity results to the channels.
package com.bytedance.ug.sdk.share;

import android.app.Application;
import android.content.Intent;

import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.panel.c;

public class b {
    public static void a(Application application) {
        ShareManager.getInstance().register(application);
    }

    public static void a(Application application, s config) {
        ShareManager.getInstance().init(application, config);
    }

    /** Shows the panel and returns it. */
    public static c a(PanelContent content) {
        return ShareManager.getInstance().showPanel(content);
    }

    public static void a(com.bytedance.ug.sdk.share.api.panel.exposure.a_2 request) {
        ShareManager.getInstance().share(request);
    }

    public static void a(int requestCode, int resultCode, Intent data) {
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
