/*
 * Connects bridge calls from the game side to the share service: each @GBridgeMethod handler
 * registers a named result event on this module's tunnel, calls IShareService, and turns every
 * callback into a JSON object of code, message and extra error fields sent back under that event.
 * requestShareContent only packs its JSON into a Bundle and adds a ShareTransferFragment to the
 * current activity. The static doShare takes the same set of fields plus a fragment, picks a
 * channel and content type, and either shows a share panel or shares directly. Its results return
 * through ShareEventCallback and the panel callbacks, which share the static flags mUsePanel,
 * panelDismiss and receivedShareResult to decide when the fragment is removed.
 */
package com.bytedance.ttgame.module.share.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.callback.IShareCallback;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.AweShareVideoInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareTapTapExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTWBExtra;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.bridge.view.ShareTransferFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own tunnel and application provider, but the panel and result flags
 * below are static. Every instance and every share flow therefore reads and writes the same three
 * flags, and a new doShare call resets the state of any flow still running.
 */
public class ShareModule implements BaseModule {
    public static final String SERVICE_SHARE = "com.bytedance.ttgame.module.share.api.IShareService";
    /**
     * Event name for results of the share flow started through doShare. doShare registers it, and
     * sendUnknownType, ShareEventCallback and the panel cancel callback all send under it.
     */
    private static final String SDK_SHARE_CONTENT_RESULT = "requestShareContentResult";
    /**
     * Event name for results of shareBehind only; the background path never sends on the regular
     * share result event.
     */
    private static final String SDK_SHARE_CONTENT_BEHINE_RESULT = "requestShareContentBehindResult";
    /**
     * Event names registered just before the matching service call, so each asynchronous callback
     * can be delivered under a name already known to the tunnel.
     */
    private static final String SDK_REQUEST_AWE_SHARE_ID_RESULT = "requestAweShareIdResult";
    private static final String SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT ="requestAweShareVideoInfoResult";
    private static final String SCREENSHOT_SHARE_IMAGE_RESULT = "requestScreenshotShareResult";
    /**
     * Lookup from numeric codes reported by the share SDK to the GMShareErrorType codes exposed
     * over the bridge. It is filled once in the static block below. SparseIntArray.get(key)
     * returns 0 for a code that has no entry unless a default value is passed.
     */
    private static SparseIntArray mErrorCodeMap = new SparseIntArray();
    /**
     * These four SDK codes get named constants only so the static block can refer to them; each
     * maps one to one onto a bridge code.
     */
    private static final int ERROR_SDK_IMAGE_LOCAL_URL_ERROR = 10053;
    private static final int ERROR_SDK_IMAGE_URL_NOT_SUPPORT = 10054;
    private static final int ERROR_SDK_APP_VERSION_NOT_SUPPORT = 10015;
    private static final int ERROR_SDK_APP_INIT_FAILED = 10016;

    // Maps share SDK error codes to bridge error codes
    static {
        // The mapping is many to one, so keys are unique but bridge codes repeat. For example,
        // 10010 and 10013 both become GMShareErrorTypeDataNull (1018), and 10062 and 10092 both
        // become GMShareErrorTypeExceedMaxVideoSize (1011). Adding a key that already exists
        // replaces the earlier value.
        mErrorCodeMap.put(10011, GMShareErrorType.GMShareErrorTypeAppNotInstalled);
        mErrorCodeMap.put(10010, GMShareErrorType.GMShareErrorTypeDataNull);
        mErrorCodeMap.put(10090, GMShareErrorType.GMShareErrorTypeExceedMaxFileSize);
        mErrorCodeMap.put(10091, GMShareErrorType.GMShareErrorTypeExceedMaxImageSize);
        mErrorCodeMap.put(10012, GMShareErrorType.GMShareErrorTypeContextNull);
        mErrorCodeMap.put(10072, GMShareErrorType.GMShareErrorTypeFileNameNull);
        mErrorCodeMap.put(10070, GMShareErrorType.GMShareErrorTypeNotSupportFile);
        mErrorCodeMap.put(10071, GMShareErrorType.GMShareErrorTypeFilePathNull);
        mErrorCodeMap.put(10023, GMShareErrorType.GMShareErrorTypeIconNull);
        mErrorCodeMap.put(10020, GMShareErrorType.GMShareErrorTypeNotSupportH5);
        mErrorCodeMap.put(10021, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10001, GMShareErrorType.GMShareErrorTypeUserCancel);
        mErrorCodeMap.put(10013, GMShareErrorType.GMShareErrorTypeDataNull);
        mErrorCodeMap.put(10061, GMShareErrorType.GMShareErrorTypeNoVideo);
        mErrorCodeMap.put(10060, GMShareErrorType.GMShareErrorTypeNotSupportVideo);
        mErrorCodeMap.put(10063, GMShareErrorType.GMShareErrorTypeVideoFileNull);
        mErrorCodeMap.put(10041, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10040, GMShareErrorType.GMShareErrorTypeNotSupportText);
        mErrorCodeMap.put(10051, GMShareErrorType.GMShareErrorTypeNoImage);
        mErrorCodeMap.put(10052, GMShareErrorType.GMShareErrorTypeImageError);
        mErrorCodeMap.put(10050, GMShareErrorType.GMShareErrorTypeNotSupportImage);
        mErrorCodeMap.put(10032, GMShareErrorType.GMShareErrorTypeNoImage);
        mErrorCodeMap.put(10031, GMShareErrorType.GMShareErrorTypeNoTitle);
        mErrorCodeMap.put(10030, GMShareErrorType.GMShareErrorTypeNotSupportTW);
        mErrorCodeMap.put(10022, GMShareErrorType.GMShareErrorTypeNoWebPageURL);
        mErrorCodeMap.put(10062, GMShareErrorType.GMShareErrorTypeExceedMaxVideoSize);
        mErrorCodeMap.put(10092, GMShareErrorType.GMShareErrorTypeExceedMaxVideoSize);
        mErrorCodeMap.put(10014, GMShareErrorType.GMShareErrorTypeOther);
        mErrorCodeMap.put(ERROR_SDK_IMAGE_LOCAL_URL_ERROR, GMShareErrorType.GMShareErrorTypeLocalImagePathError);
        mErrorCodeMap.put(ERROR_SDK_IMAGE_URL_NOT_SUPPORT, GMShareErrorType.GMShareErrorTypeNotSupportImageUrl);
        mErrorCodeMap.put(ERROR_SDK_APP_VERSION_NOT_SUPPORT, GMShareErrorType.GMShareErrorTypeNotSupportAppVersion);
        mErrorCodeMap.put(ERROR_SDK_APP_INIT_FAILED, GMShareErrorType.GMShareErrorTypeNotAppInit);
        // Codes in the 11000 range go to the background share error types, 1039 to 1043, used by
        // results of the shareBehind path.
        mErrorCodeMap.put(11000, GMShareErrorType.GMShareErrorTypeBehindAuthError);
        mErrorCodeMap.put(11004, GMShareErrorType.GMShareErrorTypeNotDouyinLogin);
        mErrorCodeMap.put(11003, GMShareErrorType.GMShareErrorTypeNotToutiaoChannel);
        mErrorCodeMap.put(11001, GMShareErrorType.GMShareErrorTypeBehindCreateVideo);
        mErrorCodeMap.put(11002, GMShareErrorType.GMShareErrorTypeBehindUploadVideo);
        mErrorCodeMap.put(10055, GMShareErrorType.GMShareErrorTypeImageFetchFailed);
        mErrorCodeMap.put(10066, GMShareErrorType.GMShareErrorTypeVideoFetchFailed);
        mErrorCodeMap.put(10064, GMShareErrorType.GMShareErrorTypeVideoTitleEmpty);
        mErrorCodeMap.put(10065, GMShareErrorType.GMShareErrorTypeTargetUrlEmpty);
    }

    /**
     * Error codes reported to the game. Most lie in 1001 to 1043, with -1 standing apart. The
     * declaration order is not numeric: 1042 appears before 1039 to 1041, so scan all values
     * before adding a new code to avoid reusing one.
     */
    public static class GMShareErrorType {
        /**
         * sendUnknownType reports -1 when no share channel could be resolved from the requested
         * source.
         */
        public static final int GMShareErrorTypeNotSupportApp = -1;  // APP 不支持
        public static final int GMShareErrorTypeAppNotInstalled = 1001; // APP 没有安装
        public static final int GMShareErrorTypeAppNotSupportAPI = 1002; // APP 当前版本不支持 API
        /**
         * sendUnknownType reports 1003 when a channel was resolved but the content type matched no
         * case in doShare.
         */
        public static final int GMShareErrorTypeAppNotSupportShareType = 1003; // APP 不支持该分享类型
        public static final int GMShareErrorTypeInvalidContent = 1004; // 设置了无效的分享数据
        public static final int GMShareErrorTypeNoTitle = 1005;  // 未设置 title 导致的分享失败
        public static final int GMShareErrorTypeNoWebPageURL = 1006; // 未设置 h5 链接导致的分享失败
        public static final int GMShareErrorTypeNoImage = 1007; // 未设置 image 内容导致的分享失败
        public static final int GMShareErrorTypeNoVideo = 1008; // 未设置 video 内容导致的分享失败
        public static final int GMShareErrorTypeUserCancel = 1009; // 用户取消导致的分享失败
        public static final int GMShareErrorTypeNoValidItemInPanel = 1010; // 分享 panel 上没有有效的分享 Item
        public static final int GMShareErrorTypeExceedMaxVideoSize = 1011; // 设置的分享 Video 超过最大限制
        public static final int GMShareErrorTypeExceedMaxImageSize = 1012;  // 设置的分享 Image 超过最大限制
        public static final int GMShareErrorTypeExceedMaxTitleSize = 1013; // 设置的分享 Title 超过最大限制
        public static final int GMShareErrorTypeExceedMaxDescSize = 1014; // 设置的分享 Desc 超过最大限制
        public static final int GMShareErrorTypeExceedMaxWebPageURLSize = 1015; // 设置的分享 WebPageURL 超过最大限制
        public static final int GMShareErrorTypeExceedMaxFileSize = 1016; // 设置的分享 File 超过最大限制
        public static final int GMShareErrorTypeOther = 1017; // 其他错误
        public static final int GMShareErrorTypeDataNull = 1018; // 分享数据为空
        public static final int GMShareErrorTypeContextNull = 1019; // 上下文为空
        public static final int GMShareErrorTypeIconNull = 1020; // 图标为空
        public static final int GMShareErrorTypeImageError = 1021; // 图片错误
        public static final int GMShareErrorTypeVideoFileNull = 1022; // 视频文件为空
        public static final int GMShareErrorTypeFilePathNull = 1023; // 文件路径为空
        public static final int GMShareErrorTypeFileNameNull = 1024; // 文件名称为空
        public static final int GMShareErrorTypeNotSupportH5 = 1025; // 不支持H5分享
        public static final int GMShareErrorTypeNotSupportTW = 1026; // 不支持TW分享
        public static final int GMShareErrorTypeNotSupportText = 1027; // 不支持Text分享
        public static final int GMShareErrorTypeNotSupportImage = 1028; // 不支持Image分享
        public static final int GMShareErrorTypeNotSupportVideo = 1029; // 不支持Video分享
        public static final int GMShareErrorTypeNotSupportFile = 1030; // 不支持File分享
        public static final int GMShareErrorTypeLocalImagePathError = 1031; // 图片路径异常
        public static final int GMShareErrorTypeNotSupportImageUrl = 1032; // 图片 url 不支持
        public static final int GMShareErrorTypeNotSupportAppVersion = 1033; // app 版本不支持
        public static final int GMShareErrorTypeNotAppInit = 1034; // app 初始化失败
        public static final int GMShareErrorTypeImageFetchFailed = 1035; // 图片获取失败
        public static final int GMShareErrorTypeVideoTitleEmpty = 1036; // 视频标题为空
        public static final int GMShareErrorTypeTargetUrlEmpty = 1037; // 目标链接为空
        public static final int GMShareErrorTypeVideoFetchFailed = 1038; // 视频获取失败
        public static final int GMShareErrorTypeNotToutiaoChannel = 1042; // 不是头条渠道
        public static final int GMShareErrorTypeBehindAuthError = 1039; // 后台鉴权失败
        public static final int GMShareErrorTypeBehindCreateVideo = 1040; // 后台创建视频失败
        public static final int GMShareErrorTypeBehindUploadVideo = 1041; // 后台上传视频失败
        public static final int GMShareErrorTypeNotDouyinLogin = 1043; // 抖音未登录状态

        /**
         * The package-private constructor leaves the class usable only as a holder of static
         * constants from outside this package.
         */
        GMShareErrorType() {}
    }

    /**
     * Values of the "contentType" field read by shareContent and switched on in doShare. They are
     * compile-time constants, which lets them serve as case labels even inside an inner class.
     * ImageUrl (2) and WebPage (3) both take the link path, and Normal (100) is the only type that
     * never shows a panel.
     */
    public class GMShareContentType {
        final static int GMShareContentTypeText = 0;
        final static int GMShareContentTypeImage = 1;
        final static int GMShareContentTypeImageUrl = 2;
        final static int GMShareContentTypeWebPage = 3;
        final static int GMShareContentTypeVideo = 4;
        final static int GMShareContentTypeImageAndText = 5;
        final static int GMShareContentTypeSuperGroup = 6;
        final static int GMShareContentTypeNormal = 100;
    }


    /**
     * Values of the "shareSource" field, converted to channels by getShareItemType. There is no
     * constant for 12, so a source of 12 resolves to no channel, the same as None (0).
     */
    public class GMUGShareSource {
        final static int GMUGShareSourceNone = 0;
        final static int GMUGShareSourceQQZone = 1;
        final static int GMUGShareSourceQQFriend = 2;
        final static int GMUGShareSourceWeChatFriend = 3;
        final static int GMUGShareSourceWeChatTimeLine = 4;
        final static int GMUGShareSourceWeibo = 5;
        final static int GMUGShareSourceAwe = 6;
        final static int GMUGShareSourceFacebook = 7;
        final static int GMUGShareSourceMessenger = 8;
        final static int GMUGShareSourceInstagram = 9;
        final static int GMUGShareSourceWhatsApp = 10;
        final static int GMUGShareSourceLine = 11;
        final static int GMUGShareSourceTiktok = 13;
        final static int GMUGShareSourceTwitter = 14;
        final static int GMUGShareSourceSystem = 15;
        final static int GMUGShareSourceAweIM = 16;
        final static int GMUGShareSourceVK = 17;
        final static int GMUGShareSourceImageShare = 18;
        final static int GMUGShareSourceWeiboSg = 19;
        final static int GMUGShareSourceTapTap = 20;
    }


    /**
     * Provides the current activity, used both to host the transfer fragment and as the context
     * for the background share.
     */
    private IApplicationProvider mApplication;
    /**
     * Name of the bridge tunnel that every event from this instance is registered on and sent
     * through; it is also placed in the Bundle handed to the transfer fragment.
     */
    private String mTunnel;
    /**
     * Set only through requestNeedUsePanel and false until then. shareContent copies it into the
     * Bundle, doShare uses it to decide whether a missing channel is an error, and
     * ShareEventCallback uses it to decide when to remove the fragment.
     */
    private static boolean mUsePanel;
    /**
     * Reset to false at the start of every doShare and set to true when a panel is dismissed.
     * ShareEventCallback reads it in panel mode so the fragment is not removed while the panel is
     * still open.
     */
    private static boolean panelDismiss;
    /**
     * Reset to false at the start of every doShare and set to true after ShareEventCallback has
     * sent a result. The panel dismiss callback reads it to decide whether the fragment can go
     * away.
     */
    private static boolean receivedShareResult;


    public ShareModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    /**
     * 开启或关闭分享截屏功能
     *
     * @param enabled
     */
    @GBridgeMethod(callName = "requestScreenshotShare")
    public void setScreenshotShare(@GBridgeParam("enabled") boolean enabled, @GBridgeParam("usePanel") boolean usePanel) {
        // One listener serves three outcomes and all of them send under the same event name. The
        // game tells them apart by their fields: "imagePath" appears only for a passed-through
        // image, and "channel" only for a panel result that carries an error.
        GBridgeManager.registerEvent(mTunnel, SCREENSHOT_SHARE_IMAGE_RESULT);
        ServiceManager.get().getService(IShareService.class).setScreenshotShare(enabled, usePanel, new OnScreenshotShareListener() {
            @Override
            public void onGetScreenshotFailedEvent(GSDKError gsdkError) {
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                GBridgeManager.sendEvent(mTunnel, SCREENSHOT_SHARE_IMAGE_RESULT, result1);
            }

            @Override
            public void onPassThroughImageEvent(String imagePath) {
                // The service reports success here as a bare image path, so a GSDKError with code
                // 0 and message "success" is created to give the event the same status fields as a
                // failure.
                GSDKError gsdkError = new GSDKError(0, "success");
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                BaseModule.add(result1, "imagePath", imagePath);
                GBridgeManager.sendEvent(mTunnel, SCREENSHOT_SHARE_IMAGE_RESULT, result1);
            }

            @Override
            public void onPanelShareResultEvent(TTShareResult result) {
                JSONObject result1 = new JSONObject();
                // When the panel result carries no error, none of the fields are added and an
                // empty JSON object is sent.
                if(result.error != null){
                    BaseModule.add(result1, "code", result.error.getCode());
                    BaseModule.add(result1, "message", result.error.getMessage());
                    BaseModule.add(result1, "extraErrorCode", result.error.getExtraErrorCode());
                    BaseModule.add(result1, "extraErrorMessage", result.error.getExtraErrorMessage());
                    BaseModule.add(result1, "additionalInfo", result.error.getAdditionalInfo());
                    BaseModule.add(result1, "channel", result.shareType);
                }

                GBridgeManager.sendEvent(mTunnel, SCREENSHOT_SHARE_IMAGE_RESULT, result1);
            }
        });
    }


    @GBridgeMethod(callName = "requestNeedUsePanel")
    public void setUserPanel(@GBridgeParam("need") boolean usePanel) {
        // Because the flag is static, the value set here applies to every later doShare and result
        // callback in the process, whichever instance received the call.
        mUsePanel = usePanel;
    }

    @GBridgeMethod(callName = "requestShareContent")
    public void shareContent(@GBridgeParam("data") JSONObject data) {
        // Nothing is registered here; doShare registers the share result event later. Missing keys
        // do not fail: optString yields an empty string and optInt yields 0. A missing
        // "contentType" therefore means text, and a missing "shareSource" means None, which leaves
        // no channel.
        SdkLog.v("SdkInteraction", "share");
        Bundle bundle = new Bundle();
        bundle.putBoolean("userPanel", mUsePanel);
        bundle.putString("title", data.optString("title"));
        bundle.putString("desc", data.optString("desc"));
        bundle.putString("imagePath", data.optString("imagePath"));
        bundle.putString("thumbImagePath", data.optString("thumbImagePath"));
        bundle.putString("imageUrl", data.optString("imageUrl"));
        bundle.putString("webPageUrl", data.optString("webPageUrl"));
        bundle.putString("videoUrl", data.optString("videoUrl"));
        bundle.putString("videoPath", data.optString("videoPath"));
        bundle.putInt("contentType", data.optInt("contentType"));
        bundle.putInt("shareSource", data.optInt("shareSource"));
        bundle.putString("aweUniqueId", data.optString("aweUniqueId"));
        bundle.putString("aweHashtag", data.optString("aweHashtag"));
        bundle.putString("aweExtraJson", data.optString("aweExtraJson"));
        bundle.putString("weiboSgName", data.optString("weiboSgName"));
        bundle.putString("weiboSecName", data.optString("weiboSecName"));
        bundle.putString("weiboExparam", data.optString("weiboExparam"));
        bundle.putString("taptapGroupLabelId", data.optString("taptapGroupLabelId"));
        ArrayList<String> hashTagIds = new ArrayList<>();
        // getJSONArray throws JSONException when the key is missing or does not hold an array. The
        // exception is logged and the list is stored anyway, empty or holding whatever entries
        // were added before the failure.
        try {
            JSONArray discArray = data.getJSONArray("taptapHashtagIds");
            for (int index = 0; index < discArray.length(); index++) {
                hashTagIds.add(discArray.getString(index));
            }
        } catch (JSONException e) {
            SdkLog.e("SdkInteraction", "Error parsing taptapHashtagIds" + e.getMessage());
        }
        bundle.putStringArrayList("taptapHashtagIds", hashTagIds);
        bundle.putString("imageCode", data.optString("imageCode"));
        // The tunnel travels in the Bundle so that the share started from the fragment can send
        // its results back through this module's tunnel.
        bundle.putString("tunnel", mTunnel);
        Fragment fragment = ShareTransferFragment.getInstance(bundle);

        // The fragment is added with a tag and no container view, so it has no layout of its own.
        // FragmentTransaction.commit schedules the add rather than running it immediately.
        FragmentManager fm = mApplication.getCurrentActivity().getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment, "ShareTransferFragment").commit();
    }

    @GBridgeMethod(callName = "requestShareBehindEnable", sync = true)
    public boolean shareBehindEnable() {
        return ServiceManager.get().getService(IShareService.class).shareBehindEnable();
    }

    @GBridgeMethod(callName = "requestShareContentBehindWithStatus")
    public void shareBehind(@GBridgeParam("data") JSONObject data) {
        // The background path always targets the Douyin channel, whatever "shareSource" holds, and
        // reports on its own event. It never touches the transfer fragment or the static panel
        // flags.
        GBridgeManager.registerEvent(mTunnel, SDK_SHARE_CONTENT_BEHINE_RESULT);
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        // optBoolean defaults to false, so the anchor is left off unless the caller sends
        // "withAnchor": true.
        boolean withAnchor = data.optBoolean("withAnchor");
        String videoPath = data.optString("videoPath");
        String videoUrl = data.optString("videoUrl");
        String aweUniqueId = data.optString("aweUniqueId");
        TTShareDouYinExtendModel doueYinExtendModel = buildDyShareModel(data.optString("aweHashtag"), data.optString("aweExtraJson"));
        // Unlike shareVideo, this path passes the caller's title into the video model. Hashtags
        // and anchor data are built the same way as for a regular Douyin video share.
        TTShareModel shareModel = buildVideoShareModel(aweUniqueId, data.optString("title"), videoUrl, videoPath, TTShareItemType.DOUYIN, doueYinExtendModel, new TTShareEventCallback.EmptyShareEventCallBack(){
            @Override
            public void onShareResultEvent(TTShareResult result) {
                JSONObject data = new JSONObject();
                // A null result and a result without an error both produce an empty JSON object on
                // the event.
                if(result != null && result.error != null){
                    BaseModule.add(data, "code", result.error.getCode());
                    BaseModule.add(data, "message", result.error.getMessage());
                    BaseModule.add(data, "extraErrorCode", result.error.getExtraErrorCode());
                    BaseModule.add(data, "extraErrorMessage", result.error.getExtraErrorMessage());
                    BaseModule.add(data, "additionalInfo", result.error.getAdditionalInfo());
                    BaseModule.add(data, "channel", result.shareType);
                }
                GBridgeManager.sendEvent(mTunnel, SDK_SHARE_CONTENT_BEHINE_RESULT, data);
            }
        });
        // The activity is fetched at the moment of sharing. The model, with its callback, is
        // handed over together with the anchor flag.
        shareService.shareContentBehind(mApplication.getCurrentActivity(), shareModel, withAnchor);
    }

    @GBridgeMethod(callName = "requestAweShareId")
    public void requestAweShareId(@GBridgeParam("hashTag") String hashTag){
        GBridgeManager.registerEvent(mTunnel, SDK_REQUEST_AWE_SHARE_ID_RESULT);
        // Success and failure both go out on the same event. They differ in the status code, and
        // only success adds the "shareId" field.
        ServiceManager.get().getService(IShareService.class).requestAweShareId(hashTag, new IShareCallback<String>() {
            @Override
            public void onSuccess(String s) {
                GSDKError gsdkError = new GSDKError(0, "success");
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                BaseModule.add(result1, "shareId", s);
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_ID_RESULT, result1);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_ID_RESULT, result1);
            }

        });
    }

    @GBridgeMethod(callName = "requestAweShareVideoInfo")
    public void requestAweShareVideoInfo(@GBridgeParam("shareId") String shareId) {
        GBridgeManager.registerEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT);
        // Status fields are always sent. The six video fields are added only when the success
        // callback delivers a non-null info object.
        ServiceManager.get().getService(IShareService.class).requestAweShareVideoInfo(shareId, new IShareCallback<AweShareVideoInfo>() {
            @Override
            public void onSuccess(AweShareVideoInfo aweShareVideoInfo) {
                GSDKError gsdkError = new GSDKError(0, "success");
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                // A null info on success yields code 0 with no video fields, so the game must
                // check for "videoId" and similar keys before reading them.
                if (null != aweShareVideoInfo) {
                    BaseModule.add(result1, "videoId", aweShareVideoInfo.getVideoId());
                    BaseModule.add(result1, "iFrameCode", aweShareVideoInfo.getIFrameCode());
                    BaseModule.add(result1, "fromUserId", aweShareVideoInfo.getFromUserId());
                    BaseModule.add(result1, "shareId", aweShareVideoInfo.getShareId());
                    BaseModule.add(result1, "itemId", aweShareVideoInfo.getItemId());
                    BaseModule.add(result1, "hasDefaultHashTag", aweShareVideoInfo.getHasDefaultHashTag());
                }
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT, result1);

            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT, result1);
            }
        });
    }

    @GBridgeMethod(callName = "pollRequestAweShareVideoInfo")
    public void pollRequestAweShareVideoInfo(@GBridgeParam("shareId") String shareId, @GBridgeParam("timeout") int timeout, @GBridgeParam("timeInterval") int timeInterval) {
        // Registers the same event name as requestAweShareVideoInfo, so a single-shot request and
        // a poll running at the same time cannot be told apart by the receiver.
        GBridgeManager.registerEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT);
        // A timeout or interval of zero or less is replaced by a default. For example, timeout 0
        // and timeInterval -1 become 180 and 5, while timeout 60 and timeInterval 2 pass through
        // unchanged.
        ServiceManager.get().getService(IShareService.class).pollRequestAweShareVideoInfo(shareId, timeout <= 0 ? 180 : timeout, timeInterval <= 0 ?  5 : timeInterval, new IShareCallback<AweShareVideoInfo>() {
            @Override
            public void onSuccess(AweShareVideoInfo aweShareVideoInfo) {
                GSDKError gsdkError = new GSDKError(0, "success");
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                // Same payload as the single-shot request: status fields first, then the six video
                // fields only when the result is non-null.
                if (null != aweShareVideoInfo) {
                    BaseModule.add(result1, "videoId", aweShareVideoInfo.getVideoId());
                    BaseModule.add(result1, "iFrameCode", aweShareVideoInfo.getIFrameCode());
                    BaseModule.add(result1, "fromUserId", aweShareVideoInfo.getFromUserId());
                    BaseModule.add(result1, "shareId", aweShareVideoInfo.getShareId());
                    BaseModule.add(result1, "itemId", aweShareVideoInfo.getItemId());
                    BaseModule.add(result1, "hasDefaultHashTag", aweShareVideoInfo.getHasDefaultHashTag());
                }
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT, result1);

            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                JSONObject result1 = new JSONObject();
                BaseModule.add(result1, "code", gsdkError.getCode());
                BaseModule.add(result1, "message", gsdkError.getMessage());
                BaseModule.add(result1, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result1, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(result1, "additionalInfo", gsdkError.getAdditionalInfo());
                GBridgeManager.sendEvent(mTunnel, SDK_REQUEST_AWE_SHARE_VIDEO_INFO_RESULT, result1);
            }
        });
    }

    /**
     * Entry point for the content share flow; it receives the unpacked bridge fields, the hosting
     * activity, the custom panel choice and the transfer fragment that must be removed once the
     * flow ends. Every branch either starts a share whose callback later sends the result and
     * removes the fragment, or reports an error right away.
     */
    public static void doShare(String tunnel, Activity activity, boolean useCustomPanel, String panelId,
                               String title, String desc, String imagePath, String thumbImagePath,
                               String imageUrl, String webPageUrl, String videoUrl, String videoPath,
                               int shareContentType, int shareSource,
                               String aweUniqueId, String aweHashtag, String aweExtraJson,
                               String weiboSgName, String weiboSecName, String weiboExparam,
                               String taptapGroupLabelId, ArrayList<String> taptapHashtagIds, ShareTransferFragment fragment, String imageCode) {
        SdkLog.v("SdkInteraction", " title: " + title + " desc: " + desc + " imagePath: " + imagePath + " thumbImagePath: " + thumbImagePath + " imageUrl: " + imageUrl + " webPageUrl: " + webPageUrl + " videoUrl: " + videoUrl + " videoPath: " + videoPath + " shareContentType: " + shareContentType + " shareSource: " + shareSource + " aweUniqueId: " + aweUniqueId + "aweHashTag:" + aweHashtag + "aweExtJson:" + aweExtraJson  + "weiboSgName:" + weiboSgName  + "weiboSecName:" + weiboSecName  + "weiboExparam" + weiboExparam+ "taptapGroupLabelId:" + taptapGroupLabelId+ "taptapHashtagIds:" + taptapHashtagIds);
        // Both flags are cleared before anything else, so leftovers from an earlier share cannot
        // make the result callback or the panel dismiss callback remove this flow's fragment too
        // early.
        panelDismiss = false;
        receivedShareResult = false;

        GBridgeManager.registerEvent(tunnel, SDK_SHARE_CONTENT_RESULT);
        // Sources 0, 12 and any value outside 1 to 20 resolve to null here.
        TTShareItemType shareItemType = getShareItemType(shareSource);
        // In non-panel mode a channel is required, so a null channel fails at once with -1 and the
        // fragment is removed. In panel mode a null channel is let through to the content
        // builders. The static mUsePanel decides this, not the useCustomPanel argument.
        if (!mUsePanel && shareItemType == null) {
            sendUnknownType(tunnel, fragment, null);
            return;
        }

        switch (shareContentType) {
            case GMShareContentType.GMShareContentTypeText:
                SdkLog.v("SdkInteraction", "share text ");
                shareText(tunnel, activity, useCustomPanel, panelId, title, desc, shareItemType, fragment);
                break;
            case GMShareContentType.GMShareContentTypeImage:
                SdkLog.v("SdkInteraction", "share image.");
                shareImage(tunnel, activity, useCustomPanel, panelId, title, desc, imageUrl, imagePath, aweHashtag, aweExtraJson, fragment, shareItemType, imageCode);
                break;
            case GMShareContentType.GMShareContentTypeWebPage:
            // A content type of ImageUrl is shared as a link; shareLink uses the image URL as the
            // link target when no web page URL is given.
            case GMShareContentType.GMShareContentTypeImageUrl:
                SdkLog.v("SdkInteraction", "share link.");
                shareLink(tunnel, activity, useCustomPanel, panelId, title, desc, thumbImagePath, imageUrl, imagePath, webPageUrl, shareItemType, fragment);
                break;
            case GMShareContentType.GMShareContentTypeVideo:
                SdkLog.v("SdkInteraction", "share video.");
                shareVideo(tunnel, activity, useCustomPanel, panelId, videoUrl, videoPath, shareItemType, aweHashtag, aweUniqueId, aweExtraJson, fragment);
                break;
            case GMShareContentType.GMShareContentTypeImageAndText:
                SdkLog.v("SdkInteraction", "share image and text ");
                shareImageAndText(tunnel, activity, useCustomPanel, panelId, title, imageUrl, imagePath, shareItemType, fragment, imageCode);
                break;
            case GMShareContentType.GMShareContentTypeSuperGroup:
                SdkLog.v("SdkInteraction", "share super group ");
                shareSuperGroup(tunnel, activity, useCustomPanel, panelId, title, imageUrl, imagePath, weiboSgName, weiboSecName,weiboExparam,
                        shareItemType, fragment, imageCode, desc, webPageUrl);
                break;
            // The normal type ignores useCustomPanel and panelId and always shares directly.
            case GMShareContentType.GMShareContentTypeNormal:
                SdkLog.v("SdkInteraction", "share normal ");
                shareNormal(tunnel, activity, title, desc, imageUrl, imagePath, shareItemType, taptapGroupLabelId,
                        taptapHashtagIds, fragment, imageCode);
                break;
            // An unknown content type reports 1003 when a channel was resolved and -1 when it was
            // not, because in panel mode a null channel can reach this point.
            default:
                SdkLog.v("SdkInteraction", "share unkown type.");
                sendUnknownType(tunnel, fragment, shareItemType);
                break;
        }
    }

    /**
     * Builds two different descriptions of the same super group share. The panel model carries a
     * decoded bitmap and one image address, choosing imageUrl and falling back to imagePath. The
     * direct model passes imageUrl, imagePath and the raw image code separately, together with
     * desc and webPageUrl, which the panel model does not include.
     */
    private static void shareSuperGroup(String tunnel, Activity activity, boolean useCustomPanel,
                                        String panelId, String title, String imageUrl, String imagePath,
                                        String sgName,String secName,String sgExtParam,TTShareItemType shareItemType,
                                        ShareTransferFragment fragment, String imageCode,
                                        String desc, String webPageUrl) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        // The same Weibo extra object is attached to both the panel model and the direct model.
        TTWBExtra wbExtra = new TTWBExtra();
        wbExtra.setSgName(sgName);
        wbExtra.setSecName(secName);
        wbExtra.setSgExtParam(sgExtParam);
        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setImage(getBitmapFromase64(imageCode))
                .setImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setWBExtra(wbExtra)
                .setShareType(shareItemType)
                .setShareContentType(TTShareContentType.SUPER_GROUP)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();
        if (useCustomPanel) {
            // In panel mode the built model and the fragment go into the panel content, and the
            // panel callbacks take over removing the fragment.
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setWebPageUrl(webPageUrl)
                    .setWBExtra(wbExtra)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.SUPER_GROUP)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .build();
            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Expects input shaped like "prefix,payload" and Base64-decodes only the piece after the first
     * comma; any later pieces are ignored. Every failure returns null instead of throwing: a null
     * input, input without a comma, invalid Base64, or bytes that BitmapFactory cannot decode.
     * Callers pass the result straight to setImage, so that image may be null.
     */
    private static Bitmap getBitmapFromase64(String imageCode) {
        Bitmap image = null;
        try {
            String [] arr = imageCode.split(",");
            byte[] imageAsBytes = Base64.decode(arr[1], Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }catch (Exception e ){
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Text and image share: the panel model gets the title, one image address with imageUrl
     * preferred over imagePath, and the decoded bitmap. The direct model passes url, path and
     * image code separately. No description is sent on either path.
     */
    private static void shareImageAndText(String tunnel, Activity activity, boolean useCustomPanel,
                                          String panelId, String title, String imageUrl,
                                          String imagePath, TTShareItemType shareItemType,
                                          ShareTransferFragment fragment, String imageCode) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setImage(getBitmapFromase64(imageCode))
                .setShareType(shareItemType)
                .setShareContentType(TTShareContentType.TEXT_IMAGE)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();
        if (useCustomPanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.TEXT_IMAGE)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .build();
            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Direct-only share that always attaches the TapTap extension, even when another channel is
     * chosen. An empty hashtag list from a failed parse in shareContent is passed through as is.
     */
    private static void shareNormal(String tunnel, Activity activity, String title, String desc,
                                    String imageUrl, String imagePath, TTShareItemType shareItemType,
                                    String taptapGroupLabelId, ArrayList<String> taptapHashtagIds,
                                    ShareTransferFragment fragment, String imageCode) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareContentModel shareModel = new TTShareContentModel.Builder()
                .setTitle(title)
                .setDesc(desc)
                .setImageUrl(imageUrl)
                .setImagePath(imagePath)
                .setImageCode(imageCode)
                .setShareTapTapExtendModel(new TTShareTapTapExtendModel.Builder()
                        .setGroupLabelId(taptapGroupLabelId)
                        .setHashTags(taptapHashtagIds)
                        .build())
                .setShareType(shareItemType)
                .setShareContentType(TTShareContentType.NORMAL)
                .build();
        TTShareData shareData = new TTShareData.Builder()
                .setActivity(activity)
                .setShareContentModel(shareModel)
                .setEventCallback(new ShareEventCallback(tunnel, fragment))
                .build();
        shareService.shareContent(shareData, false);
    }

    /**
     * Used both for a missing channel and for an unknown content type. The code depends only on
     * whether a channel was resolved, and the message text is the same in both cases.
     */
    private static void sendUnknownType(String tunnel, ShareTransferFragment fragment,
                                        TTShareItemType shareItemType) {
        JSONObject result = new JSONObject();
        if(shareItemType == null){
            BaseModule.add(result, "code", GMShareErrorType.GMShareErrorTypeNotSupportApp);
        }else {
            BaseModule.add(result, "code", GMShareErrorType.GMShareErrorTypeAppNotSupportShareType);
        }
        BaseModule.add(result, "message", "share unkown type.");
        GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, result);
        // The fragment is removed straight away because no share was started, so no later callback
        // would remove it.
        if (fragment != null) {
            fragment.removeFragment();
        }
    }

    /**
     * Text share: the panel model puts desc into its text field and is limited to text only, while
     * the direct model passes title and desc as a TEXT content type.
     */
    private static void shareText(String tunnel, Activity activity, boolean useCustomPanel, String panelId, String title, String desc, TTShareItemType shareItemType, ShareTransferFragment fragment) {
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setText(desc)
                .setShareType(shareItemType)
                .setIsOnlyShareText(true)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();

        if (useCustomPanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.TEXT)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .build();
            shareService.shareContent(shareData, false);
        }
    }

    private static void shareImage(String tunnel, Activity activity, boolean useCustomPanel, String panelId,
                                   String title, String desc, String imageUrl, String imagePath,
                                   String aweHashtag, String aweExtraJson, ShareTransferFragment fragment, TTShareItemType shareItemType,
                                   String imageCode) {
        // Anchor information for Douyin image shares. The business type is set to 10 in the same
        // way as in buildDyShareModel.
        TTDYAnchorAppInfo dyAnchorAppInfo = new TTDYAnchorAppInfo();
        dyAnchorAppInfo.setAnchorBusinessType(10);
        // new JSONObject throws JSONException for malformed input, including the empty string
        // optString gives for a missing "aweExtraJson". The error is logged and the anchor is sent
        // without a game extra.
        try {
            dyAnchorAppInfo.setGameExtra(new JSONObject(aweExtraJson));
        } catch (JSONException e) {
            SdkLog.e("share anchor error",e.toString());
        }
        ArrayList<String> hashTags = new ArrayList<>();
        // Hashtags are split on commas with no trimming, so "a,b" gives two tags and "a, b" gives
        // "a" and " b". An empty or missing value gives an empty list.
        if(!TextUtils.isEmpty(aweHashtag)) {
            hashTags.addAll(Arrays.asList(aweHashtag.split(",")));
        }
        IShareService shareService = ServiceManager.get().getService(IShareService.class);
        // The panel model stores the same chosen address twice, as the visible image URL and the
        // hidden image URL, with imageUrl preferred over imagePath, and also carries the bitmap
        // decoded from imageCode.
        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setText(desc)
                .setImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setImage(getBitmapFromase64(imageCode))
                .setHiddenImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setIsOnlyShareImage(true)
                .setHashTag(hashTags)
                .setTTDYAnchorAppInfo(dyAnchorAppInfo)
                .setShareType(shareItemType)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();
        if (useCustomPanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            // The direct path bundles the same hashtags and anchor into a Douyin extension model.
            // It sends the image source fields but not the title or description.
            TTShareDouYinExtendModel douYinExtendModel = new TTShareDouYinExtendModel(hashTags, dyAnchorAppInfo);
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setShareDouYinExtendModel(douYinExtendModel)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.IMAGE)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .build();
            shareService.shareContent(shareData, false);
        }

    }

    private static void shareLink(String tunnel, Activity activity, boolean useCustomPanel,
                                  String panelId, String title, String desc, String thumbImagePath,
                                  String imageUrl, String imagePath, String webPageUrl, TTShareItemType shareItemType,
                                  ShareTransferFragment fragment) {
        // Picks the link target by precedence: webPageUrl if it is non-empty, otherwise imageUrl,
        // otherwise an empty string. For example, an empty webPageUrl with imageUrl "u" gives link
        // "u".
        String linkUrl = "";
        if (!TextUtils.isEmpty(webPageUrl)) {
            linkUrl = webPageUrl;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            linkUrl = imageUrl;
        }
        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(title)
                .setText(desc)
                .setLinkUrl(linkUrl)
                .setShareType(shareItemType)
                .setIsOnlyShareH5(true)
                .setThumbnailUrl(thumbImagePath)
                .setEventCallBack(new ShareEventCallback(tunnel, fragment))
                .build();
        IShareService shareService = ServiceManager.get().getService(IShareService.class);

        if (useCustomPanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            // The direct path does not use the computed linkUrl; it passes webPageUrl and imageUrl
            // as separate fields, so a link share without a page URL depends on how the service
            // treats the image fields.
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setWebPageUrl(webPageUrl)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.H5)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .build();
            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Video share: the same hashtag and anchor data feed both paths, and the unique id is attached
     * as extra params to both the panel model and the direct share data.
     */
    private static void shareVideo(String tunnel, Activity activity, boolean useCustomPanel, String panelId, String videoUrl, String videoPath, TTShareItemType shareItemType, String aweHashtag, String aweUniqueId, String aweExtraJson, ShareTransferFragment fragment) {
        TTShareDouYinExtendModel douYinExtendModel = buildDyShareModel( aweHashtag, aweExtraJson);
        // An empty title is passed because the bridge's regular share flow carries no video title;
        // only shareBehind supplies one.
        TTShareModel shareModel = buildVideoShareModel(aweUniqueId, "", videoUrl, videoPath, shareItemType, douYinExtendModel, new ShareEventCallback(tunnel, fragment));
        IShareService shareService = ServiceManager.get().getService(IShareService.class);

        if (useCustomPanel) {
            TTPanelContent panelContent = constructTTPanelContent(tunnel,activity, panelId, shareModel, fragment);
            shareService.showPanel(activity, panelContent);
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setVideoUrl(videoUrl)
                    .setVideoPath(videoPath)
                    .setShareDouYinExtendModel(douYinExtendModel)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.VIDEO)
                    .build();
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventCallback(tunnel, fragment))
                    .setExtraParams(aweUniqueId)
                    .build();
            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Builds a video-only share model. The video address prefers videoUrl and falls back to
     * videoPath when the URL is empty. Hashtags and anchor information come from the Douyin
     * extension model, and the given callback is attached.
     */
    private static TTShareModel buildVideoShareModel(String aweUniqueId, String title, String videoUrl, String videoPath, TTShareItemType shareItemType, TTShareDouYinExtendModel dyShareModel, TTShareEventCallback.EmptyShareEventCallBack shareCallback) {
        return new TTShareModel.Builder()
                .setTitle(title)
                .setVideoUrl(TextUtils.isEmpty(videoUrl) ? videoPath : videoUrl)
                .setHashTag(dyShareModel.getHashTag())
                .setTTDYAnchorAppInfo(dyShareModel.getDyAnchorAppInfo())
                .setShareType(shareItemType)
                .setIsOnlyShareVideo(true)
                .setEventCallBack(shareCallback)
                .setExtraParams(aweUniqueId)
                .build();
    }

    /**
     * Shared helper for the video paths, with the same steps as the inline code in shareImage:
     * anchor business type 10, game extra parsed from JSON (logged and skipped on a parse error),
     * and hashtags split on commas. It never returns null, so buildVideoShareModel can read from
     * the result without a check.
     */
    private static TTShareDouYinExtendModel buildDyShareModel(String aweHashtag, String aweExtraJson) {
        TTDYAnchorAppInfo dyAnchorAppInfo = new TTDYAnchorAppInfo();
        dyAnchorAppInfo.setAnchorBusinessType(10);
        try {
            dyAnchorAppInfo.setGameExtra(new JSONObject(aweExtraJson));
        } catch (JSONException e) {
            SdkLog.e("share anchor error",e.toString());
        }
        ArrayList<String> hashTags = new ArrayList<>();
        if(!TextUtils.isEmpty(aweHashtag)) {
            hashTags.addAll(Arrays.asList(aweHashtag.split(",")));
        }
        return new TTShareDouYinExtendModel(hashTags, dyAnchorAppInfo);
    }

    /**
     * Wraps the share model in panel content whose callbacks manage the fragment's lifetime. Each
     * call creates its own callback object, so the remembered channel belongs to a single panel.
     */
    private static TTPanelContent constructTTPanelContent(String tunnel, Activity activity, String panelId, TTShareModel shareModel, ShareTransferFragment fragment) {
        return new TTPanelContentBuilder(activity).withShareContent(shareModel).withPanelActionCallback(new OnTTPanelActionCallback.EmptyPanelActionCallback() {
            // Remembers the last item the user tapped; it stays null if the panel closes before
            // any tap.
            private TTPanelItemType channel;

            @Override
            public void onPanelClick(ITTPanelItem item) {
                channel = item.getItemType();
            }

            @Override
            public void onPanelDismiss(boolean userDismiss) {
                // Marks the panel as closed so a later result callback in panel mode knows it may
                // remove the fragment.
                panelDismiss = true;
                // If a result already arrived, or the panel closed on its own, the fragment is
                // removed now. If the user closed the panel before any result, the fragment stays
                // and ShareEventCallback removes it later. For example, user dismiss first sets
                // panelDismiss, and the result callback then sees both mUsePanel and panelDismiss
                // as true and removes it.
                if (receivedShareResult || !userDismiss) {
                    if (fragment != null) {
                        fragment.removeFragment();
                    }
                }
                // When the system share item was tapped, the fragment is removed on dismiss no
                // matter whether a result has arrived.
                if(channel == TTShareItemType.SYSTEM){
                    if (fragment != null) {
                        fragment.removeFragment();
                    }
                }
            }

            @Override
            public void onPanelDismissByShareCanel(TTShareResult result) {
                // Cancellation from the panel is reported on the regular share result event with
                // the same error fields and channel as a normal result. It does not set
                // receivedShareResult and does not remove the fragment.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", result.error.getCode());
                BaseModule.add(jsonObject, "message", result.error.getMessage());
                BaseModule.add(jsonObject, "extraErrorCode", result.error.getExtraErrorCode());
                BaseModule.add(jsonObject, "extraErrorMessage", result.error.getExtraErrorMessage());
                BaseModule.add(jsonObject, "additionalInfo", result.error.getAdditionalInfo());
                BaseModule.add(jsonObject, "channel", result.shareType);
                GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, jsonObject);
            }
        })
                .withPanelId(panelId).build();

    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    static TTShareItemType getShareItemType(int item) {
        // Converts a bridge share source number to a channel. None (0), 12 and every value not
        // listed return null, which doShare treats as no channel.
        switch (item) {
            case GMUGShareSource.GMUGShareSourceNone:
                return null;
            case GMUGShareSource.GMUGShareSourceQQZone:
                return TTShareItemType.QZONE;
            case GMUGShareSource.GMUGShareSourceQQFriend:
                return TTShareItemType.QQ;
            case GMUGShareSource.GMUGShareSourceWeChatFriend:
                return TTShareItemType.WX;
            case GMUGShareSource.GMUGShareSourceWeChatTimeLine:
                return TTShareItemType.WX_TIMELINE;
            case GMUGShareSource.GMUGShareSourceWeibo:
                return TTShareItemType.WEIBO;
            case GMUGShareSource.GMUGShareSourceAwe:
                return TTShareItemType.DOUYIN;
            case GMUGShareSource.GMUGShareSourceFacebook:
                return TTShareItemType.FACEBOOK;
            case GMUGShareSource.GMUGShareSourceMessenger:
                return TTShareItemType.MESSENGER;
            case GMUGShareSource.GMUGShareSourceInstagram:
                return TTShareItemType.INSTAGRAM;
            case GMUGShareSource.GMUGShareSourceWhatsApp:
                return TTShareItemType.WHATSAPP;
            case GMUGShareSource.GMUGShareSourceLine:
                return TTShareItemType.LINE;
            case GMUGShareSource.GMUGShareSourceTiktok:
                return TTShareItemType.TIKTOK;
            case GMUGShareSource.GMUGShareSourceTwitter:
                return TTShareItemType.TWITTER;
            case GMUGShareSource.GMUGShareSourceSystem:
                return TTShareItemType.SYSTEM;
            case GMUGShareSource.GMUGShareSourceAweIM:
                return TTShareItemType.DOUYIN_IM;
            case GMUGShareSource.GMUGShareSourceVK:
                return TTShareItemType.VK;
            case GMUGShareSource.GMUGShareSourceImageShare:
                return TTShareItemType.IMAGE_SHARE;
            case GMUGShareSource.GMUGShareSourceWeiboSg:
                return TTShareItemType.WEIBO_SG;
            case GMUGShareSource.GMUGShareSourceTapTap:
                return TTShareItemType.TAPTAP;
            default:
                return null;
        }
    }

    /**
     * Result callback for every share started by doShare. It keeps the tunnel to reply on and the
     * fragment to remove, and may be given null for the fragment.
     */
    public static class ShareEventCallback extends TTShareEventCallback.EmptyShareEventCallBack {
        String tunnel;
        ShareTransferFragment fragment;

        public ShareEventCallback(String tunnel, ShareTransferFragment fragment) {
            this.tunnel = tunnel;
            this.fragment = fragment;
        }

        @Override
        public void onShareResultEvent(TTShareResult result) {
            // The parent implementation runs first, then the result is sent. As with the other
            // callbacks, a null result or one without an error produces an empty JSON object.
            super.onShareResultEvent(result);
            JSONObject jsonObject = new JSONObject();
            if(result != null && result.error != null){
                BaseModule.add(jsonObject, "code", result.error.getCode());
                BaseModule.add(jsonObject, "message", result.error.getMessage());
                BaseModule.add(jsonObject, "extraErrorCode", result.error.getExtraErrorCode());
                BaseModule.add(jsonObject, "extraErrorMessage", result.error.getExtraErrorMessage());
                BaseModule.add(jsonObject, "additionalInfo", result.error.getAdditionalInfo());
                BaseModule.add(jsonObject, "channel", result.shareType);
            }
            GBridgeManager.sendEvent(tunnel, SDK_SHARE_CONTENT_RESULT, jsonObject);
            // Set only after the event has been sent, so a panel dismissal that happens later can
            // see that the result has already gone out and remove the fragment.
            receivedShareResult = true;
            // In panel mode the fragment is removed only if the panel is already closed; otherwise
            // onPanelDismiss removes it later. Without panel mode it is removed straight after the
            // result. The static mUsePanel decides this, not the useCustomPanel argument doShare
            // received.
            if (mUsePanel && panelDismiss) {
                if (fragment != null) {
                    fragment.removeFragment();
                }
            } else if (!mUsePanel) {
                if (fragment != null) {
                    fragment.removeFragment();
                }
            }
        }
    }
}
