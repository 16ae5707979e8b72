/*
 * Turns a ShareContent into a WeChat open SDK request for text, web page, mini program, music,
 * image, file or video shares. Each share method checks its required fields in a fixed order; the
 * first missing one sets mErrorCode and returns false. Otherwise the method builds a
 * WXMediaMessage, may load a thumbnail or prepare a file asynchronously, and usually passes the
 * result through WechatContentChecker, whose callback signs and sends it. A true return only means
 * that flow has started; later failures go to ShareErrorReporter instead. sendMessage hands the
 * request to a strategy picked by panel mode. wxApi is built once in the constructor and stays
 * null if setup fails.
 */
package com.bytedance.ug.sdk.share.channel.wechat.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.share_wechat.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.entity.ShareErrorReporter;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.channel.wechat.utils.ThumbCallback;
import com.bytedance.ug.sdk.share.channel.wechat.utils.WechatThumbLoader;
import com.bytedance.ug.sdk.share.channel.wechat.wxshare.WechatContentChecker;
import com.bytedance.ug.sdk.share.channel.wechat.wxshare.WxShareStrategyFactory;
import com.bytedance.ug.sdk.share.impl.callback.FileCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.helper.FileHelper;
import com.bytedance.ug.sdk.share.impl.helper.ImageHelper;
import com.bytedance.ug.sdk.share.impl.network.request.ContentCheckRequest;
import com.bytedance.ug.sdk.share.impl.share.BaseShareChannel;
import com.bytedance.ug.sdk.share.impl.utils.AccountServiceHolder;
import com.bytedance.ug.sdk.share.impl.utils.ShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareChannel extends BaseShareChannel {

    /**
     * Limits given to ShareUtils.truncate for web page, music and video messages. Text and mini
     * program messages are not truncated.
     */
    private static int TITLE_MAX_LENGTH = 500;
    private static int DESCRIPTION_MAX_LENGTH = 1000;
    /**
     * Stays null when no WeChat app id is configured or registration fails. isAvailable and
     * isFileShareSupported both test it first.
     */
    private IWXAPI wxApi;

    public WechatShareChannel(Context context) {
        super(context);
        String appId = ShareConfigManager.getInstance().getWechatAppId();
        if (!TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(mContext, appId, true);
            // If registration is refused, dropping the API object makes isAvailable report the
            // channel as unusable instead of failing later.
            if(!wxApi.registerApp(appId)){
                wxApi = null;
            }
        }

    }

    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }

    @Override
    public boolean isAvailable(ShareContent shareContent) {
        if (wxApi == null) {
            ShareErrorReporter.report(10016, shareContent);
            return false;
        }
        // The app id is valid but the client is absent, so the channel reports the error and shows
        // a toast with an icon before refusing.
        if (!wxApi.isWXAppInstalled()) {
            ShareErrorReporter.report(10011, shareContent);
            AccountServiceHolder.showToastWithIcon(mContext, shareContent, 104,
                    R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_weixin_not_install);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when the primary panel is WX and 1 otherwise, which are the WeChat SDK's chat and
     * timeline scene values. Mini program and file shares bypass this and always use 0.
     */
    private int getShareScene(ShareContent shareContent) {
        if (shareContent.getPrimaryPanel() == SharePanel.WX) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected boolean shareImageText(ShareContent shareContent) {
        // Combined image-and-text sharing is not supported here and always fails with 10030.
        mErrorCode = 10030;
        return false;
    }

    @Override
    protected boolean shareText(ShareContent shareContent) {
        // The getShareWebUrl value serves as both the text body and the description, so it must be
        // non-empty.
        if (TextUtils.isEmpty(shareContent.getShareWebUrl())) {
            mErrorCode = 10041;
            return false;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent.getShareWebUrl();
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = shareContent.getShareWebUrl();
        WechatContentChecker.checkText(shareContent, textObject, buildSendCallback(shareContent, msg));
        return true;
    }

    @Override
    protected boolean shareMiniProgram(final ShareContent shareContent) {
        ShareData shareData = shareContent.getExtras();
        // The mini program model travels in the extras' getImageUrl slot and must be a
        // WechatMiniProgramModel. Any other type there fails with 10080.
        if(shareData == null || shareData.getImageUrl() == null || !(shareData.getImageUrl() instanceof com.bytedance.ug.sdk.share.channel.wechat.model.WechatMiniProgramModel)){
            mErrorCode = 10080;
            return false;
        }
        com.bytedance.ug.sdk.share.channel.wechat.model.WechatMiniProgramModel model =
                (com.bytedance.ug.sdk.share.channel.wechat.model.WechatMiniProgramModel) shareData.getImageUrl();

        final String userName = model.getUserName();
        if(TextUtils.isEmpty(userName)){
            mErrorCode = 10084;
            return false;
        }

        // The getShareImagePath value later becomes the fallback webpage URL, and getShareWebUrl
        // becomes the title. Both are required.
        if (TextUtils.isEmpty(shareContent.getShareImagePath())) {
            mErrorCode = 10083;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getShareWebUrl())) {
            mErrorCode = 10081;
            return false;
        }

        // A thumbnail source is required: either a bitmap or a non-empty getShareTitle value.
        if (TextUtils.isEmpty(shareContent.getShareTitle())&& shareContent.getShareBitmap() == null) {
            mErrorCode = 10082;
            return false;
        }

        final WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareContent.getShareImagePath(); // 兼容低版本的网页链接
        int miniProgramType = model.getMiniProgramType();
        // Only 0, 1 and 2 are passed through; any other value becomes 0. For example, 5 or -1 both
        // send 0.
        if (miniProgramType >= 0 && miniProgramType <= 2) {
            miniProgramObject.miniprogramType = miniProgramType;// 正式版:0，测试版:1，体验版:2
        } else {
            miniProgramObject.miniprogramType = 0;
        }
        miniProgramObject.userName = userName;     // 小程序原始id
        final String path = model.getPath();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        if (!TextUtils.isEmpty(path)) {
            miniProgramObject.path = path;      //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        }
        final WXMediaMessage message = new WXMediaMessage(miniProgramObject);
        message.title = shareContent.getShareWebUrl(); // 小程序消息title

        if (!TextUtils.isEmpty(shareContent.getShareMessage())) {
            message.description = shareContent.getShareMessage();  // 小程序消息desc
        }

        if (shareContent.getShareBitmap() == null && TextUtils.isEmpty(shareContent.getShareTitle())) {
            return false;
        }
        // Unlike the other kinds, a missing thumbnail aborts this share and reports 10082, so a
        // mini program card is only sent with thumbData set. It is then always sent with scene 0,
        // whatever the panel.
        WechatThumbLoader.loadThumbWithOptions(shareContent, new ThumbCallback() {
            @Override
            public void onThumbLoaded(byte[] thumb) {
                if(thumb == null){
                    ShareErrorReporter.report(10082,
                            shareContent);
                    return;
                }
                message.thumbData = thumb;
                WechatContentChecker.checkMessage(shareContent, miniProgramObject, message,
                        createSendCallback(shareContent, 0, message));

            }
        }, true, true);
        return true;
    }

    @Override
    protected boolean shareWebPage(final ShareContent shareContent) {

        // Missing link values fail with 10022 or 10021. The getShareImagePath value becomes the
        // page URL and getShareWebUrl the title, cut to 500 characters.
        if (TextUtils.isEmpty(shareContent.getShareImagePath())) {
            mErrorCode = 10022;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.getShareWebUrl())) {
            mErrorCode = 10021;
            return false;
        }

        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareContent.getShareImagePath();
        final WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = ShareUtils.truncate(shareContent.getShareWebUrl(), TITLE_MAX_LENGTH);

        String description = ShareUtils.truncate(shareContent.getShareMessage(), DESCRIPTION_MAX_LENGTH);
        if (!TextUtils.isEmpty(description)) {
            message.description = description;
        }

        // With neither a bitmap nor a title, the message is checked without a thumbnail. Otherwise
        // the thumbnail is loaded first and whatever arrives, even null, is assigned before
        // checking.
        if (shareContent.getShareBitmap() == null && TextUtils.isEmpty(shareContent.getShareTitle())) {
            WechatContentChecker.checkMessage(shareContent, webpageObject, message, buildSendCallback(shareContent, message));
        } else {
            WechatThumbLoader.loadThumb(shareContent, new ThumbCallback() {
                @Override
                public void onThumbLoaded(byte[] thumb) {
                    message.thumbData = thumb;
                    WechatContentChecker.checkMessage(shareContent, webpageObject, message, buildSendCallback(shareContent, message));
                }
            });
        }
        return true;
    }

    @Override
    protected boolean shareMusic(final ShareContent shareContent) {

        // Three values are required, checked in this order: the two URLs that build the music
        // link, then the title source.
        if (TextUtils.isEmpty(shareContent.getShareImagePath())) {
            mErrorCode = 10102;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getShareImageUrl())) {
            mErrorCode = 10103;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getShareWebUrl())) {
            mErrorCode = 10101;
            return false;
        }

        // The thumbnail is loaded only when a bitmap or title exists. Either way, sendMusic builds
        // and checks the message.
        if (shareContent.getShareBitmap() != null || !TextUtils.isEmpty(shareContent.getShareTitle())) {
            WechatThumbLoader.loadThumb(shareContent, new ThumbCallback() {
                @Override
                public void onThumbLoaded(byte[] thumb) {
                    sendMusic(shareContent, thumb);
                }
            });
        } else {
            sendMusic(shareContent, null);
        }
        return true;
    }

    private void sendMusic(ShareContent shareContent, byte[] thumb) {
        WXMusicObject musicObject = new WXMusicObject();
        // Joins the two values with a literal marker. For example, "a" and "b" give
        // "a#wechat_music_url=b".
        musicObject.musicUrl = shareContent.getShareImagePath()
                + "#wechat_music_url="
                + shareContent.getShareImageUrl();
        final WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = musicObject;
        message.title = ShareUtils.truncate(shareContent.getShareWebUrl(), TITLE_MAX_LENGTH);

        if (!TextUtils.isEmpty(shareContent.getShareMessage())) {
            message.description = ShareUtils.truncate(shareContent.getShareMessage(), DESCRIPTION_MAX_LENGTH);
        }

        // A null thumbnail leaves thumbData unset rather than assigning null.
        if (thumb != null) {
            message.thumbData = thumb;
        }
        WechatContentChecker.checkMessage(shareContent, musicObject, message, buildSendCallback(shareContent, message));
    }

    @Override
    protected boolean shareImage(final ShareContent shareContent) {

        final String title = shareContent.getShareTitle();
        // Needs a bitmap or a title, and the title wins when both exist. The title is used
        // directly as an image path if local; otherwise it is downloaded first.
        if (shareContent.getShareBitmap() == null && TextUtils.isEmpty(title)) {
            mErrorCode = 10051;
            return false;
        }

        ImageHelper imageHelper = new ImageHelper();
        if (!TextUtils.isEmpty(title)) {
            if (imageHelper.isLocalPath(title)) {
                sendImage(shareContent, title);
            } else {
                imageHelper.downloadImage(shareContent, new com.bytedance.ug.sdk.share.impl.callback.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String imgPath) {
                        sendImage(shareContent, imgPath);
                    }

                    @Override
                    public void onFailed() {
                        // A failed download only reports 10055. shareImage has already returned
                        // true.
                        ShareErrorReporter.report(10055, shareContent);
                    }
                }, false);
            }
        } else {
            // The bitmap is written to a file first, and sendImage runs only if saving produced a
            // non-empty path.
            String imgPath = imageHelper.saveBitmap(shareContent.getShareBitmap());
            if (!TextUtils.isEmpty(imgPath)) {
                sendImage(shareContent, imgPath);
            }
        }

        return true;
    }

    private void sendImage(ShareContent shareContent, String imagePath) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        final WXMediaMessage message = new WXMediaMessage(imgObj);

        // When the client supports file sharing and ShareUtils says a FileProvider is needed, the
        // path is replaced by a provider URI granted to com.tencent.mm. Otherwise the raw path is
        // used.
        if (isFileShareSupported() && ShareUtils.isFileProviderNeeded()) {
            imgObj.imagePath = ShareUtils.getFileProviderUri(mContext, "com.tencent.mm", imagePath);
        } else {
            imgObj.imagePath = imagePath;
        }
        // Image messages go straight to sendMessage without passing through WechatContentChecker.
        sendMessage(message, getShareScene(shareContent), shareContent);
    }

    @Override
    protected boolean shareFile(final ShareContent shareContent) {
        // Needs both values; the getShareQrContent value later becomes the file message title.
        // FileHelper prepares the file asynchronously and reports 10073 on failure.
        if (TextUtils.isEmpty(shareContent.getShareText())) {
            mErrorCode = 10071;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.getShareQrContent())) {
            mErrorCode = 10072;
            return false;
        }
        FileHelper.getInstance().prepareFile(shareContent, new FileCallback() {
            @Override
            public void onSuccess(String path) {
                sendFile(shareContent, path);
            }

            @Override
            public void onFailed() {
                ShareErrorReporter.report(10073, shareContent);
            }
        });

        return true;
    }

    private void sendFile(ShareContent shareContent, String filePath) {
        WXFileObject fileObject;
        // Uses the same provider-URI rule as sendImage.
        if (isFileShareSupported() && ShareUtils.isFileProviderNeeded()) {
            fileObject = new WXFileObject(ShareUtils.getFileProviderUri(mContext, "com.tencent.mm", filePath));
        } else {
            fileObject = new WXFileObject(filePath);
        }
        final WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = shareContent.getShareQrContent();
        // Files always go to scene 0 and, like images, skip the content check.
        sendMessage(message, 0, shareContent);
    }

    @Override
    protected boolean shareVideo(ShareContent shareContent) {
        // On the WX panel, video handling is left to BaseShareChannel. Other panels send a video
        // link message built by sendVideo.
        if (shareContent.getPrimaryPanel() == SharePanel.WX) {
            return super.shareVideo(shareContent);
        } else {
            return sendVideo(shareContent);
        }


    }

    private boolean sendVideo(ShareContent shareContent) {
        // Fails with 10065 or 10064 when a link value is missing. getShareImagePath becomes
        // videoUrl and getShareWebUrl the truncated title; thumbnails are handled as in
        // shareWebPage.
        if (TextUtils.isEmpty(shareContent.getShareImagePath())) {
            mErrorCode = 10065;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getShareWebUrl())) {
            mErrorCode = 10064;
            return false;
        }
        final WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = shareContent.getShareImagePath();
        final WXMediaMessage message = new WXMediaMessage(videoObject);
        message.title = ShareUtils.truncate(shareContent.getShareWebUrl(), TITLE_MAX_LENGTH);

        String description = ShareUtils.truncate(shareContent.getShareMessage(), DESCRIPTION_MAX_LENGTH);
        if (!TextUtils.isEmpty(description)) {
            message.description = description;
        }
        if (shareContent.getShareBitmap() == null && TextUtils.isEmpty(shareContent.getShareTitle())) {
            WechatContentChecker.checkMessage(shareContent, videoObject, message, buildSendCallback(shareContent, message));
        } else {
            WechatThumbLoader.loadThumb(shareContent, new ThumbCallback() {
                @Override
                public void onThumbLoaded(byte[] thumb) {
                    message.thumbData = thumb;
                    WechatContentChecker.checkMessage(shareContent, videoObject, message, buildSendCallback(shareContent, message));
                }
            });
        }
        return true;
    }

    /**
     * Derives the scene from the panel. Mini program shares call createSendCallback directly to
     * force scene 0.
     */
    private ContentCheckRequest.Callback buildSendCallback(final ShareContent shareContent, final WXMediaMessage message) {
        return createSendCallback(shareContent, getShareScene(shareContent), message);
    }

    private ContentCheckRequest.Callback createSendCallback(final ShareContent shareContent, final int scene, final WXMediaMessage message) {
        return new ContentCheckRequest.Callback() {
            @Override
            public void onCheckResult(boolean isSafe, String sig) {
                // If the check passes, its signature is attached to the message before sending. If
                // it fails, the user sees a toast, 10300 is reported and nothing is sent.
                if (isSafe) {
                    message.msgSignature = sig;
                    sendMessage(message, scene, shareContent);
                } else {
                    AccountServiceHolder.showToast(mContext, shareContent,
                            213,
                            R.string.share_sdk_share_illegal_content_tips);
                    ShareErrorReporter.report(10300, shareContent);
                }
            }
        };
    }

    private void sendMessage(WXMediaMessage message, int scene, ShareContent shareContent) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two requests made in the same
        // millisecond share an id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;

        // onShareSent runs only when the chosen strategy reports that it dispatched the request.
        if (WxShareStrategyFactory.createStrategy(shareContent.getPanelMode()).send(mContext, wxApi, shareContent, req)) {
            onShareSent();
        }
    }

    public boolean isFileShareSupported() {
        // False when wxApi is null. Otherwise the client's reported API level is compared against
        // this fixed threshold.
        return wxApi != null && wxApi.getWXAppSupportAPI() >= 0x27000D00;
    }

    @Override
    protected String getShareActivityClassName() {
        // The WeChat client activity class name this channel supplies to BaseShareChannel.
        return "com.tencent.mm.ui.tools.ShareImgUI";
    }
}
