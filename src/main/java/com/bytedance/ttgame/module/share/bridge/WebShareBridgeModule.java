/*
 * Bridges share requests from web pages into the native share service. When the current process
 * name contains "webview", share stores the bridge context in a static field and passes the raw
 * parameters to TransparentActivity; setShareBridgeResult later answers through that saved
 * context. In any other process the parameters become an H5ShareInfo, storage permission is
 * checked below API 33, and share(H5ShareInfo) queues tryShare on an executor, where a strategy
 * and a content builder are chosen. Every builder ends in doShare, which opens the panel for
 * platform "all" or shares to one platform, and shareResultCallback turns the outcome into the
 * bridge reply.
 */
package com.bytedance.ttgame.module.share.bridge;

import static com.bytedance.ttgame.module.share.ShareService.logService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTWBExtra;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the static mBridgeContext, no request state lives in the instance. Each request
 * handled outside the webview process carries its own context inside its H5ShareInfo, so later
 * requests there do not overwrite earlier ones.
 */
public class WebShareBridgeModule {

    /**
     * Also names the module logger created below and tags every logService line, so all of this
     * class's log output can be filtered by one value.
     */
    private static final String TAG = "gsdk_webview_service";

    /**
     * "all" is handled only by usePanel and has no case in getShareType, so share() accepts it
     * only through the usePanel check. "system" maps to the SYSTEM item.
     */
    private static final String ALL = "all";
    private static final String SYSTEM = "system";

    private static final String IMAGE_SHARE = "image_share";

    /**
     * These keys are matched against the "platform" parameter in getShareType. Both qzone and
     * qzone_sns map to QZONE, and weixin_moments maps to WX_TIMELINE.
     */
    private static final String DOUYING_IM = "aweim";
    private static final String DOUYING = "awe";
    private static final String TOUTIAO = "toutiao";
    private static final String FLIPCHAT = "flipchat";
    private static final String TAPTAP = "taptap";
    private static final String TIKTOK = "tiktok";

    private static final String WX = "weixin";
    private static final String WX_MOMENTS = "weixin_moments";

    private static final String QQ = "qq";
    private static final String QZONE = "qzone";
    private static final String QZONE_SNS = "qzone_sns";

    private static final String WEIBO = "weibo";
    private static final String WEIBO_SG = "weibo_sg";

    private static final String FACEBOOK = "facebook";
    private static final String MESSENGER = "messenger";

    private static final String WHATSAPP = "whatsapp";
    private static final String TWITTER = "twitter";
    private static final String INSTAGRAM = "instagram";
    private static final String LINE = "line";
    public static final String VK = "vk";
    private static final String SNAPCHAT = "snapchat";

    /**
     * These are compared with SdkConfig.getChannelOp(). With a non-null config, any other channel
     * gets the "sys" strategy in tryShare and an immediate success reply in share().
     */
    private static final String BYTE_CHANNEL = "bsdk";
    private static final String BYTE_OVERSEAS_CHANNEL = "bsdkintl";

    /**
     * These are the values of the share_type parameter, dispatched in tryShare. Any other number
     * is answered with "no such share type".
     */
    private static final int SHARE_TYPE_LINK = 0;
    private static final int SHARE_TYPE_TEXT = 1;
    private static final int SHARE_TYPE_IMAGE = 2;
    private static final int SHARE_TYPE_VIDEO = 3;
    private static final int SHARE_TYPE_TEXT_IMAGE = 4;
    private static final int SHARE_TYPE_NORMAL = 5;

    /**
     * Only SHARE_STRATEGY_SYS is checked, and it forces "sys". A value of 0, or any other value,
     * leaves the channel-based choice in place.
     */
    private static final int SHARE_STRATEGY_SDK = 0;
    private static final int SHARE_STRATEGY_SYS = 1;

    /**
     * When enable_sg equals this value, the request takes the Weibo super-group path whatever
     * share_type says.
     */
    private static final int SHARE_ENABLE_WB_SG = 1;

    /**
     * Created once, when the class is first initialised, and shared by all instances.
     */
    private static IModuleLogger logutil = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).newModuleLogger(TAG);

    /**
     * Holds the bridge context of the latest share call made in a webview process. It is static so
     * that the static setShareBridgeResult can reply without an instance. A second such call
     * replaces it, so only the newest caller receives the result.
     */
    private static d mBridgeContext;

    /**
     * Registered with the web view service in the constructor. It finishes the top activity only
     * when that activity is a TransparentActivity; otherwise it does nothing. It always returns an
     * empty map.
     */
    public static Command shareActivityFinish = new SyncCommand() {

        @Override
        public String name() {
            return "shareActivityFinish";
        }

        @Override
        public Map execute(Context context, Map map) {
            // The reference itself may be null, and its target may already be gone, so both cases
            // are checked before finish is called.
            WeakReference<Activity> weakReference = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null && activity instanceof TransparentActivity) {
                    Log.d(TAG, " " + activity);
                    activity.finish();
                }
            }
            return new HashMap();
        }
    };

    /**
     * Request code passed to startActivityForResult in the webview-process branch of share.
     */
    private int REQUEST_SHARE = 1;
    /**
     * Set in the constructor and used only to log the incoming share parameters.
     */
    private IGLogService gWebViewLog = null;

    /**
     * Expects "prefix,payload" text, such as "data:image/png;base64,<payload>", and decodes only
     * items[1], the part after the first comma. It returns null if the input is null, contains no
     * comma (items[1] is out of range), or is not valid Base64. It also returns null when
     * decodeByteArray cannot read the bytes as an image. Every exception is caught here.
     */
    private Bitmap getBitMapFromBase64(String base64) {
        Bitmap bitmap = null;
        try {
            Pattern pattern = Pattern.compile(",");
            String[] items = pattern.split(base64);
            String result = items[1];
            byte[] decode = Base64.decode(result, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Holds one request's parameters. share() sets bridgeContext before extract runs, so the later
     * steps on the executor reply to the caller that made this request.
     */
    public static class H5ShareInfo {
        public int shareId;
        public String platform;
        public String title;
        public String desc;
        public String image;
        public String imageCode;
        public String url;
        public String videoUrl;
        public String weiboSgName;
        public String weiboSecName;
        public String weiboExparam;
        public String repost_schema;

        public int shareType;

        public int shareStrategy;

        public Activity context;

        public d bridgeContext;

        public int enableWbSg;

        /**
         * Used for the Bundle form, in which every value is text, because the webview branch of
         * share copies each parameter as a string. The numeric fields go through Integer.valueOf,
         * so text such as "abc" throws NumberFormatException to the caller. A missing key falls
         * back to "0".
         */
        public void extract(Bundle input) {
            if (input == null) {
                return;
            }

            platform = input.getString("platform");

            // For "weitoutiao" only repost_schema is read. Every other field keeps its default
            // (null strings and 0 ints), so shareType stays 0.
            if (platform != null && platform.equals("weitoutiao")) {

                repost_schema = input.getString("repost_schema");

            } else {

                title = input.getString("title");
                desc = input.getString("desc");
                image = input.getString("image");
                imageCode = input.getString("imageCode", "");
                url = input.getString("url");

                videoUrl = input.getString("videoUrl");
                weiboSgName = input.getString("weiboSgName", "");
                weiboSecName = input.getString("weiboSecName", "");
                weiboExparam = input.getString("weiboExparam", "");

                // For example, enable_sg "1" gives 1, which sends tryShare down the Weibo
                // super-group path.
                enableWbSg = Integer.valueOf(input.getString("enable_sg", "0"));

                shareType = Integer.valueOf(input.getString("share_type", "0"));

                shareStrategy = Integer.valueOf(input.getString("share_strategy", "0"));

            }
        }

        /**
         * platform is read with getString, so a missing platform throws JSONException; share()
         * catches it and replies with "error:" plus the message. The other strings use optString
         * and become "" rather than null when absent. optInt accepts numbers or numeric strings
         * and defaults to 0, so {"platform":"weixin","share_type":"2"} gives shareType 2.
         */
        public void extract(JSONObject input) throws JSONException {
            if (input == null) {
                return;
            }

            platform = input.getString("platform");

            if (platform != null && platform.equals("weitoutiao")) {

                repost_schema = input.optString("repost_schema");

            } else {

                title = input.optString("title");
                desc = input.optString("desc");
                image = input.optString("image");
                imageCode = input.optString("imageCode");
                url = input.optString("url");

                videoUrl = input.optString("videoUrl");
                weiboSgName = input.optString("weiboSgName");
                weiboSecName = input.optString("weiboSecName");
                weiboExparam = input.optString("weiboExparam");

                enableWbSg = input.optInt("enable_sg", 0);

                shareType = input.optInt("share_type", 0);

                shareStrategy = input.optInt("share_strategy", 0);

            }
        }


        /**
         * Leaves out the Weibo fields and enableWbSg, so log lines built from it do not show why
         * the super-group path was chosen.
         */
        @Override
        public String toString() {
            return "H5ShareInfo{" +
                    "shareId=" + shareId +
                    ", platform='" + platform + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", image='" + image + '\'' +
                    ", imageCode='" + imageCode + '\'' +
                    ", url='" + url + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", repost_schema='" + repost_schema + '\'' +
                    ", shareType=" + shareType +
                    ", shareStrategy=" + shareStrategy +
                    ", context=" + context +
                    ", bridgeContext=" + bridgeContext +
                    '}';
        }
    }


    /**
     * Registers the finish command under 0, but only when the web view service is present. Without
     * it, shareActivityFinish cannot be triggered through this constructor.
     */
    public WebShareBridgeModule() {
        IWebViewService proxy = ModuleManager.INSTANCE.getService(IWebViewService.class);
        if (proxy != null) {
            proxy.registerCommand(0, WebShareBridgeModule.shareActivityFinish);
        }

        gWebViewLog = ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    /**
     * 把结果回传给 share() 保存的 bridge context：1 为失败，2 为成功
     */
    public static void setShareBridgeResult(int during, Bundle data) {
        // Does nothing when no webview-process share has saved a context.
        if (mBridgeContext != null) {
            if (data != null && (!data.isEmpty())) {
                JSONObject res = new JSONObject();
                // Each value is read with Bundle.getString, so a value that is not a String comes
                // back as null, and put with null drops that key from res.
                for (String key: data.keySet()) {
                    try {
                        res.put(key, data.getString(key));
                    } catch (JSONException e) {
                        // This reply is sent inside the loop. The reply below can still follow, so
                        // one call may produce more than one reply.
                        mBridgeContext.a(b.b_3.a(e.toString()));
                    }
                }

                // Non-empty data with any during other than 1 or 2 sends no reply at all.
                if (during == 1) {
                    mBridgeContext.a(b.b_3.a(data.getString("error_message"), res));
                } else if (during == 2){
                    mBridgeContext.a(b.b_3.a(res, data.getString("error_message")));
                }
            } else {
                // Null or empty data always gets "no result", whatever during is.
                mBridgeContext.a(b.b_3.a("no result"));
            }

        }
    }

    /**
     *         * params:
     * * title: 分享标题
     * * desc: 分享描述
     * * image: 分享的图片地址
     * * imageCode: 分享的图片，base64编码
     * * url: 分享的H5链接
     * * videoUrl: 分享的视频链接
     * * weiboSgName: 微博超话名称
     * * weiboSecName: 微博超话的二级页面名称
     * * weiboExparam: 微博超话的扩展参数
     * * enable_sg: 是否使用微博超话
     * * share_type: 分享类型 0-链接 1-文字 2-图像 3-视频 4-文字 + 图像 5-常规
     * * share_strategy: 分享策略 0-sdk内置分享 1-系统分享
     */
    @BridgeMethod("share")
    public void share(@BridgeContext d bridgeContext, @BridgeParam("__all_params__") JSONObject object) {
        // Both logs record the full parameter object before any checks run.
        logutil.i("web_share", "params: " + object);
        gWebViewLog.i(TAG, "web_share params: " + object);
        // The branch depends only on whether the process name contains "webview" anywhere.
        String processName = ProcessUtils.getProcessName(bridgeContext.d());
        if (processName.contains("webview")) {
            // Saved before the activity starts, so that setShareBridgeResult has a target when the
            // result comes back.
            mBridgeContext = bridgeContext;
            ModuleManager.INSTANCE.getService(ICacheService.class).putBoolean("gsdk_cache_repo", "is_web_share", true);
            Intent intent = new Intent(bridgeContext.d(), TransparentActivity.class);
            Iterator<String> iterable = object.keys();
            Bundle params = new Bundle();
            String key = "";
            // Every value is stored as its toString text: numbers and booleans arrive as strings
            // and nested objects as JSON text. A key that fails is logged and skipped while the
            // rest are still copied.
            while (iterable.hasNext()) {
                try {
                    key = iterable.next();
                    params.putString(key, object.opt(key).toString());
                } catch (Exception e) {
                    Log.d(TAG, "param" + key + " error:" + e.toString());
                }
            }
            intent.putExtra("params", params);
            // No bridge reply is sent in this branch; the answer comes later through
            // setShareBridgeResult.
            bridgeContext.d().startActivityForResult(intent, REQUEST_SHARE);
        } else {
            JSONObject res = new JSONObject();
            try {
                logService.d(TAG, "share invoke");
                H5ShareInfo data = new H5ShareInfo();
                data.bridgeContext = bridgeContext;
                data.extract(object);
                // data.platform is not null here, because extract uses getString, which throws on
                // a missing key instead of returning null.
                TTShareItemType type = getShareType(data.platform);
                // An unknown platform is rejected unless it is "all". For example, "toutiao" gives
                // null from getShareType and gets the "not support platform" reply.
                if (type == null) {
                    if (!usePanel(data.platform)) {
                        bridgeContext.a(b.b_3.a("not support platform", res));
                        return;
                    }
                }
                // On API 33 and above no storage permission is requested, and the share is queued
                // at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    share(data);
                    IMainInternalService proxy = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                    SdkConfig config = proxy.getSdkConfig();
                    // share(data) has only queued the work. For non-bsdk channels with a config,
                    // success with code 1 is reported right away, before tryShare runs. The bsdk
                    // channels, and a null config, leave the reply to shareResultCallback.
                    if (config != null && !BYTE_CHANNEL.equals(config.getChannelOp())
                            && !BYTE_OVERSEAS_CHANNEL.equals(config.getChannelOp())) {
                        try {
                            res.put("code", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        logService.d(TAG, "success");
                        bridgeContext.a(b.b_3.a(res, "success"));
                    }
                } else {
                    // Below API 33, the read and write external storage permissions must be
                    // granted before sharing.
                    String[] permissionStr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionMediator.checkPermission(bridgeContext.d(), permissionStr, new PermissionMediator.DefaultPermissionRequest() {
                        @Override
                        public void onPermissionRequest(boolean isValidPermission, String[] permissions, int[] grantResults) {
                            // The array form passes on only the first permission's name. An empty
                            // array ends with no reply to the page.
                            if (permissions.length > 0) {
                                onPermissionRequest(isValidPermission, permissions[0]);
                            }
                        }

                        @Override
                        public void onPermissionRequest(boolean isValidPermission, String scope) {
                            // d() is checked again because this callback can run after the
                            // permission dialog, well after share() began.
                            if (bridgeContext.d() == null) {
                                bridgeContext.a(b.b_3.a("fail: activity is null", res));
                            } else if (isValidPermission) {
                                share(data);
                                IMainInternalService proxy = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                                SdkConfig config = proxy.getSdkConfig();
                                if (config != null && !BYTE_CHANNEL.equals(config.getChannelOp())
                                        && !BYTE_OVERSEAS_CHANNEL.equals(config.getChannelOp())) {
                                    try {
                                        res.put("code", 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    logService.d(TAG, "success");
                                    bridgeContext.a(b.b_3.a(res, "success"));
                                }
                            } else {
                                // A denial shows a toast and sends no bridge reply.
                                Toast.makeText(bridgeContext.d(), bridgeContext.d().getString(R.string.gsdk_webview_upload_permission_file), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                bridgeContext.a(b.b_3.a("error:" + e.toString(), res));
                logService.e(TAG, "error：" + e.toString());
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns with no reply when the platform is empty or the context or d() is missing. Otherwise
     * tryShare runs on executor 3 from the core service, off the calling thread.
     */
    private void share(H5ShareInfo data) {
        if (data == null || TextUtils.isEmpty(data.platform)) {
            return;
        }
        if (data.bridgeContext == null || data.bridgeContext.d() == null) {
            return;
        }
        logService.d(TAG, "tryShare");
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).getExecutor(3).execute(new Runnable() {
            @Override
            public void run() {
                tryShare(data);
            }
        });
    }

    /**
     * The context is checked again because this runs later on the executor, and d() may no longer
     * return a value by then.
     */
    private void tryShare(H5ShareInfo data) {
        if (data != null) {
            if (data.bridgeContext != null && data.bridgeContext.d() != null) {
                IMainInternalService proxy = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                SdkConfig config = proxy.getSdkConfig();
                // 非字节渠道或 share_strategy 为 1 时走系统分享
                String share_strategy = "sdk";
                // Examples: channel "bsdk" with share_strategy 0 gives "sdk"; any other channel
                // gives "sys"; "bsdk" with share_strategy 1 gives "sys". A null config keeps "sdk"
                // unless share_strategy is 1.
                if (config != null && !BYTE_CHANNEL.equals(config.getChannelOp())
                        && !BYTE_OVERSEAS_CHANNEL.equals(config.getChannelOp())) {
                    share_strategy = "sys";
                } else {
                    share_strategy = "sdk";
                }
                if (data.shareStrategy == SHARE_STRATEGY_SYS) {
                    share_strategy = "sys";
                }

                // Order matters here: enable_sg is tested before share_type, so a request with
                // share_type 2 and enable_sg 1 takes the super-group path.
                if (data.enableWbSg == SHARE_ENABLE_WB_SG) {
                    doShareWithWeiboSg(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_TEXT) {
                    doShareText(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_LINK) {
                    doShareWithLink(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_IMAGE) {
                    doShareWithImage(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_VIDEO) {
                    doShareWithVideo(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_TEXT_IMAGE) {
                    doShareWithTextImage(data, share_strategy);
                } else if (data.shareType == SHARE_TYPE_NORMAL) {
                    doShareWithTextImageNormal(data, share_strategy);
                } else {
                    JSONObject res = new JSONObject();
                    data.bridgeContext.a(b.b_3.a("no such share type", res));
                }
            }
        }
    }

    /**
     * Sends title, the decoded image and the image URL with SUPER_GROUP content, and puts the
     * three Weibo fields in a TTWBExtra. desc is not used here.
     */
    private void doShareWithWeiboSg(H5ShareInfo data, String shareStrategy) {
        logService.d(TAG, "doShareWithWeiboSg");
        if (data == null) return;
        TTWBExtra wbExtra = new TTWBExtra();
        wbExtra.setSgName(data.weiboSgName);
        wbExtra.setSecName(data.weiboSecName);
        wbExtra.setSgExtParam(data.weiboExparam);
        doShare(data, new TTShareModel.Builder()
                .setImage(getBitMapFromBase64(data.imageCode))
                .setTitle(data.title)
                .setShareStrategy(shareStrategy)
                .setImageUrl(data.image)
                .setShareType(getShareType(data.platform))
                .setWBExtra(wbExtra)
                .setShareContentType(TTShareContentType.SUPER_GROUP)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Builds TEXT_IMAGE content from title, the decoded imageCode and the image URL. desc is not
     * sent.
     */
    private void doShareWithTextImage(H5ShareInfo data, String shareStrategy) {
        logService.d(TAG, "doShareWithTextImage");
        if (data == null) return;
        doShare(data, new TTShareModel.Builder()
                .setImage(getBitMapFromBase64(data.imageCode))
                .setTitle(data.title)
                .setShareStrategy(shareStrategy)
                .setImageUrl(data.image)
                .setShareType(getShareType(data.platform))
                .setShareContentType(TTShareContentType.TEXT_IMAGE)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Same as the text-image builder, except that desc is added as text and the content type is
     * NORMAL.
     */
    private void doShareWithTextImageNormal(H5ShareInfo data, String shareStrategy) {
        logService.d(TAG, "doShareWithTextImageNormal");
        if (data == null) return;
        doShare(data, new TTShareModel.Builder()
                .setImage(getBitMapFromBase64(data.imageCode))
                .setTitle(data.title)
                .setText(data.desc)
                .setShareStrategy(shareStrategy)
                .setImageUrl(data.image)
                .setShareType(getShareType(data.platform))
                .setShareContentType(TTShareContentType.NORMAL)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Marked text-only; title and desc are the only content, so image fields are ignored.
     */
    private void doShareText(H5ShareInfo data, String shareStrategy) {
        logService.d(TAG, "doShareText");
        if (data == null) return;
        doShare(data, new TTShareModel.Builder()
                .setIsOnlyShareText(true)
                .setTitle(data.title)
                .setText(data.desc)
                .setShareStrategy(shareStrategy)
                .setShareType(getShareType(data.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Marked H5-only. url is the link and image is used as its thumbnail.
     */
    private void doShareWithLink(H5ShareInfo data, String shareStrategy) {
        if (data == null) return;
        logService.d(TAG, "doShareWithLink");
        doShare(data, new TTShareModel.Builder()
                .setTitle(data.title)
                .setText(data.desc)
                .setLinkUrl(data.url)
                .setThumbnailUrl(data.image)
                .setShareStrategy(shareStrategy)
                .setIsOnlyShareH5(true)
                .setShareType(getShareType(data.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Marked image-only. The image URL is passed both as the image URL and as the hidden image
     * URL, next to the decoded imageCode.
     */
    private void doShareWithImage(H5ShareInfo data, String shareStrategy) {
        if (data == null) return;
        logService.d(TAG, "doShareWithImage");
        doShare(data, new TTShareModel.Builder()
                .setIsOnlyShareImage(true)
                .setImage(getBitMapFromBase64(data.imageCode))
                .setImageUrl(data.image)
                .setHiddenImageUrl(data.image)
                .setShareStrategy(shareStrategy)
                .setShareType(getShareType(data.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * Marked video-only, and videoUrl is the only content sent.
     */
    private void doShareWithVideo(H5ShareInfo data, String shareStrategy) {
        if (data == null) return;
        logService.d(TAG, "doShareWithVideo");
        doShare(data, new TTShareModel.Builder()
                .setIsOnlyShareVideo(true)
                .setVideoUrl(data.videoUrl)
                .setShareStrategy(shareStrategy)
                .setShareType(getShareType(data.platform))
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        shareResultCallback(data, result);
                    }
                }).build());
    }

    /**
     * For "all", the model goes into a panel shown on d(). For "all" the model's share type is
     * null, because getShareType has no case for it. If d() is null, even "all" falls to the else
     * branch and replies "fail: activity is null".
     */
    private void doShare(H5ShareInfo data, TTShareModel model) {
        if (data.bridgeContext == null) {
            logService.e(TAG, "jsb context or activity is null");
            return;
        }
        if (usePanel(data.platform) && data.bridgeContext.d() != null) {
            TTPanelContent panelContent = new TTPanelContentBuilder(data.bridgeContext.d()).withShareContent(model).build();
            ModuleManager.INSTANCE.getService(IShareService.class).showPanel(data.bridgeContext.d(), panelContent);
        } else {
            if (data.bridgeContext.d() != null) {
                ModuleManager.INSTANCE.getService(IShareService.class).share(data.bridgeContext.d(), model);
            } else {
                JSONObject res = new JSONObject();
                data.bridgeContext.a(b.b_3.a("fail: activity is null", res));
            }
        }
    }
    /**
     * Matches only the exact lowercase "all".
     */
    private boolean usePanel(String platform) {
        return ALL.equals(platform);
    }

    /**
     * The error details are logged before the context check, so they appear even when no reply can
     * be sent. A null context ends with no reply, and a null result replies "fail".
     */
    private void shareResultCallback(H5ShareInfo data, TTShareResult result) {
        d jsbContext = data.bridgeContext;
        if (result != null) {
            if (result.error != null) {
                logService.d(TAG, "onShareResultEvent" + result.error.getExtraErrorCode() + result.error.getExtraErrorMessage());
            }
        }

        if (jsbContext == null) {
            logService.e(TAG, "context is null");
            return;
        }
        JSONObject res = new JSONObject();
        logService.d(TAG, "onShareResultEvent");

        if (result == null) {
            logService.e(TAG, "fail result null");
            jsbContext.a(b.b_3.a("fail", res));
            return;
        }

        // The reply carries the code and message from result.error; isSuccess then decides whether
        // the success or failure form is sent.
        try {
            res.put("code", result.error.getCode());
            res.put("error_message", result.error.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result.error.isSuccess()) {
            logService.d(TAG, "success");
            jsbContext.a(b.b_3.a(res, "success"));
        } else {
            logService.d(TAG, "fail " + result.error);
            jsbContext.a(b.b_3.a(result.error.getMessage(), res));
        }
    }

    /**
     * A switch on a String throws NullPointerException for a null platform. Any key without a
     * case, including "all", returns null.
     */
    private TTShareItemType getShareType(String platform) {
        switch (platform) {
            case IMAGE_SHARE:
                return TTShareItemType.IMAGE_SHARE;
            case QZONE:
            case QZONE_SNS:
                return TTShareItemType.QZONE;
            case WEIBO:
                return TTShareItemType.WEIBO;
            case WEIBO_SG:
                return TTShareItemType.WEIBO_SG;
            case QQ:
                return TTShareItemType.QQ;
            case SYSTEM:
                return TTShareItemType.SYSTEM;
            case WX:
                return TTShareItemType.WX;
            case WX_MOMENTS:
                return TTShareItemType.WX_TIMELINE;
            case DOUYING_IM:
                return TTShareItemType.DOUYIN_IM;
            case DOUYING:
                return TTShareItemType.DOUYIN;
            case FACEBOOK:
                return TTShareItemType.FACEBOOK;
            case WHATSAPP:
                return TTShareItemType.WHATSAPP;
            case TWITTER:
                return TTShareItemType.TWITTER;
            case INSTAGRAM:
                return TTShareItemType.INSTAGRAM;
            case LINE:
                return TTShareItemType.LINE;
            case VK:
                return TTShareItemType.VK;
            case TAPTAP:
                return TTShareItemType.TAPTAP;
            case TIKTOK:
                return TTShareItemType.TIKTOK;
            case MESSENGER:
                return TTShareItemType.MESSENGER;
            default:
                return null;
        }
    }


}
