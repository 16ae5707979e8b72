/*
 * Implements the share service interface for the game SDK. It sets up the underlying share library
 * from the "share" section of the raw SDK config, then routes each share request to one of four
 * places: that library, the per-channel code in ShareModulesKt, a dynamic script module with a
 * native fallback, or (for silent sharing) a reflectively loaded ShareAction class. register must
 * run before init. Static fields (shareConfig, sdkConfig, contentType) and instance fields
 * (shareActivity, shareChannel, useDynamicShare) carry state between a share call, its
 * asynchronous result and later activity results. Share-id and video-info server calls, including
 * timed polling, go through a lazily built Request API.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.gsdk_base_utils.R;
import com.bytedance.ttgame.library.module_manager.ApiModule;
import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.dynamic.api.IDynamicService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.ShareInnerTools;
import com.bytedance.ttgame.module.share.api.callback.IShareCallback;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.AweShareVideoInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.api.utils.FileUtils;
import com.bytedance.ttgame.module.share.api.utils.MediaCallback;
import com.bytedance.ttgame.module.share.bridge.TransparentActivity;
import com.bytedance.ttgame.module.share.bridge.WebShareBridgeModule;
import com.bytedance.ttgame.module.share.request.IAweShareIdRequestBody;
import com.bytedance.ttgame.module.share.request.IAweShareVideoInfoRequestBody;
import com.bytedance.ttgame.module.share.request.Request;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ug.sdk.share.api.callback.d;
import com.bytedance.ug.sdk.share.api.depend.s;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.b;
import com.google.gson.Gson;
import com.ss.android.common.lib.AppLogNewUtils;

import gsdk.impl.share.DEFAULT.AppConfigProvider;
import gsdk.impl.share.DEFAULT.AweShareIdResponse;
import gsdk.impl.share.DEFAULT.AweShareVideoInfoResponse;
import gsdk.impl.share.DEFAULT.AweShareVideoInfoResponseData;
import gsdk.impl.share.DEFAULT.DefaultDownloadConfig;
import gsdk.impl.share.DEFAULT.DefaultShareCallbackA;
import gsdk.impl.share.DEFAULT.DefaultShareCallbackB;
import gsdk.impl.share.DEFAULT.DefaultShareCallbackC;
import gsdk.impl.share.DEFAULT.DefaultShareStrategy;
import gsdk.impl.share.DEFAULT.DimAmountProvider;
import gsdk.impl.share.DEFAULT.DownloadConfigProvider;
import gsdk.impl.share.DEFAULT.KeyConfigProvider;
import gsdk.impl.share.DEFAULT.ShareCallbackProviderA;
import gsdk.impl.share.DEFAULT.ShareCallbackProviderB;
import gsdk.impl.share.DEFAULT.ShareCallbackProviderC;
import gsdk.impl.share.DEFAULT.ShareConfigWrapper;
import gsdk.impl.share.DEFAULT.ShareModelConverter;
import gsdk.impl.share.DEFAULT.ShareModulesKt;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ShareService implements IShareService {
    public static final String TAG = "gsdk_share_service";

    /**
     * Every overridden interface method begins by reporting its module id, interface, class,
     * method name, parameter types and return type through onApiEnter; register and init do not
     * report.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Both loggers are looked up once, when the class loads, so the monitor and log services must
     * already be available from ModuleManager by then. Most paths write to both: moduleLogger
     * under an event name, logService under TAG.
     */
    public static IModuleLogger moduleLogger = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).newModuleLogger(TAG);
    public static IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);

    /**
     * Set only by register. init returns early while this is false, so register(application) has
     * to run first in the same instance.
     */
    private boolean registered = false;

    /**
     * Filled by sdkInit from the core internal service. Its appId is copied into
     * shareConfig.appId, which the server requests later parse with Integer.parseInt.
     */
    public static SdkConfig sdkConfig;

    /**
     * Parsed with Gson from the raw config's "share" entry, first in init and again in sdkInit.
     * When the key is absent, optString returns the text "null", Gson turns that into a null
     * object, and init stops after logging.
     */
    public static TTShareConfig shareConfig;

    /**
     * Static and overwritten by every showPanel and share call. The result callbacks read it when
     * the result arrives, so the logged content type is whatever the most recent call set.
     */
    public static TTShareContentType contentType = TTShareContentType.ALL;

    /**
     * May be null when no dynamic service is registered; shareContent then always takes the native
     * path.
     */
    private IDynamicService dynamicService = ModuleManager.INSTANCE.getService(IDynamicService.class);
    /**
     * Set by shareContent and cleared once a script share succeeds. The native fallback and
     * getShareActivity read it.
     */
    private Activity shareActivity;
    /**
     * True only while a script share is in flight. While it is true and shareChannel is set,
     * handleShareResultOnActivityResult sends activity results to ShareModulesKt instead of b.a.
     */
    private boolean useDynamicShare = false;
    private TTShareItemType shareChannel;


    /**
     * Passes the application to b.a and records that registration happened, which unlocks init.
     */
    public void register(Application application) {
        logService.i(TAG, "share sdk registered");
        moduleLogger.i("init", "share sdk registered");
        b.a(application);
        registered = true;
    }

    public void init(Application application, SdkConfig config) {
        logService.d(TAG, "share init start");
        if (!registered) {
            moduleLogger.e("init", "share sdk not registered, it need registered first before init");
            logService.e(TAG, "share sdk not registered, it need registered first before init");
            return;
        }
        // Parses the config passed in, not the one from the core service; sdkInit re-reads that
        // one later.
        shareConfig = new Gson().fromJson(config.rawConfig.optString("share", JSONObject.NULL.toString()), TTShareConfig.class);
        if (shareConfig == null) {
            logService.e(TAG, "share sdk init failed,shareConfig is NUll");
            return;
        }
        // With lazy init enabled, nothing beyond parsing happens here, and the host must call
        // sdkInit itself later.
        if (!shareConfig.isLazyInit) {
            sdkInit(application);
        }
    }

    @Override
    public void sdkInit(Application application) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "sdkInit", new String[]{"android.app.Application"}, "void");
        // The flag is raised before any work. Only the first call does setup, even if that call
        // then fails to read the config or runs outside the main process.
        if (isSdkInit) {
            return;
        }
        isSdkInit = true;
        try {
            // Any exception from the service lookup or the parse is only logged. shareConfig then
            // keeps the value init left in it.
            sdkConfig = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
            shareConfig = new Gson().fromJson(sdkConfig.rawConfig.optString("share", JSONObject.NULL.toString()), TTShareConfig.class);
        } catch (Exception e) {
            logService.e(TAG, "shareConfig get failed: " + e);
        }
        // Library setup runs only in the main process; other processes just log and return.
        if (ProcessUtils.isInMainProcess(application)) {
            if (shareConfig != null) {
                // Copies the SDK appId into the share config so later requests can send it as an
                // integer.
                shareConfig.appId = sdkConfig.appId;
                logService.d(TAG, shareConfig.toString());
                moduleLogger.i("init", String.valueOf(shareConfig));
                final ShareConfigWrapper shareConfigWrapper = new ShareConfigWrapper(shareConfig);
                // Chains providers into the builder from s. App and key configs come from
                // ShareConfigWrapper, download config, callbacks and strategy are the default
                // implementations, and the dim amount is taken directly from shareConfig.
                final s shareSdkConfig = new s.a_2().a(new AppConfigProvider(shareConfigWrapper.getAppConfig()))
                        .a(new DownloadConfigProvider(new DefaultDownloadConfig()))
                        .a(new KeyConfigProvider(shareConfigWrapper.getKeyConfig()))
                        .a(new ShareCallbackProviderA(new DefaultShareCallbackB()))
                        .a(new ShareCallbackProviderB(new DefaultShareCallbackA()))
                        .a(new DefaultShareStrategy())
                        .a(new ShareCallbackProviderC(new DefaultShareCallbackC()))
                        .a(new DimAmountProvider(shareConfig.dimAmount))
                        .a();
                // Hands the application and the built config to b.a. The same built config is
                // passed on to initAnchorSdk.
                b.a(application, shareSdkConfig);
                logService.d(TAG, "share init success");
                // The anchor SDK and the extra ShareModulesKt module are set up only for the CN
                // flavor.
                if (FlavorUtilKt.isCnFlavor()) {
                    initAnchorSdk(application, shareSdkConfig);
                    ShareModulesKt.initTapTapShareModule();
                }
            } else {
                moduleLogger.e("init", "share sdk init failed, shareConfig is " + shareConfig);
                logService.e(TAG, "share sdk init failed, shareConfig is " + shareConfig);
            }
        } else {
            moduleLogger.i("init", "share sdk init skipped, it need init in main process");
            logService.i(TAG, "share sdk init skipped, it need init in main process");
        }
    }

    /**
     * Runs only when getDouyinKey returns a non-empty key. ShareUtils is loaded by name, so its
     * absence raises an exception that is caught and logged rather than breaking setup. The key
     * handed over is the entry stored under "douyin" in the built config.
     */
    private void initAnchorSdk(Application application, s shareSdkConfig) {
        moduleLogger.d("init_anchor", "init anchor sdk, shareConfig:  " + shareSdkConfig.toString());
        logService.d(TAG, "init anchor sdk, shareConfig:  " + shareSdkConfig.toString());
        if (!TextUtils.isEmpty(getDouyinKey())) {
            try {
                Class shareUtils = Class.forName("com.bytedance.ttgame.module.share.utils.ShareUtils");
                Method init = shareUtils.getMethod("initAnchorSdk", Application.class, String.class);
                init.invoke(null, application, shareSdkConfig.e().a().get("douyin"));
            } catch (Exception e) {
                e.printStackTrace();
                moduleLogger.e("init_anchor", "anchor sdk init failed: " + e.getMessage());
                logService.e(TAG, "anchor sdk init failed: " + e.getMessage());
            }
        }
    }

    private boolean isSdkInit = false;

    @Override
    public void showPanel(Activity activity, TTPanelContent params) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "showPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.panel.TTPanelContent"}, "void");
        moduleLogger.i("showPanel", "activity:" + activity + " params:" + params);
        logService.i(TAG, "activity:" + activity + " params:" + params);
        if (params != null) {
            contentType = params.shareContent.getShareContentType();
            setDefaultStrategy(params.shareContent);
            // Outside the channel that isToutiaoChannel recognizes, fetching share info for the
            // panel is turned off.
            if (!isToutiaoChannel()) {
                params.disableGetShareInfo = true;
            }
            // A failed thumbnail check has already delivered its error to the callback, so
            // returning here is all that is left to do.
            if (!checkH5ThumbnailUrl(params.shareContent)){
                return;
            }
            // The panel object is kept in a static field of TransparentActivity, where that
            // activity picks it up; it is not shown from here.
            TransparentActivity.shareDialog = b.a(new ShareModelConverter(params).build());
        }
        // The secure service is optional; without it, the risk report is skipped.
        ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        if (iSecureService!=null){
            iSecureService.reportRiskInfo("share");
        }

        // JSON or logging failures here are only logged and never reach the caller.
        try {
            JSONObject extra = new JSONObject();
            extra.put("content_type", contentType.toString());
            extra.put("from", "panel");
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("share_intent", extra);
        } catch (Exception e) {
            e.printStackTrace();
            moduleLogger.e(TAG, e.getMessage(), e);
            logService.e(TAG, e.getMessage());
        }
    }

    @Override
    public void share(Activity activity, TTShareModel params) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "share", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel"}, "void");
        moduleLogger.i("share", "activity:" + activity + " params:" + params);
        logService.i(TAG, "activity:" + activity + " params:" + params);
        if (activity == null || params == null || !checkShareChannel(params)) {
            return;
        }

        contentType = params.getShareContentType();
        final TTShareItemType channel = params.getShareType();
        // The strategy and share-info flag must be set before conversion, so that the ShareContent
        // built below carries them.
        setDefaultStrategy(params);
        if (!checkH5ThumbnailUrl(params)){
            return;
        }

        // The content is tagged "direct", which matches the "from" value in this path's click and
        // result events.
        ShareContent content = ShareModelConverter.toUgContent(params, "direct");
        if (isShareByUg(channel)) {
            shareContentByUg(activity, params, content);

        } else {
            shareContentNotByUg(activity, params, content);
        }
    }

    /**
     * Logs the click before the share starts. The wrapped callback logs a "share_result" event,
     * with status "1" only when the error code is 0, and then forwards the original result. Any
     * exception while building that log, including a null error, is caught, and the caller instead
     * receives a -419999 result carrying the exception message. The event callback is non-null
     * here because checkShareChannel rejected models without one.
     */
    private void shareContentNotByUg(Activity activity, TTShareModel params, ShareContent content) {
        clickShareEvent(params);
        ShareModulesKt.share(activity, params, content, new TTShareEventCallback.EmptyShareEventCallBack() {
            @Override
            public void onShareResultEvent(TTShareResult result) {
                try {
                    final GSDKError error = result.error;
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("channel", TTShareItemType.getChannel(params.getShareType()));
                    resultObj.put("first_error_code", String.valueOf(error.getCode()));
                    resultObj.put("first_error_msg", error.getMessage());

                    resultObj.put("content_type", contentType.toString());
                    resultObj.put("error_code", error.getExtraErrorCode());
                    resultObj.put("error_msg", error.getExtraErrorMessage());
                    resultObj.put("from", "direct");
                    if (error.getCode() == 0) {
                        resultObj.put("status", "1");
                    } else {
                        resultObj.put("status", "0");
                    }

                    ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("share_result", resultObj);

                    params.getEventCallBack().onShareResultEvent(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    moduleLogger.e(TAG, e.getMessage(), e);
                    logService.e(TAG, e.getMessage());
                    params.getEventCallBack().onShareResultEvent(new TTShareResult(new GSDKError(-419999, e.getMessage()), params.getShareType()));
                }
            }
        });
    }


    private void shareContentByUg(Activity activity, TTShareModel params, ShareContent content) {
        // Builds the library's panel-exposure request from the model's request data, panel id,
        // resource id, content, share-info and force-update flags, with a null list. Each of the
        // three callback methods returns false. Unlike the other path, the click event is logged
        // only after the request is handed to b.a.
        b.a(new com.bytedance.ug.sdk.share.api.panel.exposure.a_2.a_3(activity)
                .a(params.getRequestData())
                .a(params.getPanelId())
                .b(params.getResourceId())
                .a(content)
                .a(params.isDisableGetShareInfo())
                .a((List) null)
                .b(params.isForceUpdate())
                .a(new com.bytedance.ug.sdk.share.api.callback.a_2() {
                    @Override
                    public boolean a(ShareContent action, d shareCallback) {
                        return false;
                    }

                    @Override
                    public boolean b() {
                        return false;
                    }

                    @Override
                    public boolean a() {
                        return false;
                    }

                }).a());
        clickShareEvent(params);
    }

    /**
     * Risk reporting and the "click_share" event share one try block, so an exception in either is
     * logged and the share itself goes on.
     */
    private void clickShareEvent(TTShareModel params) {
        logService.d(TAG, "clickShareEvent: " + params.toString());
        try {
            ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
            if (iSecureService!=null){
                iSecureService.reportRiskInfo("share");
            }

            JSONObject extra = new JSONObject();
            extra.put("channel", TTShareItemType.getChannel(params.getShareType()));
            extra.put("content_type", contentType.toString());
            extra.put("from", "direct");
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("click_share", extra);
        } catch (Exception e) {
            e.printStackTrace();
            moduleLogger.e(TAG, e.getMessage(), e);
            logService.e(TAG, e.getMessage());
        }
    }

    @Override
    public void shareContent(TTShareData data, boolean userPanel) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        logService.d(TAG, "shareContent: " + data.toString() + ", userPanel: " + userPanel);
        shareActivity = data.getActivity();
        shareChannel = data.getShareContentModel().getShareType();
        if (!isShareByUg(shareChannel)) { // 这里强制使用原生实现
            shareContentByNative(data, shareActivity);
            return;
        }

        if (userPanel) {
            TTPanelContent content = ShareModelConverter.toPanelContent(data);
            if (content == null) {
                return;
            }
            showPanel(shareActivity, content);
        } else {
            // Image sharing and video sharing to the DOUYIN channel are kept out of the script
            // path and shared natively.
            boolean isDouyinShareVideo =
                    data.getShareContentModel().getShareType() == TTShareItemType.DOUYIN
                            && data.getShareContentModel().getShareContentType() == TTShareContentType.VIDEO;
            if (dynamicService != null && data.getShareContentModel().getShareType() != TTShareItemType.IMAGE_SHARE && !isDouyinShareVideo) {
                useDynamicShare = true;
                Map<String, Object> param = constructParam(data);
                // Runs the "share" API of the "dynamic_gsdk_share" module with the nested
                // parameter map from constructParam.
                dynamicService.runApiWithModuleName("dynamic_gsdk_share", "share", param, new RNAPICallback() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        logService.d(TAG, "shareContentByJS");
                        useDynamicShare = false;
                        shareActivity = null;
                        TTShareResult shareResult;
                        // A null or empty map becomes a -419999 "share fail" result. Otherwise
                        // code and extraErrorCode arrive as strings and are parsed. For example,
                        // {"code":"0","message":"ok","extraErrorCode":"0","extraErrorMessage":""}
                        // becomes a GSDKError with code 0.
                        if (result == null || result.isEmpty()) {
                            shareResult = new TTShareResult(new GSDKError(-419999, "share fail"), data.getShareContentModel().getShareType());
                        } else {
                            shareResult = new TTShareResult(new GSDKError(Integer.parseInt((String) result.get("code")),
                                    (String) result.get("message"),
                                    Integer.parseInt((String) result.get("extraErrorCode")),
                                    (String) result.get("extraErrorMessage")),
                                    data.getShareContentModel().getShareType());
                        }
                        data.getEventCallBack().onShareResultEvent(shareResult);
                    }

                    @Override
                    public void onFailed(int code) {
                        useDynamicShare = false;
                        logService.d(TAG, "分享api降级了，code = " + code);
                        shareContentByNative(data, shareActivity);
                    }
                });
            } else {
                shareContentByNative(data, shareActivity);
            }
        }
    }

    /**
     * Wraps the fields as {"data": {"params": {...}}}. Text fields missing from the model become
     * empty strings, and shareChannel and shareType carry the enum values. The reserved keys are
     * first filled with "" and then overwritten only when the weibo or douyin extras supply them;
     * thumbImagePath always stays "".
     */
    private Map<String, Object> constructParam(TTShareData data) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", getSafeString(data.getShareContentModel().getTitle()));
        params.put("desc", getSafeString(data.getShareContentModel().getDesc()));
        params.put("imagePath", getSafeString(data.getShareContentModel().getImagePath()));
        params.put("imageUrl", getSafeString(data.getShareContentModel().getImageUrl()));
        params.put("imageCode", getSafeString(data.getShareContentModel().getImageCode()));
        params.put("linkUrl", getSafeString(data.getShareContentModel().getWebPageUrl()));
        params.put("videoPath", getSafeString(data.getShareContentModel().getVideoPath()));
        params.put("videoUrl", getSafeString(data.getShareContentModel().getVideoUrl()));
        params.put("shareChannel", data.getShareContentModel().getShareType().getValue());
        params.put("shareType", data.getShareContentModel().getShareContentType().getValue());

        /** 预留参数 */
        params.put("thumbImagePath", "");
        params.put("weiboSgName", "");
        params.put("weiboSecName", "");
        params.put("weiboExparam", "");
        params.put("aweHashtag", "");
        params.put("aweExtraJson", "");
        params.put("aweUniqueId", "");

        if (data.getShareContentModel().getWBExtra() != null) {
            params.put("weiboSgName", getSafeString(data.getShareContentModel().getWBExtra().getSgName()));
            params.put("weiboSecName", getSafeString(data.getShareContentModel().getWBExtra().getSecName()));
            params.put("weiboExparam", getSafeString(data.getShareContentModel().getWBExtra().getSgExtParam()));
        }

        TTShareDouYinExtendModel douYinExtendModel = data.getShareContentModel().getShareDouYinExtendModel();
        if (douYinExtendModel != null) {
            if (douYinExtendModel.getHashTag() != null && !douYinExtendModel.getHashTag().isEmpty()) {
                // Hashtags are comma-joined, so ["a","b"] is sent as "a,b". A null or empty list
                // leaves the "" placeholder.
                params.put("aweHashtag", String.join(",", douYinExtendModel.getHashTag()));
            }
            if (douYinExtendModel.getDyAnchorAppInfo() != null
                    && douYinExtendModel.getDyAnchorAppInfo().getGameExtra() != null) {
                params.put("aweExtraJson", douYinExtendModel.getDyAnchorAppInfo().getGameExtra().toString());
            }
        }

        // 预留参数-结束

        Map<String, Object> paramsContainer = new HashMap<>();
        paramsContainer.put("params", params);

        Map<String, Object> res = new HashMap<>();
        res.put("data", paramsContainer);

        return res;
    }

    /**
     * Maps both null and "" to "", so the map never holds null strings.
     */
    private String getSafeString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Converts the data and re-enters share, so channel checks, strategy defaults and the
     * thumbnail check apply here too. A null conversion stops without any callback.
     */
    private void shareContentByNative(TTShareData data, Activity activity) {
        logService.d(TAG, "shareContentByNative");
        final TTShareModel model = ShareModelConverter.toShareModel(data);
        if (model == null) {
            return;
        }
        share(activity, model);
    }

    @Override
    public void shareContentSilent(TTShareData data, boolean withAnchor) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentSilent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        logService.d(TAG, "shareContentSilent: " + data + ", withAnchor: " + withAnchor);
        if(data == null){
            return;
        }
        TTShareModel model = ShareModelConverter.toShareModel(data);
        if (model == null) {
            return;
        }
        shareContentBehind(data.getActivity(), model, withAnchor);
    }

    @Override
    public void shareContentBehind(Activity activity, TTShareModel params, boolean withAnchor) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentBehind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel", "boolean"}, "void");
        moduleLogger.i("shareContentBehind", "activity:" + activity + " params:" + params + " isToutiao:" + isToutiaoChannel() + " withAnchor:" + withAnchor);
        logService.i(TAG, "shareContentBehind activity:" + activity + " params:" + params + " isToutiao:" + isToutiaoChannel() + " withAnchor:" + withAnchor);
        final TTShareEventCallback originalCallback = params.getEventCallBack();
        params.setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack(){
            @Override
            public void onDownloadEvent(TTShareDownloadStatus status, String msg, TTShareModel model) {
                originalCallback.onDownloadEvent(status,msg,model);
            }

            @Override
            public void onPermissionGrantedEvent(TTSharePermissionType permission, TTShareModel model, String msg) {
                originalCallback.onPermissionGrantedEvent(permission,model,msg);
            }

            @Override
            public void onStatusEvent(TTShareStatus status) {
                originalCallback.onStatusEvent(status);
            }

            @Override
            public void onShareResultEvent(TTShareResult result) {
                moduleLogger.i("shareContentBehind:result", String.valueOf(result));
                logService.i(TAG, "shareContentBehind:result " + result.toString());
                originalCallback.onShareResultEvent(result);
                try {
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("channel", TTShareItemType.getChannel(result.shareType));
                    resultObj.put("content_type", TTShareContentType.VIDEO.toString());
                    resultObj.put("first_error_code", String.valueOf(result.error.getCode()));
                    resultObj.put("first_error_msg", result.error.getMessage());

                    resultObj.put("error_code", String.valueOf(result.error.getExtraErrorCode()));
                    resultObj.put("error_msg", result.error.getExtraErrorMessage());
                    resultObj.put("from", "direct");
                    if (result.error.isSuccess()) {
                        resultObj.put("status", "1");
                    } else {
                        resultObj.put("status", "0");
                    }
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("share_result", resultObj);
                } catch (Exception e) {
                    logService.e(TAG, "onShareResultEvent" + e.getLocalizedMessage());
                }
            }
        });
        // For the recognized channel, the ShareAction companion's getInstance is called
        // reflectively, then its shareContentBehind. A reflection failure is only logged, and no
        // result reaches the callback in that case.
        if(isToutiaoChannel()){
            try {
                Class TTShareAction = Class.forName("com.bytedance.ttgame.module.share.ShareAction");
                Class<?> kotlinGoClass = Class.forName("com.bytedance.ttgame.module.share.ShareAction$Companion");
                Object companionObject = TTShareAction.getField("Companion").get(null);
                Object instance = kotlinGoClass.getMethod("getInstance").invoke(companionObject);
                Method sharePostVideoBehind = TTShareAction.getMethod("shareContentBehind", Activity.class, TTShareModel.class, boolean.class);
                sharePostVideoBehind.invoke(instance, activity,params,withAnchor);
            }catch (Exception e){
                e.printStackTrace();
                moduleLogger.e("shareContentBehind","静默分享失败，检查是否引入了抖音模块: " + e.getMessage());
                logService.e(TAG, "shareContentBehind 静默分享失败，检查是否引入了抖音模块: " + e.getMessage());
            }
        } else {
            // Other channels get error 11003 through convertCode. Because it goes through the
            // wrapper, the failure is also logged as a "share_result" event.
            final GSDKError error = ShareInnerTools.convertCode(11003, "only channel toutiao can share behind", null);
            TTShareResult result = new TTShareResult(error,params.getShareType());
            params.getEventCallBack().onShareResultEvent(result);
        }

        try {
            JSONObject shareResult = new JSONObject();
            shareResult.put("channel", TTShareItemType.getChannel(params.getShareType()));
            shareResult.put("content_type", params.getShareContentType().toString());
            shareResult.put("from", "silent");
            AppLogNewUtils.onEventV3("mgame_click_share", shareResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects only the MESSENGER channel with H5 content and a null thumbnail URL; an empty URL
     * string passes. On rejection it reports the 10023 error through the model's callback when
     * there is one, and returns false so the caller stops.
     */
    private boolean checkH5ThumbnailUrl(TTShareModel model){
        logService.d(TAG, "checkH5ThumbnailUrl: " + model.toString());
        if(model==null){
            return false;
        }
        if(model.getShareType() == TTShareItemType.MESSENGER
                && model.getShareContentType() == TTShareContentType.H5
                && model.getThumbnailUrl() == null){
            if(model.getEventCallBack()!=null){
                final GSDKError error = ShareInnerTools.convertCode(10023, null, null);
                final TTShareResult shareResult = new TTShareResult(error, model.getShareType());
                model.getEventCallBack().onShareResultEvent(shareResult);
            }
            logService.e(TAG, "ThumbnailUrl is null");
            return false;
        }
        return true;
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "handleShareResultOnActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        logService.d(TAG, "handleShareResultOnActivityResult");
        if (useDynamicShare && shareChannel != null) {
            ShareModulesKt.handleShareResult(shareChannel, requestCode, resultCode, data);
        } else {
            b.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "onRequestPermissionsResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        logService.d(TAG, "onRequestPermissionsResult");
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }

        IMainInternalService mainInternalService =
                ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // The toast texts are used only when a permission was refused and "is_show_toast" is true
        // or absent from the raw config.
        if (!allGranted && mainInternalService != null && mainInternalService.getSdkConfig().rawConfig.optBoolean("is_show_toast", true)) {
            PermissionMediator.dispatchPermissionResultNew("share", activity, requestCode, permissions, grantResults
                    , activity.getApplicationContext().getString(R.string.gsdk_permission_file_refused_once)
                    , activity.getApplicationContext().getString(R.string.gsdk_permission_file_refused)
                    , activity.getApplicationContext().getString(R.string.gsdk_permission_file_refused_permanent));
        } else {
            PermissionMediator.dispatchPermissionResult(activity, requestCode, permissions, grantResults, null, null);
        }

    }

    /**
     * Null params are ignored. Outside the recognized channel, every type except DOUYIN has
     * share-info fetching disabled. A strategy the caller already set is never replaced.
     */
    private void setDefaultStrategy(TTShareModel params) {
        if(params==null){
            return;
        }
        boolean isToutiaoChannel = isToutiaoChannel();
        if (!isToutiaoChannel && params.getShareType() != TTShareItemType.DOUYIN) {
            params.setIsDisableGetShareInfo(true);
        }
        /*
         * 非字节系的包切换策略(默认非抖音走系统分享)
         */
        if (!isToutiaoChannel && TextUtils.isEmpty(params.getShareStrategy())) {
            if (params.getShareType() == TTShareItemType.DOUYIN) {
                params.setShareStrategy("sdk");
            } else {
                params.setShareStrategy("sys");
            }
        }
    }


    @Override
    public boolean isToutiaoChannel() {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "isToutiaoChannel", new String[]{}, "boolean");
        final IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        final SdkConfig sdkConfig = mainInternalService.getSdkConfig();
        if (sdkConfig != null) {
            if(FlavorUtilKt.isCnFlavor()){
                return "bsdk".equals(sdkConfig.channel);
            } else {
                return "GooglePlay".equals(sdkConfig.channel);
            }
        }
        return false;
    }


    @Override
    public ITTShareDownloadConfig getDownloadConfig() {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDownloadConfig", new String[]{}, "com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig");
        return new DefaultDownloadConfig();
    }

    @Override
    public String getDouyinKey() {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDouyinKey", new String[]{}, "java.lang.String");
        try {
            return shareConfig.keys.get("douyin").getAsString();
        } catch (Exception e) {
            moduleLogger.e("getDouyinKey", "检查config.json，是否配置了抖音相关参数");
            logService.e(TAG, "getDouyinKey 检查config.json，是否配置了抖音相关参数");
            return "";
        }
    }

    @Override
    public void setWebShareBridgeResult(int errorCode, Bundle data) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setWebShareBridgeResult", new String[]{"int", "android.os.Bundle"}, "void");
        WebShareBridgeModule.setShareBridgeResult(errorCode, data);
    }

    /**
     * Fails when the share type or callback is null, when no "share" component is registered, or
     * when the channel's module is missing. Related channels share a module key: "qzone" needs the
     * "qq" impl, and "moments" needs both the "wechat" impl and api. "sys_share" always passes,
     * and any other channel needs an impl named exactly like itself. A failure reports -410014
     * when a callback exists.
     */
    private boolean checkShareChannel(TTShareModel params) {
        logService.d(TAG, "checkShareChannel: " + params.toString());
        boolean find = true;

        final TTShareItemType shareChannel = params.getShareType();
        final TTShareEventCallback eventCallback = params.getEventCallBack();
        if (shareChannel == null || eventCallback == null) {
            find = false;
        } else {
            Component shareComponent = ModuleManager.INSTANCE.getComponent("share");
            if (shareComponent != null) {
                Map<String, ImplModule> impls = shareComponent.getImpls();
                Map<String, ApiModule> apis = shareComponent.getApis();
                String channel = TTShareItemType.getChannel(shareChannel);
                if (channel.equals("qq") || channel.equals(("qzone"))) {
                    find = impls.containsKey("qq");
                } else if (channel.equals("weibo") || channel.equals("weibo_sg")) {
                    find = impls.containsKey("weibo");
                } else if (channel.equals("douyin") || channel.equals("douyin_im")) {
                    find = impls.containsKey("douyin") && apis.containsKey("douyin");
                } else if (channel.equals("wechat") || channel.equals("moments")) {
                    find = impls.containsKey("wechat") && apis.containsKey("wechat");
                } else if (channel.equals("tiktok")) {
                    find = impls.containsKey(channel) && apis.containsKey(channel);
                } else if (channel.equals("sys_share")) {
                    find = true;
                } else {
                    find = impls.containsKey(channel);
                }
            } else {
                find = false;
            }
        }

        if (!find) {
            logService.d(TAG, "" + "channel not imported");
            final TTShareResult result = new TTShareResult(new GSDKError(
                    -410014,
                    "channel not imported"),
                    shareChannel);
            if (eventCallback != null) {
                eventCallback.onShareResultEvent(result);
            }
        }
        return find;
    }

    @Override
    public void saveVideo(Context context, String video, MediaCallback<String> callback) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "saveVideo", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.module.share.api.utils.MediaCallback"}, "void");
        final ITTShareDownloadConfig downloadConfig = getDownloadConfig();
        final String fileName = "share_video_" + System.currentTimeMillis() + ".mp4";
        final String cacheFilePathDir = FileUtils.INSTANCE.getCacheFilePathDir(context);
        downloadConfig.onDownloadFile(fileName, cacheFilePathDir, video, new OnTTDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccessed() {
                logService.d(TAG, "视频下载成功");
                callback.onSuccess(cacheFilePathDir + File.separator + fileName);
            }

            @Override
            public void onFailed(Throwable e) {
                logService.d(TAG, "视频下载失败");
                callback.onFail();
            }

            @Override
            public void onCanceled() {
                logService.d(TAG, "视频下载取消");
                callback.onFail();
            }
        });
    }

    @Override
    public Activity getShareActivity() {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getShareActivity", new String[]{}, "android.app.Activity");
        return shareActivity;
    }

    /**
     * Only TAPTAP in the CN flavor bypasses the library; every other channel, including a null
     * one, goes through it.
     */
    private boolean isShareByUg(TTShareItemType channel) {
        return !(channel == TTShareItemType.TAPTAP && FlavorUtilKt.isCnFlavor());
    }

    @Override
    public void setScreenshotShare(boolean listenFlag, boolean needImagePreview, OnScreenshotShareListener listener) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setScreenshotShare", new String[]{"boolean", "boolean", "com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener"}, "void");
        ShareModulesKt.setScreenshotShare(listenFlag, needImagePreview, listener);
    }

    /**
     * Built once by getShareRequestApi and reused by all share-id and video-info requests.
     */
    private Request mApi;

    /**
     * A thread-safe set of share ids that currently have a poll running;
     * pollRequestAweShareVideoInfo uses it to refuse a second poll for the same id.
     */
    private final Set<String> pollingShareIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Without a retrofit service this returns null and leaves mApi unset, so a later call tries
     * again.
     */
    private Request getShareRequestApi() {
        if (mApi == null) {
            final IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
            if (retrofitService == null) {
                return null;
            }
            mApi = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(Request.class);
        }
        return mApi;
    }

    @Override
    public void requestAweShareId(String hashTag, IShareCallback<String> callback) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "requestAweShareId", new String[]{"java.lang.String", "com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
        logService.d(TAG, "requestAweShareId, hashTag: " + hashTag);
        if (!isAweChannelImported()) {
            callback.onFailed(new GSDKError(-410014, "channel not imported"));
            return;
        }
        final Request shareApi = getShareRequestApi();
        if (shareApi == null) {
            callback.onFailed(new GSDKError(-419999, "share request api empty"));
            return;
        }
        String safeHashTag = TextUtils.isEmpty(hashTag) ? "" : hashTag;
        if (TextUtils.isEmpty(getDouyinKey())) {
            callback.onFailed(new GSDKError(-412001, "no douyin config key"));
            return;
        }
        shareApi.requestAweShareId(new IAweShareIdRequestBody(Integer.parseInt(shareConfig.appId), getDouyinKey(), safeHashTag)).enqueue(new Callback<AweShareIdResponse>() {
            @Override
            public void onResponse(Call<AweShareIdResponse> call, SsResponse<AweShareIdResponse> response) {
                AweShareIdResponse aweShareIdResponse = response != null ? response.body() : null;
                if (aweShareIdResponse == null) {
                    callback.onFailed(new GSDKError(-414001, "server error"));
                } else if (aweShareIdResponse.getCode() != 0) {
                    callback.onFailed(new GSDKError(-414001, "server error", aweShareIdResponse.getCode(), aweShareIdResponse.getMessage()));
                } else {
                    callback.onSuccess(aweShareIdResponse.getData().getShareId());
                }
            }

            @Override
            public void onFailure(Call<AweShareIdResponse> call, Throwable throwable) {
                callback.onFailed(new GSDKError(-419999, "net error, " + throwable.getMessage()));
            }
        });
    }

    @Override
    public void requestAweShareVideoInfo(String shareId, IShareCallback<AweShareVideoInfo> callback) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "requestAweShareVideoInfo", new String[]{"java.lang.String", "com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
        logService.d(TAG, "requestAweShareVideoInfo, shareId: " + shareId);
        if (!isAweChannelImported()) {
            callback.onFailed(new GSDKError(-410014, "channel not imported"));
            return;
        }
        final Request shareApi = getShareRequestApi();
        if (shareApi == null) {
            callback.onFailed(new GSDKError(-419999, "share request api empty"));
            return;
        }
        if (TextUtils.isEmpty(shareId)) {
            callback.onFailed(new GSDKError(-414000, "params error"));
            return;
        }
        fetchAweShareVideoInfo(shareApi, shareId, callback);
    }

    @Override
    public void pollRequestAweShareVideoInfo(String shareId, int timeout, int timeInterval, IShareCallback<AweShareVideoInfo> callback) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "pollRequestAweShareVideoInfo", new String[]{"java.lang.String", "int", "int", "com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
        logService.d(TAG, "pollRequestAweShareVideoInfo, shareId: " + shareId + ", timeout: " + timeout + ", timeInterval: " + timeInterval);
        if (!isAweChannelImported()) {
            callback.onFailed(new GSDKError(-410014, "channel not imported"));
            return;
        }
        final Request shareApi = getShareRequestApi();
        if (shareApi == null) {
            callback.onFailed(new GSDKError(-419999, "share request api empty"));
            return;
        }
        if (TextUtils.isEmpty(shareId) || timeout <= 0 || timeInterval <= 0) {
            callback.onFailed(new GSDKError(-414000, "params error"));
            return;
        }
        // add returns false when the id is already polling. The caller then gets -414000 with
        // extra code 1000000, and the running poll is left alone.
        if (!pollingShareIds.add(shareId)) {
            callback.onFailed(new GSDKError(-414000, "params error", 1000000, "当前轮询任务执行中"));
            return;
        }
        long pollTimeInterval = timeInterval * 1000L;
        long deadline = SystemClock.elapsedRealtime() + timeout * 1000L;
        // Retries are posted to the main looper, so every fetch after the first starts on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        fetchAweShareVideoInfo(shareApi, shareId, new IShareCallback() {
            @Override
            public void onSuccess(Object data) {
                deliverSuccess((AweShareVideoInfo) data);
            }

            // Releases the id before notifying the caller, so a new poll for the same id can start
            // from inside onSuccess.
            public void deliverSuccess(AweShareVideoInfo data) {
                pollingShareIds.remove(shareId);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(GSDKError error) {
                logService.d(TAG, "poll request error " + error);
                // Extra codes 28001005 and 28001007 end the poll immediately and pass the error
                // through unchanged.
                if (error.getExtraErrorCode() == 28001005
                        || error.getExtraErrorCode() == 28001007) {
                    // 中断轮询
                    pollingShareIds.remove(shareId);
                    callback.onFailed(error);
                } else if (SystemClock.elapsedRealtime() + pollTimeInterval < deadline) {
                    // 未超时，继续轮询
                    handler.postDelayed(() -> fetchAweShareVideoInfo(shareApi, shareId, this), pollTimeInterval);
                } else {
                    // 达到超时时间
                    pollingShareIds.remove(shareId);
                    // At the deadline, extra code 28003004 is passed through as received; any
                    // other error becomes -414001 with extra code 1000020.
                    if (error.getExtraErrorCode() == 28003004) {
                        callback.onFailed(error);
                    } else {
                        callback.onFailed(new GSDKError(-414001, "server error", 1000020, "轮询超时"));
                    }
                }
            }
        });
    }

    private void fetchAweShareVideoInfo(Request request, String shareId, IShareCallback<AweShareVideoInfo> callback) {
        // The request body carries the share id, the numeric app id and the key from getDouyinKey.
        request.requestAweShareVideoInfo(new IAweShareVideoInfoRequestBody(shareId, Integer.parseInt(shareConfig.appId), getDouyinKey())).enqueue(new Callback<AweShareVideoInfoResponse>() {
            @Override
            public void onResponse(Call<AweShareVideoInfoResponse> call, SsResponse<AweShareVideoInfoResponse> response) {
                AweShareVideoInfoResponse videoInfoResponse = response != null ? response.body() : null;
                if (videoInfoResponse == null) {
                    callback.onFailed(new GSDKError(-414001, "server error"));
                } else if (videoInfoResponse.getCode() != 0) {
                    callback.onFailed(new GSDKError(-414001, "server error", videoInfoResponse.getCode(), videoInfoResponse.getMessage()));
                } else {
                    AweShareVideoInfoResponseData data = videoInfoResponse.getData();
                    // An empty video id in an otherwise successful response is reported as error
                    // 1000010. The poll treats that as retryable until the deadline.
                    if (TextUtils.isEmpty(data.getVideoId())) {
                        callback.onFailed(new GSDKError(-414001, "server error", 1000010, "视频未处理完成，请稍后重试"));
                    } else {
                        // Builds the result from the response's video id, iframe code, user id,
                        // item id and hashtag flag, plus the requested share id.
                        AweShareVideoInfo shareVideoResponse = new AweShareVideoInfo(data.getVideoId(), data.getIframeCode(), data.getFromUserId(), shareId, data.getItemId(), data.getHasDefaultHashtag());
                        callback.onSuccess(shareVideoResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<AweShareVideoInfoResponse> call, Throwable throwable) {
                callback.onFailed(new GSDKError(-419999, "net error, " + throwable.getMessage()));
            }
        });
    }

    /**
     * Uses the same rule as the "douyin" branch of checkShareChannel: both an impl and an api
     * named "douyin" must be registered.
     */
    private boolean isAweChannelImported() {
        boolean result = false;
        Component shareComponent = ModuleManager.INSTANCE.getComponent("share");
        if (shareComponent != null) {
            Map<String, ImplModule> impls = shareComponent.getImpls();
            Map<String, ApiModule> apis = shareComponent.getApis();
            result = impls.containsKey("douyin") && apis.containsKey("douyin");
        }
        return result;
    }

    @Override
    public boolean shareBehindEnable() {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareBehindEnable", new String[]{}, "boolean");
        return true;
    }
}
