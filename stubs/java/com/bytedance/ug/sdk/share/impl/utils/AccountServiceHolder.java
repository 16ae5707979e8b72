// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// shows the SDK's messages through the host's UI hook (a plain toast without one).
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

public class AccountServiceHolder {
    public static void showToast(Context context, ShareContent content, int type, int textRes) {
        showToastWithIcon(context, content, type, 0, textRes);
    }

    public static void showToastWithIcon(Context context, ShareContent content, int type, int iconRes, int textRes) {
        s.UIConfig ui = ShareManager.getInstance().getConfig().uiConfig;
        if (ui != null) {
            ui.showToast(context, context.getString(textRes), iconRes);
        } else {
            Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
        }
    }
}
