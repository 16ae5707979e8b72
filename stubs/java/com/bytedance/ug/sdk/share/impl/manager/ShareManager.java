// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// keeps the host's settings, starts each share on its channel (through the channel's SDK, or as a
// system share to its app) and hands the outcome to the content's listener. A share handed to an
// app waits for that app's answer (an entry activity hands it in through getShareListener).
package com.bytedance.ug.sdk.share.impl.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.ug.sdk.share.api.callback.ShareListener;
import com.bytedance.ug.sdk.share.api.callback.d;
import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.entity.ShareType;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.api.panel.exposure.a_2;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;
import com.bytedance.ug.sdk.share.impl.helper.FileHelper;
import com.bytedance.ug.sdk.share.impl.helper.ImageHelper;
import com.bytedance.ug.sdk.share.impl.share.action.ShareAction;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelProvider;
import com.bytedance.ug.sdk.share.impl.ui.panel.c;
import com.bytedance.ug.sdk.share.impl.utils.PackageUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class ShareManager {
    /** The type of a share's outcome. */
    public static final int RESULT_TYPE_SHARE = 10014;

    private static final ShareManager INSTANCE = new ShareManager();

    private Application application;
    private s config = new s();
    private SharePanel sharePanel;
    private ShareListener shareListener;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        this.application = application;
    }

    public void init(Application application, s config) {
        this.application = application;
        this.config = config;
        // The Douyin channel sets the Douyin open SDK up with the app's Douyin key.
        String douyinKey = config.keyConfig == null || config.keyConfig.a() == null ? null : config.keyConfig.a().get("douyin");
        DouYinOpenApiFactory.init(new DouYinOpenConfig(douyinKey));
    }

    public Context getContext() {
        return application;
    }

    public s getConfig() {
        return config;
    }

    public c showPanel(PanelContent content) {
        c panel = new c(content, config.dimConfig != null ? config.dimConfig.getDimAmount() : 0.5f);
        panel.show();
        return panel;
    }

    public void share(a_2 request) {
        ShareContent content = request.content;
        if (content == null || request.interceptor != null && request.interceptor.a(content, new d() {
        })) {
            return;
        }
        SharePanel panel = content.getPrimaryPanel();
        sharePanel = panel;
        shareListener = content.getShareListener();
        event("ug_sdk_share_click", panel);
        if (application == null) {
            finish(content, 10016, "share sdk not registered");
            return;
        }
        if (panel == SharePanel.SYSTEM || panel != null && config.strategyConfig != null && config.strategyConfig.useSystemShare(content)) {
            systemShare(request.activity, panel, content);
            return;
        }
        ShareChannelProvider provider = provider(panel);
        ShareChannel channel = provider == null ? null : provider.getChannel(request.activity);
        if (channel == null) {
            finish(content, 10014, "channel not available");
            return;
        }
        channel.share(content);
    }

    /**
     * The channel's provider, found by the class name the channel's module has; null when that
     * module is not in the build.
     */
    private ShareChannelProvider provider(SharePanel panel) {
        String name;
        if (panel == SharePanel.WX || panel == SharePanel.WX_TIMELINE) {
            name = "com.bytedance.ug.sdk.share.channel.wechat.impl.WechatChannelFactory";
        } else if (panel == SharePanel.DOUYIN || panel == SharePanel.DOUYIN_IM) {
            name = "com.bytedance.ug.sdk.share.channel.douyin.impl.DouyinChannelFactory";
        } else {
            return null;
        }
        try {
            return (ShareChannelProvider) Class.forName(name).getConstructor(Context.class).newInstance(application);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shares the content's text, link and file (its video, else its image; saved or downloaded
     * first) to the channel's app through the system share; the outcome is whether that app could
     * be started. Content that lacks what its type needs ends with the channels' code for it.
     */
    public void systemShare(Context activity, SharePanel panel, ShareContent content) {
        if (panel.packageName != null && !PackageUtils.isInstalled(panel.packageName)) {
            finish(content, 10011, "app not installed");
            return;
        }
        ShareType type = content.getShareType();
        int missing = type == ShareType.TEXT && TextUtils.isEmpty(content.getShareWebUrl()) ? 10041
                : type == ShareType.IMAGE && content.getShareBitmap() == null && TextUtils.isEmpty(content.getShareTitle()) ? 10051
                : type == ShareType.H5 && TextUtils.isEmpty(content.getShareImagePath()) ? 10022
                : type == ShareType.VIDEO && TextUtils.isEmpty(content.getShareImagePath()) ? 10061 : 0;
        if (missing != 0) {
            finish(content, missing, "share content is incomplete");
            return;
        }
        boolean video = type == ShareType.VIDEO;
        String file = video ? content.getShareImagePath() : content.getShareTitle();
        if (!video && TextUtils.isEmpty(file) && content.getShareBitmap() != null) {
            file = new ImageHelper().saveBitmap(content.getShareBitmap());
        }
        if (TextUtils.isEmpty(file) || new ImageHelper().isLocalPath(file)) {
            sendSystemShare(activity, panel, content, file);
            return;
        }
        ShareContent remote = content.copy();
        remote.setShareText(file);
        FileHelper.getInstance().prepareFile(remote, new FileCallback() {
            @Override
            public void onSuccess(String path) {
                sendSystemShare(activity, panel, content, path);
            }

            @Override
            public void onFailed() {
                finish(content, video ? 10066 : 10055, "file fetch failed");
            }
        });
    }

    private void sendSystemShare(Context activity, SharePanel panel, ShareContent content, String imagePath) {
        ArrayList<Uri> files = new ArrayList<>();
        if (!TextUtils.isEmpty(imagePath)) {
            files.add(Uri.fromFile(new File(imagePath)));
        }
        boolean started = ShareAction.share(activity != null ? activity : application, panel, content, files);
        finish(content, started ? 10000 : 10002, started ? null : "no app to share to");
    }

    public void finish(ShareContent content, int code, String message) {
        ShareResult result = new ShareResult(RESULT_TYPE_SHARE, content == null ? sharePanel : content.getPrimaryPanel());
        result.resultCode = code;
        result.errCode = code;
        result.errMessage = message;
        ShareListener listener = content == null ? null : content.getShareListener();
        if (listener == shareListener) {
            clearShareListener();
        }
        event("ug_sdk_share_result", result.panel);
        if (listener != null) {
            listener.onResult(result);
        } else if (config.resultConfig != null) {
            config.resultConfig.onResult(result);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareChannelProvider provider = provider(sharePanel);
        if (provider != null && provider.getChannelHandler() != null) {
            provider.getChannelHandler().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void event(String name, SharePanel panel) {
        if (config.eventConfig == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("panel", String.valueOf(panel));
            params.put("aid", config.appConfig != null ? config.appConfig.getAppId() : "");
        } catch (Exception ignored) {
        }
        config.eventConfig.onEvent(name, params);
    }

    public SharePanel getSharePanel() {
        return sharePanel;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void clearShareListener() {
        shareListener = null;
    }
}
