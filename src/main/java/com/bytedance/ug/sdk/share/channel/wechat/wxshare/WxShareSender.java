package com.bytedance.ug.sdk.share.channel.wechat.wxshare;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.ShareImageCallback;
import com.bytedance.ug.sdk.share.api.entity.PanelMode;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.impl.share.action.ComponentShareAction;
import com.bytedance.ug.sdk.share.impl.share.action.ShareAction;
import com.bytedance.ug.sdk.share.impl.utils.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class WxShareSender implements WxShareStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed name, so each share overwrites the previous temporary image in the share directory.
     */
    private static final String TEMP_IMAGE_NAME = "wx_share_temp.jpg";
    /**
     * Static and reset on every send, and read later by the asynchronous callbacks, so the value
     * seen there is the one set by the most recent send.
     */
    private static String shareDir;
    /**
     * Kept so that the callbacks and doShare can use the context passed to the latest send.
     */
    private Context context;

    @Override
    public boolean send(Context context, IWXAPI iwxapi, ShareContent shareContent, SendMessageToWX.Req req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iwxapi, shareContent, req}, this, changeQuickRedirect, false, "86ef74c0b5c7a4a4a8e5b7708956c8ed");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Null content or context fails at once; no callback is started.
        if (shareContent == null || context == null) {
            return false;
        }
        this.context = context;
        shareDir = ShareFileUtils.getShareDir();
        // Without a share directory, the thumbnail cannot be written, so the share is abandoned.
        if (TextUtils.isEmpty(shareDir)) {
            return false;
        }
        // True only for a non-empty thumbnail array; an empty array counts as no thumbnail.
        final boolean hasThumbImage = (req.message != null && req.message.thumbData != null && req.message.thumbData.length > 0);
        final boolean timeLine = req.scene == SendMessageToWX.Req.WXSceneTimeline;
        Uri uri;
        // The thumbnail is used whenever it exists on the timeline, but in other scenes only when
        // the content has neither image path nor web URL. For example, a session share with a
        // thumbnail and a web URL takes the else branch and is shared with no file.
        if ((timeLine && hasThumbImage)
                || (!timeLine && hasThumbImage && !hasShareContent(shareContent))) {          //缩略图成像
            // Wraps the whole thumbnail array once; whichever callback runs reads it to save the
            // file.
            final InputStream thumbStream = new ByteArrayInputStream(req.message.thumbData, 0, req.message.thumbData.length);
            if (Build.VERSION.SDK_INT >= 24) {
                ShareUtils.prepareShareImage(this.context, shareContent, new ShareImageCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f395162fbcdf66fa909a707e1c0b7371") != null) {
                            return;
                        }
                        // If saving fails, nothing is shared and no error is reported.
                        if (ShareFileUtils.saveStream(thumbStream, shareDir, TEMP_IMAGE_NAME)) {
                            File file = new File(shareDir, TEMP_IMAGE_NAME);
                            shareFile(file, timeLine, shareContent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "e6cef93ade7b166d42db983027d6edab") != null) {
                            return;
                        }
                        if (disableFileUriExposure()) {
                            if (ShareFileUtils.saveStream(thumbStream, shareDir, TEMP_IMAGE_NAME)) {
                                File file = new File(shareDir, TEMP_IMAGE_NAME);
                                shareFileLegacy(file, timeLine, shareContent);
                            }
                        }
                    }
                });
                // Returns true as soon as preparation starts; the outcome of the later share does
                // not reach this return value.
                return true;
            } else {
                if (ShareFileUtils.saveStream(thumbStream, shareDir, TEMP_IMAGE_NAME)) {
                    File file = new File(shareDir, TEMP_IMAGE_NAME);
                    uri = Uri.fromFile(file);
                } else {
                    uri = null;
                }
            }
        } else {
            uri = null;
        }
        // Reached when the thumbnail is not used or on older APIs; the share action's own result
        // is returned.
        return doShare(timeLine, shareContent, uri);
    }

    private void shareFile(File file, boolean timeLine, ShareContent shareContent) {
        if (PatchProxy.proxy(new Object[]{file, new Byte(timeLine ? (byte) 1 : (byte) 0), shareContent}, this, changeQuickRedirect, false, "561b85bf2561ba841802318fc73fd7e9") != null) {
            return;
        }
        Uri uri = ShareUtils.getUriForFile(context, file);
        if (uri != null) {
            doShare(timeLine, shareContent, uri);
        } else {
            shareFileLegacy(file, timeLine, shareContent);
        }
    }

    private void shareFileLegacy(File file, boolean timeLine, ShareContent shareContent) {
        if (PatchProxy.proxy(new Object[]{file, new Byte(timeLine ? (byte) 1 : (byte) 0), shareContent}, this, changeQuickRedirect, false, "c1d8ecd9fc7f1c9053c794622956add2") != null) {
            return;
        }
        // If the reflective call fails, the file is not shared and the caller is not told.
        if (disableFileUriExposure()) {
            doShare(timeLine, shareContent, Uri.fromFile(file));
        }
    }

    private boolean doShare(boolean timeLinel, ShareContent shareContent, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(timeLinel ? (byte) 1 : (byte) 0), shareContent, uri}, this, changeQuickRedirect, false, "b0374f38d82695d4f2e66d89ea356b5b");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Holds zero or one URI; an empty list shares the content without a file.
        ArrayList<Uri> filesToShare = new ArrayList<>();
        if (uri != null) {
            filesToShare.add(uri);
        }
        SharePanel panelType = timeLinel ? SharePanel.WX_TIMELINE : SharePanel.WX;
        PanelMode panelMode = shareContent.getPanelMode();
        // All three conditions are needed: timeline, SHARE_WITH_COMPONET_OPTIMIZE mode and a
        // supported WeChat version. The same mode on the session scene goes to ShareAction.
        if (timeLinel
                && panelMode == PanelMode.SHARE_WITH_COMPONET_OPTIMIZE
                && isWeChatVersionSupported(context)) {
            return ComponentShareAction.getInstance().share(panelType, shareContent, filesToShare);
        } else {
            return ShareAction.share(context, panelType, shareContent, filesToShare);
        }
    }


    /**
     * Reflectively turns off StrictMode's crash on exposing file:// URIs.
     */
    private boolean disableFileUriExposure() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fabbec9fa76d4236935d76657ad8690");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The method is looked up by name at run time; any exception, such as the method being
        // absent, yields false.
        try {
            Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            method.invoke(null);
            return true;
        } catch (Exception e1) {
        }
        return false;
    }

    private boolean hasShareContent(ShareContent shareContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareContent}, this, changeQuickRedirect, false, "63db886786a8be1b8fb03cab772b811b");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean hasShareContent = true;

        // Content counts as present if either the image path or the web URL is non-empty; null
        // content counts as absent.
        if (null == shareContent || (TextUtils.isEmpty(shareContent.getShareImagePath()) && TextUtils.isEmpty(shareContent.getShareWebUrl()))) {
            hasShareContent = false;
        }
        return hasShareContent;
    }

    private boolean isWeChatVersionSupported(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "c67aa2f5269347928ce05954f3de77d5");
        if (result != null) {
            return (Boolean) result.result;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            // An uninstalled WeChat throws NameNotFoundException, which is caught below, so the
            // method returns false.
            PackageInfo info = pm.getPackageInfo("com.tencent.mm", 0);
            // The versionCode threshold is inclusive: 1320 passes and 1319 returns false.
            if (info != null && info.versionCode >= 1320) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
