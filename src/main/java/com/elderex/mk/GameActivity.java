/*
 * Connects a Unity game to Android services and to several SDK libraries. It reports role and
 * session events and exit requests to RocketCn. It shares text and images through
 * BiliDynamicShare, TapTapShareUtil, WBAPIFactory and XhsShareSdk, and it reads device state such
 * as memory, battery, IP address and signs of an emulator. Methods that need a Context get it
 * through GetActivity, which caches the Activity from Unity2Android.getActivity on first use. SDK
 * callbacks send their results back through Unity2Android.callUnity, naming the target "Canvas"
 * and a method. GetUriFromFile is shared by TapShare and XHSShare to turn a local path into a Uri
 * that another app can read.
 */
package com.elderex.mk;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bilibili.bplus.followingshare.BiliDynamicShare;
import com.bilibili.bplus.followingshare.api.entity.AppInfo;
import com.bilibili.bplus.followingshare.api.entity.MediaRequest;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.taptapshare.TapTapShareBuilder;
import com.taptapshare.TapTapShareUtil;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity {
    private Activity activity;
    private String gameobjectName = "XXXXX";
    private NotchTool notchTool;
    private ScreenShotListenManager screenManager;
    // 选择图片的请求码
    private int REQUEST_CODE_SELECT_PIC = 120;

    /**
     * Builds one NotchTool from the current Activity on first call and returns that same instance
     * afterwards; GetNotchHeight is its only caller here.
     */
    private NotchTool GetNotchToll() {
        if (null != notchTool) {
            return notchTool;
        }
        notchTool = new NotchTool(GetActivity());
        return notchTool;
    }

    /**
     * Caches the Activity on first call; if Unity2Android.getActivity returns null, the field
     * stays null and the next call asks again.
     */
    public Activity GetActivity() {
        if (null == activity) {
            activity = Unity2Android.getActivity();
        }
        return activity;
    }

    /**
     * Logs the message under the "unity" tag and shows it as a short toast; TapIsInstalled and
     * TapShare use it for their user messages.
     */
    public void showToast(String error) {
        Log.e("unity", String.format("ShowToast: %s", error));
        Toast.makeText(GetActivity(), error, Toast.LENGTH_SHORT).show();
    }


    /**
     * 上传基础参数信息
     * @param idStr
     * @param server
     * @param roleName
     * @param level
     */

    public void CreateNewRole(String idStr, String server, String roleName, String level) {
        // All four values are passed to the builder as the strings given, so the caller must
        // format the level itself.
        CpUploadInfo uploadInfo = new CpUploadInfo.Builder()
                .setRoleid(idStr)
                .setZoneid(server)
                .setRolename(roleName)
                .setRolelevel(level)
                .build();
        RocketCn.getInstance().createNewRole(GetActivity(), uploadInfo);
    }

    /**
     * 上传基础参数信息
     * @param idStr
     * @param server
     * @param roleName
     * @param level
     */
    public void RoleLevelUp(String idStr, String server, String roleName, String level)
    {
        // Builds the same fields as CreateNewRole but reports them through roleLevelUp, so the
        // level passed should be the new one.
        CpUploadInfo uploadInfo = new CpUploadInfo.Builder()
                .setRoleid(idStr)
                .setZoneid(server)
                .setRolename(roleName)
                .setRolelevel(level)
                .build();
        RocketCn.getInstance().roleLevelUp(GetActivity(), uploadInfo);
    }


    /**
     * 上传基础参数信息
     * @param idStr
     * @param server
     */

    public void EnterGame(String idStr, String server)
    {
        // Only role id and zone are set here; name and level are left off the builder.
        CpUploadInfo uploadInfo = new CpUploadInfo.Builder()
                .setRoleid(idStr)
                .setZoneid(server)
                .build();
        RocketCn.getInstance().enterGame(GetActivity(),uploadInfo);
    }


    /**
     * 上传基础参数信息
     * @param idStr
     * @param server
     */
    public void RoleExit(String idStr,String server)
    {
        // Carries the same two fields as EnterGame, reported through roleExit.
        CpUploadInfo uploadInfo = new CpUploadInfo.Builder()
                .setRoleid(idStr)
                .setZoneid(server)
                .build();
        RocketCn.getInstance().roleExit(GetActivity(),uploadInfo);
    }

    /**
     * 登出退出登录
     * @param sdkType
     * @throws JSONException
     */

    //渠道退出登录回调

    public void UserLogout(String sdkType) throws JSONException {
        // Only the "bilibili" channel gets a logout action, with code 10 and no activity entry;
        // equals is called on the literal, so any other sdkType, including null, does nothing.
        if ("bilibili".equals(sdkType)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 10);
            RocketCn.getInstance().channelGeneralAction(jsonObject);
        }
    }


    /**
     *  震动
     * @param time
     */

    public void vibrator(int time) {
        Activity activity = GetActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The int is widened to the long millisecond duration that vibrate takes.
        vibrator.vibrate(time);
    }


    /**
     * 是否支持bilibili分享
     * @return
     */
    public boolean BiliIsInstalled() {
        // Checks with the application context rather than the Activity.
        return BiliDynamicShare.hasSupportShareApp(GetActivity().getApplicationContext());
    }


    /**
     * bilibili 分享
     * @param text
     * @param picPaths
     * @param version
     * @param sdkToken
     * @param roleId
     */
    public void BiliShare(String text, String[] picPaths,String version,String sdkToken,String roleId) {
        MediaRequest.Builder builder = new MediaRequest.Builder();
        builder.setInputContent(text); //设置文字内容
        // Unlike TapShare and XHSShare, the image paths go straight to the library as local paths,
        // with no conversion to a Uri.
        builder.setLocalImages(picPaths); //设置本地图片
        Log.e("unity", String.format("ShareBiliBili"));
        // The outcome goes to a new ShareCallBack each call; version, sdkToken and roleId are
        // wrapped together in AppInfo.
        BiliDynamicShare.shareMedia(GetActivity(), builder.build(),  new ShareCallBack(),new AppInfo(version,sdkToken,roleId));
    }

    ///////////////////////// TapTap分享 ////////////////////////////////////


    /**
     * 是否能分享
     */
    public boolean TapIsInstalled() {
        // When the app is missing, it shows a toast and returns false; callers get only the
        // boolean.
        if (!TapTapShareUtil.checkTapTapInstall(GetActivity())) {
            //未安装应用
            showToast("请安装应用");
            return false;

        } else {
            return true;
        }
    }

    /**
     * 分享
     * @param title
     * @param content
     * @param hashtagIds
     * @param appId
     * @param groupLabelId
     * @param imagePath
     * @return
     */
    public int TapShare(String title, String content, String hashtagIds, String appId, String groupLabelId, String imagePath) {
        // Returns -2 before anything is built, which is the same code share() gives for a version
        // that is too low, so the caller sees one value for both paths.
        if (!TapTapShareUtil.checkTapTapSupportShare(GetActivity())) {
            //TapTap版本太低
            showToast("该版本不支持，请升级");
            return -2;
        }
        // A missing file gives a null Uri and an empty image list, so the share still goes ahead
        // with text only.
        Uri uri = GetUriFromFile(imagePath);

        ArrayList<Uri> imgs = new ArrayList<Uri>();
        if (uri != null) {
            imgs.add(uri);
        }
        TapTapShareBuilder builder = new TapTapShareBuilder()
                .addTitle(title)//分享标题文案
                .addContents(content)//分享内容文案
                .addHashtagIds(hashtagIds)
                .addAppId(appId)
                .addGroupLabelId(groupLabelId)  //设置玩法匹配标签
                .addFooterImageUrls(imgs);
        // The toasts below map the results this way: 0 is opening, -1 is not installed and -2 is
        // version too low. Any other value is returned without a toast.
        int result = builder.build().share(GetActivity());
        if (result == 0 ) {
            //正在打开taptap
            showToast("正在打开TapTap");
        }else if ( result == -1) {
            //未安装TapTap
            showToast("请安装应用");
        }
        else if ( result == -2) {
            //TapTap版本太低
            showToast("该版本不支持，请升级");
        }
        return result;
    }

    /**
     * 本地文件转Uri
     * @param strPath
     * @return
     */
    public Uri GetUriFromFile(String strPath) {

        Activity activity = GetActivity();
        File file = new File(strPath);
        // Callers must handle null.
        if (!file.exists()) {
            // Returns null when no file exists at the path; TapShare and XHSShare then share no
            // image.
            return null;
        }
        Uri fileUri = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, "com.elderex.mk.mfp.fileProvider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }


    ///////////////////////// 微博分享 ////////////////////////////////////


    /**
     * 初始化
     * @param appkey
     * @param redirectUrl
     * @param scope
     */
    public void InitWBSDK(String appkey, String redirectUrl, String scope) {
        AuthInfo authInfo = new AuthInfo(GetActivity(), appkey, redirectUrl, scope);
        Log.e("Unity", String.format("InitWBSDK: %s  %s", appkey, redirectUrl));
        // Each Weibo method calls createWBAPI again, so no API object is kept between calls. The
        // two outcomes reach Unity as "InitWBSDKSuccess", with an empty argument, or as
        // "InitWBSDKFail" with the exception message.
        WBAPIFactory.createWBAPI(GetActivity()).registerApp(GetActivity(), authInfo,
                new SdkListener() {
                    @Override
                    public void onInitSuccess() {
                        Unity2Android.callUnity("Canvas","InitWBSDKSuccess","");
                    }

                    @Override
                    public void onInitFailure(Exception e) {
                        Log.e("Unity", e.getMessage());
                        Unity2Android.callUnity("Canvas","InitWBSDKFail",e.getMessage());
                    }
                });
    }


    /**
     * 是否能打开
     * @return
     */
    public boolean IsWeiBoInstalled() {
        // Returns the check result directly and shows no toast, unlike TapIsInstalled.
        return WBAPIFactory.createWBAPI(GetActivity()).isWBAppInstalled();
    }



    public void StartWBAuth() {
        Log.e("Unity", String.format("StartWBAuth"));
        // Each outcome maps to its own Unity method. Success passes null, so the access token
        // itself never reaches Unity. Errors pass a text built from the error code, detail and
        // message.
        WBAPIFactory.createWBAPI(GetActivity()).authorize(GetActivity(), new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                Unity2Android.callUnity("Canvas","WeiboAuthSuccess",null);
            }

            @Override
            public void onError(UiError uiError) {
                Log.e("Unity", String.format("onError: \n%s  \n%s \n%s", uiError.errorCode, uiError.errorDetail, uiError.errorMessage));
                Unity2Android.callUnity("Canvas","WeiboAuthFail",String.format("onError: \n%s  \n%s \n%s", uiError.errorCode, uiError.errorDetail, uiError.errorMessage));
            }

            @Override
            public void onCancel() {
                Unity2Android.callUnity("Canvas","WeiboAuthCancel",null);
            }
        });
    }


    public void WBShareImage(String title, String ImagePath) {
        Log.e("Unity", String.format("InitWBSDK: %s  %s", title, ImagePath));
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = title;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        File file = new File(ImagePath);
        // A missing file shows a toast and returns, so the text is not shared on its own either,
        // unlike TapShare.
        if (!file.exists()) {
            Toast.makeText(GetActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Bitmap bitmap;
            // Try-with-resources closes the stream right after decoding, before the bitmap is
            // handed to the message.
            try (FileInputStream imageStream = new FileInputStream(ImagePath)) {
                bitmap = BitmapFactory.decodeStream(imageStream);
            }
            imageObject.setImageData(bitmap);
            weiboMessage.imageObject = imageObject;
            WBAPIFactory.createWBAPI(GetActivity()).shareMessage(GetActivity(), weiboMessage, true);
        } catch (Exception e) {
            Log.e("Unity", "未知错误，分享已取消");
        }
    }


    ///////////////////////// 小红书分享 ////////////////////////////////////

    /**
     * 初始化
     * @param appKey
     * @param CacheDir
     */
    public void InitXHSSDK(String appKey,String CacheDir) {
        XhsShareGlobalConfig config = new XhsShareGlobalConfig();
        // Logging is off, with ShareLog as the logger. The FileProvider authority matches
        // GetUriFromFile, so Uris from that method can be used in notes. The cache directory comes
        // from the caller and is cleared after each share.
        config.setEnableLog(false);
        config.setShareLogger(new ShareLog());
        config.setFileProviderAuthority("com.elderex.mk.mfp.fileProvider"); //构建file provider
        config.setCacheDirPath(CacheDir);
        config.setClearCacheWhenShareComplete(true); //每次分享完毕后清除缓存
        // Registration results reach Unity as "InitXHSSDKSuccess" with an empty argument, or as
        // "InitXHSSDKFail" with the exception message.
        XhsShareSdk.registerApp(GetActivity(), appKey, config,
                new XhsShareRegisterCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("Unity", "XHSSdk onSuccess: 注册成功！");
                        Unity2Android.callUnity("Canvas","InitXHSSDKSuccess","");
                    }

                    @Override
                    public void onError(int i, String s, Exception e) {
                        Log.e("Unity", String.format("onError: 注册失败！errorCode:%s errorMessage: %s exception:%s"
                                ,i,s,e.getMessage()));
                        Unity2Android.callUnity("Canvas","InitXHSSDKFail",e.getMessage());
                    }
                });
    }


    /**
     *  笔记分享
     * @param ImagePath
     * @param title
     * @param content
     */
    public void XHSShare(String ImagePath,String title,String content)
    {

        XhsNote note = new XhsNote();
        note.setTitle(title);
        note.setContent(content);

        Log.i("Unity", String.format("XHSSdk XHSShare: path:%s title:%s content:%s",ImagePath,title,content));
        //添加图片
        ArrayList<XhsImageResourceBean> imageList = new ArrayList<>();
        // A missing file leaves the image list empty, and the note is still shared with only its
        // title and content.
        Uri imageUri = GetUriFromFile(ImagePath);
        if (imageUri != null) {
            imageList.add(new XhsImageResourceBean(imageUri));
        }
        XhsImageInfo imageInfo = new XhsImageInfo(imageList);
        note.setImageInfo(imageInfo);
        // The session id returned by shareNote is only logged, not returned to the caller.
        String sessionId = XhsShareSdk.shareNote(GetActivity().getApplicationContext(), note);
        Log.i("Unity", String.format("XHSSdk XHSShare: sessionId:%s",sessionId));

    }

    /**
     * 打开笔记
     * @param iCode
     */
    public void XHSOpen(String iCode)
    {
        // iCode is passed as the URL string to open.
        XhsShareSdk.openUrlInXhs(GetActivity().getApplicationContext(), iCode);
    }


    /**
     * 是否能打开
     * @return
     */
    public boolean XHSIsInstalled()
    {
        Log.i("Unity", "XHSSdk XHSIsInstalled");
        return XhsShareSdkTools.isXhsInstalled(GetActivity().getApplicationContext());
    }


    /**
     * 是否能分享
     * @return
     */
    public int XHSSharedLimit()
    {
        // Returns the library's checkResultCode as is; its meaning is defined by XhsShareSdkTools.
        return XhsShareSdkTools.isSupportShareNote(GetActivity().getApplicationContext()).checkResultCode;
    }

    public String GetDouLinkUrl()
    {
        // Reads the static douLinkUrl held by SDKActivity, as it stands at call time.
        return SDKActivity.douLinkUrl;
    }

    /**
     * 退出游戏
     */
    public void  ExitGame() {

        // Unity must handle both outcomes: "OnExit" when the exit goes ahead, and "NoExitDialog"
        // when the SDK shows no exit dialog.
        RocketCn.getInstance().exit(GetActivity(), new IExitCallback() {
            @Override
            public void onExit() {
                //退出游戏
                Unity2Android.callUnity("Canvas","OnExit","");
            }

            @Override
            public void noExitDialog() {
                //未回调退出弹窗
                Unity2Android.callUnity("Canvas","NoExitDialog","");

            }
        });
    }


    /**
     * 渠道通用操作
     */
    public void ChannelGeneralAction(int iCode) throws JSONException {
        Log.i("Unity", String.format("MKLog %s ", iCode));
        // Unlike UserLogout, the JSON carries the Activity object itself under "activity" as well
        // as the code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activity", GetActivity());
        jsonObject.put("code",iCode);
        RocketCn.getInstance().channelGeneralAction(jsonObject);
    }

    /**
     * 重新启动
     */
    public void RestartGame() {

    }

    /**
     * 获取刘海高度
     */
    public int GetNotchHeight() {
        return GetNotchToll().getNotchHeight();
    }

    /**
     * 权限管理
     */
    public void OpenAppPermissionSetting() {
        Log.e("unity", String.format("OpenAppPermissionSetting"));

        try {
            Context mContext = GetActivity();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package name is written out as a fixed string that matches this class's package,
            // rather than being read from the context.
            Uri uri = Uri.fromParts("package", "com.elderex.mk", null);
            intent.setData(uri);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e("unity", String.format("OpenAppPermissionSetting: %s", e.getMessage()));
        }
    }

    /**
     * 运营商信息
     */
    public String getProvidersName() {
        String operatorName = "";
        TelephonyManager telephonyManager = (TelephonyManager) GetActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperatorName gives an empty string when no SIM operator name is available.
        operatorName = telephonyManager.getSimOperatorName();
        return operatorName;
    }

    /**
     * 获得总内存
     *
     * @return long KB
     */
    public long getTotalMemory() {
        String str1 = "/proc/meminfo";
        String str2;
        String[] arrayOfString;
        long initial_memory = -1;
        try (FileReader localFileReader = new FileReader(str1);
             BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader)) {
            // The first line of /proc/meminfo has the form "MemTotal: 3809036 kB". Splitting on
            // whitespace gives ["MemTotal:", "3809036", "kB"], and index 1 is the total in KB.
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = str2.split("\\s+");

            initial_memory = Long.valueOf(arrayOfString[1]);// 获得系统总内存，单位KB

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays -1 when the file cannot be opened or read.
        return initial_memory;
    }

    /**
     * 获得当前设备的可用内存空间
     *
     * @return long KB
     */
    public long getAvailMemory() {
        ActivityManager am = (ActivityManager) GetActivity().getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes, so dividing by 1024 gives KB to match getTotalMemory; for example,
        // 2147483648 bytes gives 2097152 KB.
        return mi.availMem / 1024;
    }

    /// <summary>
    /// 复制到粘贴板
    /// </summary>
    /// <param name="text"></param>
    public void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) GetActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description. The call replaces whatever the primary clip
        // held.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    /*
     * 选择图片
     */
    public void OpenPics() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The picked image comes back to the Activity's onActivityResult with request code 120;
        // this class does not handle that result.
        GetActivity().startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
    }

    //获取Android 路径
    public String getAndroidDcimPath() {
        // Returns the public DCIM directory path as a string.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String test = file.toString();

        // 最后通知图库更新

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // This broadcast carries no data Uri. The refresh is asked for by the scanFile call below,
        // which scans the directory path without a MIME type or callback and runs asynchronously,
        // so the path is returned before the scan finishes.
        GetActivity().sendBroadcast(intent);

        //刷新相册
        MediaScannerConnection.scanFile(GetActivity(), new String[]{test},
                null, null);

        return test;
    }
    //通知系统刷新媒体库
    public void saveImgToGallery(String filePath,String fileName) {
        Log.i("Unity", "    \u037c\u01ac     \u00fd   ");
        // fileName is only logged and not used otherwise.
        Log.i("Unity", filePath);
        Log.i("Unity", fileName);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The file is not copied anywhere; the broadcast asks the media scanner to index it where
        // it already lies.
        intent.setData(Uri.fromFile(new File(filePath)));
        GetActivity().sendBroadcast(intent);
    }
    /**
     * 持续分配内存直至内存溢出
     */
    public void dispatchCrashCode() {
        // Each loop adds an 8192-int array (32 KB) to a list that stays reachable, so the heap
        // grows until OutOfMemoryError ends the loop, which has no other exit.
        List<int[]> memoryFilers = new ArrayList<int[]>();
        Runtime runtime = Runtime.getRuntime();
        int count = 1;

        while (true) {
            memoryFilers.add(new int[8192]);
            // Prints every 1000 arrays, about 31 MB. The last figure is the headroom, max - total
            // + free; for example, 512 - 300 + 20 gives 232 MB.
            if (count % 1000 == 0) {
                System.out.print("    \u06b4 =" + runtime.maxMemory() / 1024 / 1024 + "M,");
                System.out.print(" \u0477    \u06b4 =" + runtime.totalMemory() / 1024 / 1024 + "M,");
                System.out.print("\u02a3  \u057c  \u06b4 =" + runtime.freeMemory() / 1024 / 1024 + "M");
                System.out.println("       \u06b4 =" + ((runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 1024 / 1024) + "M");
            }
            count++;
        }
    }

    /**
     * 电量百分比，0到1之间
     *
     * @return
     */
    public float GetBatteryPct() {
        Log.i("Unity", "  \u0221     \u03e2");
        Intent batteryInfoIntent = GetBatteryStatusIntent();
        int level = batteryInfoIntent.getIntExtra("level", -1);
        int scale = batteryInfoIntent.getIntExtra("scale", -1);
        Log.i("Unity", Integer.toString(level));
        Log.i("Unity", Integer.toString(scale));
        Log.i("Unity", "  \u0221   \u02f5    \u03e2");
        // The cast to float avoids integer division; for example, level 45 and scale 100 give
        // 0.45.
        return level / (float) scale;
    }


    /**
     * 电池温度
     *
     * @return
     */
    public float GetBatteryTemp() {
        Log.i("Unity", "  \u0221    \u00b6 ");
        Intent batteryInfoIntent = GetBatteryStatusIntent();
        // The extra is in tenths of a degree Celsius; for example, 325 becomes 32.5.
        float temperature = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1); //单位为0.1摄氏度
        // Values of 0 or below, including the -1 default for a missing extra, are returned
        // unscaled.
        if (temperature > 0) {
            temperature /= 10.0f;
        }
        Log.i("Unity", "    \u00b6 :" + temperature);
        return temperature;
    }


    /**
     * 是否正在充电或已充满
     *
     * @return
     */
    public boolean IsBatteryCharging() {
        Intent batteryInfoIntent = GetBatteryStatusIntent();
        int results = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A charging or full battery counts as true; discharging, not charging and unknown states
        // give false.
        return (results == BatteryManager.BATTERY_STATUS_CHARGING || results == BatteryManager.BATTERY_STATUS_FULL);
    }

    private Intent GetBatteryStatusIntent() {
        // 获取粘性广播中的电池状态
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // registerReceiver with a null receiver registers nothing and just returns the current
        // sticky ACTION_BATTERY_CHANGED intent, so nothing needs unregistering. Each battery
        // getter fetches a fresh copy.
        Intent batteryStatusIntent = GetActivity().registerReceiver(null, batteryFilter);
        return batteryStatusIntent;

    }

    public void SetFullScreenForAndroidP() {
        // Android P (API 28) 及以上
        if (Build.VERSION.SDK_INT > 27) {
            WindowManager.LayoutParams lp = GetActivity().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            // Changing the returned params has no effect until they are set back on the window.
            GetActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * 将获取的int转为真正的ip地址
     *
     * @param ipInt
     * @return
     */
    public String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取WIFI下IP地址
     *
     * @param mContext
     * @return
     */
    public String getWIFILocalIpAddress(Context mContext) {
        try {
            //获取wifi服务
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = int2ip(ipAddress);
            return ip;
        } catch (Exception e) {
            // On any exception, the result is not an address but a fixed text followed by the
            // exception message.
            return "   \u0221IP      !!!! \ubc63\u05a4  WIFI,         \u00b4     !\n" + e.getMessage();
        }
    }


    /**
     * 获取移动网络下IP地址
     *
     * @return
     */
    public String getGPRSLocalIpAddress() {
        try {
            // Interfaces are not filtered by type, so the first non-loopback IPv4 address in
            // enumeration order is returned, whichever interface it belongs to.
            for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements(); ) {
                NetworkInterface intf = mEnumeration.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIPAddr.nextElement();
                    // 如果不是回环地址
                    if (!inetAddress.isLoopbackAddress()) {
                        // 直接返回本地IP地址
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.i("Unity", ex.toString());
        }

        // Falls back to the loopback address when no such address exists or enumeration throws
        // SocketException.
        return "127.0.0.1";
    }

    private boolean hasLightSensorManager() {
        try {
            SensorManager sensorManager = (SensorManager) GetActivity().getSystemService(Context.SENSOR_SERVICE);
            // True only when the device reports a default light sensor; any exception counts as no
            // sensor.
            if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null)
                return false;
            else
                return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String readCpuInfo() {
        String result = "";
        try {
            // Runs cat on /proc/cpuinfo and joins the lines with no separator, in lower case. Any
            // failure leaves the empty string.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }

    private boolean checkIfIsPhoneCpu() {
        String cpuInfo = readCpuInfo();
        // Only a mention of "intel" or "amd" counts as not a phone CPU, so an empty read-out from
        // a failed read counts as a phone CPU.
        if (cpuInfo.contains("intel") || cpuInfo.contains("amd")) {
            return false;
        }

        return true;
    }

    public boolean IsEmulator() {
        //增加模拟器判断

        boolean isEmulator = false;
        Intent intent = new Intent();
        // The number only builds a dial intent to test whether any app can handle ACTION_DIAL; the
        // intent is never started.
        intent.setData(Uri.parse("tel:" + 123456));
        intent.setAction(Intent.ACTION_DIAL);
        ComponentName componentName = intent.resolveActivity(GetActivity().getPackageManager());

        boolean canResolveIntent = (componentName != null);
        // Any single check being true marks an emulator. The checks cover build fingerprint,
        // model, serial, manufacturer, brand and device, product, network operator name, a missing
        // dialer, a missing light sensor and a non-phone CPU.
        isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.toLowerCase().contains("vbox") || Build.FINGERPRINT.toLowerCase().contains("test-keys") || //是否是测试版的系统
                Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("MuMu")
                || Build.MODEL.contains("virtual")  //手机型号
                || Build.SERIAL.equalsIgnoreCase("android")  //硬件序列号
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) GetActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                ||!canResolveIntent
                ||!hasLightSensorManager()
                || !checkIfIsPhoneCpu();
        // A HUAWEI device that has both a dialer and a light sensor is never reported as an
        // emulator, whatever the other checks found.
        if(isEmulator&&canResolveIntent&&Build.BRAND.equalsIgnoreCase("HUAWEI")&&hasLightSensorManager())
            isEmulator=false;
        Log.i("IsEmulator", "IsEmulator: " + isEmulator);
        Log.i("IsEmulator", "Build.FINGERPRINT: " + Build.FINGERPRINT);
        Log.i("IsEmulator", "Build.MODEL: " + Build.MODEL);
        Log.i("IsEmulator", "Build.SERIAL: " + Build.SERIAL);
        Log.i("IsEmulator", "Build.MANUFACTURER: " + Build.MANUFACTURER);
        Log.i("IsEmulator", "Build.BRAND: " + Build.BRAND);
        Log.i("IsEmulator", "Build.DEVICE: " + Build.DEVICE);
        Log.i("IsEmulator", "Build.PRODUCT: " + Build.PRODUCT);
        Log.i("IsEmulator", "getNetworkOperatorName: " + ((TelephonyManager) GetActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase());

        Log.i("IsEmulator", "canResolveIntent: " + String.valueOf(canResolveIntent));
        // These log lines call hasLightSensorManager and checkIfIsPhoneCpu again, so cpuinfo is
        // read a second time.
        Log.i("IsEmulator", "hasLightSensorManager: " + String.valueOf(hasLightSensorManager()));
        Log.i("IsEmulator", "checkIfIsPhoneCpu: " + String.valueOf( checkIfIsPhoneCpu()));
        return isEmulator;
    }

    public void RequestPermission()
    {
        // The answer arrives in the Activity's onRequestPermissionsResult with request code 1;
        // this class does not handle it.
        GetActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
    }

    public boolean GetIsStoreAllow(){
        // checkSelfPermission is called once for this log line and again for the return value.
        Log.i("unity", "checkSelfPermission WRITE_EXTERNAL_STORAGE  " + GetActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        return GetActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==	PackageManager.PERMISSION_GRANTED;
    }
}
