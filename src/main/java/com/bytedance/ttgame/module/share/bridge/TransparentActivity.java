/*
 * An invisible activity that runs one share request described by the "params" bundle extra of its
 * launching intent and reports the outcome through setResult. onCreate and onNewIntent both call
 * handleIntent, which validates the platform, checks storage permission below Android 13, then
 * runs tryShare on a background executor. tryShare, dispatchShare, one of the share builders and
 * launchShare turn the request into a TTShareModel and pass it to IShareService, either as a panel
 * for "all" or as a direct share. Result code 1 means failure, 2 success and 3 back pressed, each
 * with a "result" bundle holding "code" and "error_message". The two result fields are shared by
 * every callback, and some paths replace them while others add to them.
 */
package com.bytedance.ttgame.module.share.bridge;

import static com.bytedance.ttgame.module.share.ShareService.logService;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTWBExtra;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.bridge.WebShareBridgeModule.H5ShareInfo;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.ui.panel.c;

import org.json.JSONObject;

/**
 * Every outcome ends in finish(), so the activity lives only as long as one share request.
 */
public class TransparentActivity extends Activity {
    private static final String TAG = "{gsdk_share_web}";

    /**
     * Built once, when the class loads, from the SDK monitor log service under the module name
     * "gsdk_webview_service".
     */
    private static IModuleLogger logger = ModuleManager.INSTANCE
            .getService(ISdkMonitorLogService.class)
            .newModuleLogger("gsdk_webview_service");

    /**
     * Static and public, so it is shared across instances; handleShareResult dismisses it if it is
     * showing when the platform is "all".
     */
    public static c shareDialog;
    /**
     * Payload of the outgoing result; onNewIntent, dispatchShare's fallback, launchShare's
     * null-service paths and handleShareResult replace it, while other paths add keys to whatever
     * it already holds.
     */
    private Bundle resultBundle = new Bundle();
    /**
     * Carries resultBundle under the "result" extra and is handed to setResult; it is reset
     * together with resultBundle.
     */
    private Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is shrunk to one pixel at the top-left corner so the activity never covers
        // the caller's screen.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //setting window size
        window.setGravity(Gravity.START | Gravity.TOP);
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        //setting activity out of touch
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        window.setAttributes(params);

        // Runs the request carried by the launching intent; later intents delivered to the same
        // instance come in through onNewIntent.
        handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fresh containers stop result keys from the earlier request leaking into the answer for
        // this one.
        resultBundle = new Bundle();
        resultIntent = new Intent();
        handleIntent(intent, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Permission results are forwarded to the share service after super, so a share flow that
        // asked for permissions through this activity can resume; any exception is only logged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            ModuleManager.INSTANCE.getService(IShareService.class)
                    .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception ex) {
            logService.e(TAG, "onRequestPermissionsResult error %s" + ex.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Forwarding comes before super so the share service reads results from share targets
            // started from this activity; a failure is logged and does not stop the super call.
            ModuleManager.INSTANCE.getService(IShareService.class)
                    .handleShareResultOnActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            logService.e(TAG, "handleShareResultOnActivityResult error %s" + e.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleIntent(Intent intent, final Activity context) {
        // H5ShareInfo pulls every share field out of the "params" bundle; the activity itself is
        // stored as its context, and all later steps read from this one object.
        final H5ShareInfo info = new H5ShareInfo();
        info.context = context;
        info.extract(intent.getBundleExtra("params"));
        // A platform passes if it maps to an item type or is "all". For example, "weixin" maps to
        // WX and "all" maps to null but counts as all, while "foo" gives null and fails with code
        // -412001.
        if (getShareItemType(info.platform) == null && !isAllPlatform(info.platform)) {
            //go to callback
            resultBundle.putString("code", String.valueOf(-412001));
            resultBundle.putString("error_message", "not support platform");
            resultIntent.putExtra("result", resultBundle);
            setResult(1, resultIntent);
            finish();
            return;
        }

        // Storage permission is requested only below Android 13 (TIRAMISU); newer systems share
        // straight away in the else branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionMediator.checkPermission(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionMediator.DefaultPermissionRequest() {
                        // The single-permission callback decides the outcome: when it reports
                        // false, the share is abandoned with a toast and code -412001.
                        @Override
                        public void onPermissionRequest(boolean needPermission,
                                String permission) {

                            if (!needPermission) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.gsdk_webview_upload_permission_file,
                                        Toast.LENGTH_SHORT).show();
                                //go to callback
                                resultBundle.putString("code", String.valueOf(-412001));
                                resultBundle
                                        .putString("error_message", permission + " is " +
                                                needPermission);
                                resultIntent.putExtra("result", resultBundle);
                                setResult(1, resultIntent);
                                finish();
                                return;
                            }

                            // The share runs off the main thread on the core service's executor.
                            // Builders and the share service are called from that thread, and the
                            // activity is finished from there too.
                            ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                                    .getExecutor(3)
                                    .execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // tryShare only starts the share; for channels other
                                            // than bsdk/bsdkintl the lines below report success
                                            // right away, without waiting for the share callback.
                                            tryShare(info);
                                            //go to callback
                                            Bundle callbackResultBundle = new Bundle();

                                            final SdkConfig sdkConfig =
                                                    ModuleManager.INSTANCE
                                                            .getService(IMainInternalService.class)
                                                            .getSdkConfig();
                                            // For a null config or a bsdk/bsdkintl channel, the
                                            // runnable returns and the result comes later from
                                            // handleShareResult or from the panel's dismiss
                                            // callback.
                                            if (null == sdkConfig ||
                                                    ("bsdk".equals(sdkConfig.getChannelOp()) ||
                                                            "bsdkintl".equals(sdkConfig.getChannelOp()))) {
                                                return;
                                            }
                                            try {
                                                callbackResultBundle
                                                        .putString("code", String.valueOf(0));
                                                callbackResultBundle
                                                        .putString("error_message", "success");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            logService.d(TAG, "success");
                                            Intent intent = new Intent();
                                            intent.putExtra("result", callbackResultBundle);
                                            // Code 2 with "code" "0" tells the caller the request
                                            // was handed off. This intent is built locally, so
                                            // anything already in resultBundle is not sent.
                                            setResult(2, intent);
                                            TransparentActivity.this.finish();
                                        }
                                    });
                        }

                        // The array form forwards only the first permission's name to the
                        // single-permission handler; an empty array produces no callback, so the
                        // activity stays open.
                        @Override
                        public void onPermissionRequest(boolean needPermission,
                                String[] permissions, int[] grantResult) {
                            if (permissions.length > 0) {
                                this.onPermissionRequest(needPermission, permissions[0]);
                            }
                        }
                    });

        } else {
            // Android 13 and above: share without requesting storage permission
            ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                    .getExecutor(3)
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            tryShare(info);
                            //go to callback
                            Bundle callbackResultBundle = new Bundle();

                            final SdkConfig sdkConfig =
                                    ModuleManager.INSTANCE
                                            .getService(IMainInternalService.class).getSdkConfig();
                            // As in the permission branch, for a null config or a bsdk/bsdkintl
                            // channel the final result is left to handleShareResult.
                            if (null == sdkConfig ||
                                    ("bsdk".equals(sdkConfig.getChannelOp()) ||
                                            "bsdkintl"
                                                    .equals(sdkConfig.getChannelOp()))) {
                                return;
                            }
                            try {
                                callbackResultBundle.putString("code", String.valueOf(0));
                                callbackResultBundle.putString("error_message", "success");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            logService.d(TAG, "success");
                            Intent intent = new Intent();
                            intent.putExtra("result", callbackResultBundle);
                            setResult(2, intent);
                            TransparentActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Quietly drops a request that has no platform or no activity; in that case no result is set
     * here.
     */
    private void tryShare(H5ShareInfo info) {
        if (info == null || TextUtils.isEmpty(info.platform)) {
            return;
        }
        if (info.context == null) {
            return;
        }
        logService.d(TAG, "tryShare");
        dispatchShare(info);
    }

    private void dispatchShare(H5ShareInfo info) {

        if (info == null || info.context == null) {
            return;
        }

        // The SDK config picks the share strategy, and its toString and raw "share" section are
        // written to logcat for diagnosis.
        SdkConfig sdkConfig =
                ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        if (null != sdkConfig) {
            Log.d(TAG, sdkConfig.toString());
            Log.d(TAG, sdkConfig.rawConfig.optString("share", JSONObject.NULL.toString()));
        }

        final String strategy;
        // "sdk" is chosen only for a null config or a bsdk/bsdkintl channel and a shareStrategy
        // other than 1. For example, channel "bsdk" with shareStrategy 0 gives "sdk", the same
        // channel with 1 gives "sys", and any other channel gives "sys".
        if ((null == sdkConfig ||
                ("bsdk".equals(sdkConfig.getChannelOp()) ||
                        "bsdkintl".equals(sdkConfig.getChannelOp()))) &&
                info.shareStrategy != 1) {
            strategy = "sdk";
        } else {
            strategy = "sys";
        }



        // enableWbSg == 1 takes priority over shareType, so a Weibo super-group share ignores the
        // requested content type.
        if (info.enableWbSg == 1) {
            shareWeiboSg(info, strategy);
            return;
        }

        // shareType codes are 0 link, 1 text, 2 image, 3 video, 4 text with image, and 5 normal
        // content with text, image and title.
        if (info.shareType == 1) {
            shareText(info, strategy);
        } else if (info.shareType == 0) {
            shareWithLink(info, strategy);
        } else if (info.shareType == 2) {
            shareWithImage(info, strategy);
        } else if (info.shareType == 3) {
            shareWithVideo(info, strategy);
        } else if (info.shareType == 4) {
            shareTextImage(info, strategy);
        } else if (info.shareType == 5) {
            shareTextImageNormal(info, strategy);
        } else {
            // Any other shareType fails with -410004 in new result containers, so earlier keys are
            // dropped.
            resultIntent = new Intent();
            resultBundle = new Bundle();
            resultBundle.putString("code", String.valueOf(-410004));
            resultBundle.putString("error_message", "no such share type");
            resultIntent.putExtra("result", resultBundle);
            info.context.setResult(1, resultIntent);
            info.context.finish();
        }

    }

    /**
     * A TEXT_IMAGE share carries a title, a decoded inline image and an image URL; when the Base64
     * data cannot be decoded, the image is null and only the URL remains.
     */
    private void shareTextImage(final H5ShareInfo info, String strategy) {
        logService.d(TAG, "doShareTextImage");
        if (info == null) {
            return;
        }

        // A null item type here means the platform was "all", and launchShare then shows a panel
        // instead of a direct share.
        TTShareModel shareModel = new TTShareModel
                .Builder()
                .setShareType(getShareItemType(info.platform))
                .setShareContentType(TTShareContentType.TEXT_IMAGE)
                .setImage(decodeBase64Image(info.imageCode))
                .setTitle(info.title)
                .setImageUrl(info.image)
                .setShareStrategy(strategy)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * Like shareTextImage, but as NORMAL content, which also carries the description text.
     */
    private void shareTextImageNormal(final H5ShareInfo info, String strategy) {
        logService.d(TAG, "doShareWithTextImageNormal");
        if (info == null) {
            return;
        }

        TTShareModel shareModel = new TTShareModel
                .Builder()
                .setShareType(getShareItemType(info.platform))
                .setShareContentType(TTShareContentType.NORMAL)
                .setImage(decodeBase64Image(info.imageCode))
                .setTitle(info.title)
                .setText(info.desc)
                .setImageUrl(info.image)
                .setShareStrategy(strategy)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * The three Weibo super-group fields go into a TTWBExtra attached to a SUPER_GROUP model,
     * along with the title and the image.
     */
    private void shareWeiboSg(final H5ShareInfo info, String strategy) {
        logService.d(TAG, "doShareWeiboSg");
        if (info == null) {
            return;
        }
        TTWBExtra wbExtra = new TTWBExtra();
        wbExtra.setSgName(info.weiboSgName);
        wbExtra.setSecName(info.weiboSecName);
        wbExtra.setSgExtParam(info.weiboExparam);
        TTShareModel shareModel = new TTShareModel
                .Builder()
                .setShareType(getShareItemType(info.platform))
                .setShareContentType(TTShareContentType.SUPER_GROUP)
                .setWBExtra(wbExtra)
                .setImage(decodeBase64Image(info.imageCode))
                .setTitle(info.title)
                .setImageUrl(info.image)
                .setShareStrategy(strategy)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult shareResult) {
                        handleShareResult(info, shareResult);
                    }
                })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * A text-only share uses just the title and the description; no image or link is set.
     */
    private void shareText(final H5ShareInfo info, String strategy) {
        logService.d(TAG, "doShareText");
        if (info == null) {
            return;
        }

        TTShareModel shareModel = new TTShareModel.Builder()
                .setShareType(getShareItemType(info.platform))
                .setTitle(info.title)
                .setText(info.desc)
                .setShareStrategy(strategy)
                .setIsOnlyShareText(true)
                .setEventCallBack(
                        new TTShareEventCallback.EmptyShareEventCallBack() {
                            @Override
                            public void onShareResultEvent(TTShareResult shareResult) {
                                handleShareResult(info, shareResult);
                            }
                        })
                .build();

        launchShare(info, shareModel);
    }


    /**
     * A web link share, where the image field is used as the link thumbnail rather than as shared
     * content.
     */
    private void shareWithLink(final H5ShareInfo info, String strategy) {

        if (info == null) {
            return;
        }

        logService.d(TAG, "doShareWithLink");

        TTShareModel shareModel = new TTShareModel.Builder()
                .setTitle(info.title)
                .setText(info.desc)
                .setLinkUrl(info.url)
                .setThumbnailUrl(info.image)
                .setShareType(getShareItemType(info.platform))
                .setShareStrategy(strategy)
                .setIsOnlyShareH5(true)
                .setEventCallBack(
                        new TTShareEventCallback.EmptyShareEventCallBack() {
                            @Override
                            public void onShareResultEvent(TTShareResult shareResult) {
                                handleShareResult(info, shareResult);
                            }
                        })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * An image-only share; info.image is set both as the hidden image URL and as the image URL,
     * next to the inline decoded bitmap.
     */
    private void shareWithImage(final H5ShareInfo info, String strategy) {

        if (info == null) {
            return;
        }

        logService.d(TAG, "doShareWithImage");

        TTShareModel shareModel = new TTShareModel.Builder()
                .setShareType(getShareItemType(info.platform))
                .setHiddenImageUrl(info.image)
                .setImage(decodeBase64Image(info.imageCode))
                .setImageUrl(info.image)
                .setShareStrategy(strategy)
                .setIsOnlyShareImage(true)
                .setEventCallBack(
                        new TTShareEventCallback.EmptyShareEventCallBack() {
                            @Override
                            public void onShareResultEvent(TTShareResult shareResult) {
                                handleShareResult(info, shareResult);
                            }
                        })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * A video-only share that takes nothing but the video URL.
     */
    private void shareWithVideo(final H5ShareInfo info, String strategy) {

        if (info == null) {
            return;
        }

        logService.d(TAG, "doShareWithVideo");

        TTShareModel shareModel = new TTShareModel.Builder()
                .setShareType(getShareItemType(info.platform))
                .setVideoUrl(info.videoUrl)
                .setShareStrategy(strategy)
                .setIsOnlyShareVideo(true)
                .setEventCallBack(
                        new TTShareEventCallback.EmptyShareEventCallBack() {
                            @Override
                            public void onShareResultEvent(TTShareResult shareResult) {
                                handleShareResult(info, shareResult);
                            }
                        })
                .build();

        launchShare(info, shareModel);
    }

    /**
     * Chooses between the panel for "all" and a direct share on one platform, and reports failure
     * when the share service cannot be found.
     */
    private void launchShare(final H5ShareInfo info, TTShareModel shareModel) {
        Log.d(TAG, info.toString());

        if (info.context == null) {
            logService.e(TAG, "jsb context or activity is null");
            //go to callback
            resultBundle.putString("code", String.valueOf(-412002));
            resultBundle.putString("error_message", "jsb context or activity is null");
            resultIntent.putExtra("result", resultBundle);
            info.context.setResult(1, resultIntent);
            info.context.finish();
            return;
        }
        // With "all", the user picks the target on the panel; the model's null share type is
        // filled in by that choice.
        if (this.isAllPlatform(info.platform) && info.context != null) {
            final TTPanelContent content = new TTPanelContentBuilder(info.context)
                    .withShareContent(shareModel)
                    .withPanelActionCallback(
                            new OnTTPanelActionCallback() {
                                @Override
                                public void onPanelShow() {
                                    //dialog show Callback
                                }

                                @Override
                                public void onPanelClick(ITTPanelItem item) {
                                    // A panel click is only logged; the chosen share reports back
                                    // later through the model's event callback.
                                    logService.d(TAG,
                                            "onPanelClick:" + item.getItemType() + " " + item
                                                    .getTextStr() + " " + item.getTextId());
                                }

                                @Override
                                public void onPanelDismiss(boolean autoDismiss) {
                                    // Only a dismissal the user caused, not an automatic one,
                                    // counts as a cancel: code -410001 with result 1. An automatic
                                    // dismiss leaves the result to the share callback.
                                    if (!autoDismiss) {
                                        //go to callback
                                        resultBundle
                                                .putString("code", String.valueOf(-410001));
                                        resultBundle.putString("error_message", "share canel");
                                        resultIntent.putExtra("result", resultBundle);
                                        info.context.setResult(1, resultIntent);
                                        TransparentActivity.this.finish();
                                    }
                                    //dialog close Callback
                                    Log.d(TAG, "onPanelDismiss");
                                }
                            }
                    )
                    .build();

            // A missing share service fails with -419999 in fresh containers instead of leaving
            // the activity open with no result.
            IShareService shareService = ModuleManager.INSTANCE.getService(IShareService.class);

            if (shareService != null) {
                shareService.showPanel(info.context, content);
            } else {
                resultIntent = new Intent();
                resultBundle = new Bundle();
                resultBundle.putString("code", String.valueOf(-419999));
                resultBundle.putString("error_message", "shareService is null");
                resultIntent.putExtra("result", resultBundle);
                info.context.setResult(1, resultIntent);
                info.context.finish();
            }


        } else {
            //open other share
            if (info.context != null) {
                IShareService shareService = ModuleManager.INSTANCE.getService(IShareService.class);

                if (shareService != null) {
                    // A direct share on the mapped platform with no panel; the outcome arrives
                    // through handleShareResult.
                    shareService.share(info.context, shareModel);
                } else {
                    resultIntent = new Intent();
                    resultBundle = new Bundle();
                    resultBundle.putString("code", String.valueOf(-419999));
                    resultBundle.putString("error_message", "shareService is null");
                    resultIntent.putExtra("result", resultBundle);
                    info.context.setResult(1, resultIntent);
                    info.context.finish();
                }
            } else {
                resultIntent = new Intent();
                resultBundle = new Bundle();
                resultBundle.putString("code", String.valueOf(-412002));
                resultBundle.putString("error_message", "context is null");
                resultIntent.putExtra("result", resultBundle);
                info.context.setResult(1, resultIntent);
                info.context.finish();
            }
        }
    }

    /**
     * Only the exact, case-sensitive string "all" selects the panel; null gives false.
     */
    private boolean isAllPlatform(String platform) {
        return "all".equals(platform);
    }

    /**
     * Turns the share callback into the activity result, then dismisses shareDialog for "all"
     * shares and finishes.
     */
    private void handleShareResult(H5ShareInfo info, TTShareResult shareResult) {
        Log.d(TAG, "shareResultCallback");
        if (shareResult != null && shareResult.error != null) {
            logService.d(TAG,
                    "onShareResultEvent" + shareResult.error.getCode() + " " + shareResult.error
                            .getMessage());
        }

        // Starts a fresh intent and bundle so each callback's result stands alone, even if the
        // callback fires more than once.
        resultIntent = new Intent();
        resultBundle = new Bundle();
        if (info.context == null) {
            logService.d(TAG, "context is null");
            //go to callback
            resultBundle.putString("code", String.valueOf(-412002));
            resultBundle.putString("error_message", "context is null");
            resultIntent.putExtra("result", resultBundle);
            TransparentActivity.this.setResult(1, resultIntent);
            if (this.isAllPlatform(info.platform)) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
            finish();
            return;
        }
        logService.d(TAG, "onShareResultEvent");
        // A null result is reported as -412001 "fail result null", with the same
        // dismiss-and-finish steps as the other exits.
        if (shareResult == null) {
            logService.d(TAG, "fail result null");
            //go to callback
            resultBundle.putString("code", String.valueOf(-412001));
            resultBundle.putString("error_message", "fail result null");
            resultIntent.putExtra("result", resultBundle);
            TransparentActivity.this.setResult(1, resultIntent);
            if (this.isAllPlatform(info.platform)) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
            finish();
            return;
        }


        try {
            //go to callback
            resultBundle.putString("code", String.valueOf(shareResult.error.getCode()));
            resultBundle.putString("error_message", shareResult.error.getMessage());
            resultIntent.putExtra("result", resultBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isSuccess picks code 2 or 1, while the bundle contents stay the same in both cases.
        if (shareResult.error.isSuccess()) {
            logService.d(TAG, "success");
            TransparentActivity.this.setResult(2, resultIntent);
        } else {
            logService.d(TAG, "fail:" + shareResult.error.toString());
            TransparentActivity.this.setResult(1, resultIntent);
        }
        if (this.isAllPlatform(info.platform)) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
        finish();
    }

    /**
     * Maps the platform keys used by the web page to share item types. "qzone_sns" and "qzone"
     * both map to QZONE; "all", null and any unknown key give null.
     */
    private TTShareItemType getShareItemType(String platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case "all":
                return null;
            case "weixin":
                return TTShareItemType.WX;
            case "weixin_moments":
                return TTShareItemType.WX_TIMELINE;
            case "qq":
                return TTShareItemType.QQ;
            case "qzone_sns":
                return TTShareItemType.QZONE;
            case "weibo":
                return TTShareItemType.WEIBO;
            case "taptap":
                return TTShareItemType.TAPTAP;
            case "system":
                return TTShareItemType.SYSTEM;
            case "awe":
                return TTShareItemType.DOUYIN;
            case "aweim":
                return TTShareItemType.DOUYIN_IM;
            case "vk":
                return TTShareItemType.VK;
            case "weibo_sg":
                return TTShareItemType.WEIBO_SG;
            case "image_share":
                return TTShareItemType.IMAGE_SHARE;
            case "facebook":
                return TTShareItemType.FACEBOOK;
            case "twitter":
                return TTShareItemType.TWITTER;
            case "instagram":
                return TTShareItemType.INSTAGRAM;
            case "whatsapp":
                return TTShareItemType.WHATSAPP;
            case "messenger":
                return TTShareItemType.MESSENGER;
            case "line":
                return TTShareItemType.LINE;
            case "qzone":
                return TTShareItemType.QZONE;
            case "tiktok":
                return TTShareItemType.TIKTOK;
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is added to the current bundle, so keys an earlier path put there go out with
        // code 3 too.
        resultBundle.putBoolean("is_back_pressed", true);
        resultIntent.putExtra("result", resultBundle);
        this.setResult(3, resultIntent);
        super.onBackPressed();
    }

    /**
     * Expects a prefix, a comma, then Base64 data, and decodes only the part after the first
     * comma. A null input, a missing comma or bad Base64 is caught and gives null.
     */
    private Bitmap decodeBase64Image(String imageCode) {
        Bitmap result = null;
        try {
            byte[] decodedStringArray = android.util.Base64.decode(imageCode.split(",")[1], Base64.DEFAULT);
            // decodeByteArray gives null when the bytes are not a supported image, so callers can
            // get a null bitmap without any exception.
            result = BitmapFactory.decodeByteArray(decodedStringArray, 0, decodedStringArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
