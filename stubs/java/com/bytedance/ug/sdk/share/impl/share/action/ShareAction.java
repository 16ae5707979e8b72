// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the system share: the content's text and link, and the files, sent to the channel's app (or
// to the chooser for the system panel). False when there is no app to take it.
package com.bytedance.ug.sdk.share.impl.share.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareType;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.impl.utils.PackageUtils;

import java.util.ArrayList;

public class ShareAction {

    public static boolean share(Context context, SharePanel panel, ShareContent content, ArrayList<Uri> files) {
        return share(context, panel, null, content, files);
    }

    /** With a component class, the share goes to that screen of the channel's app. */
    public static boolean share(Context context, SharePanel panel, String componentClass, ShareContent content, ArrayList<Uri> files) {
        String packageName = panel == null ? null : panel.packageName;
        if (packageName != null && !PackageUtils.isInstalled(packageName)) {
            return false;
        }
        Intent intent = new Intent(files.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        String text = TextUtils.isEmpty(content.getShareImagePath()) ? content.getShareWebUrl()
                : TextUtils.isEmpty(content.getShareWebUrl()) ? content.getShareImagePath()
                : content.getShareWebUrl() + " " + content.getShareImagePath();
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (files.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, files.get(0));
        } else if (files.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        }
        intent.setType(files.isEmpty() ? "text/plain" : content.getShareType() == ShareType.VIDEO ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (componentClass != null) {
            intent.setComponent(new ComponentName(packageName, componentClass));
        } else if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
