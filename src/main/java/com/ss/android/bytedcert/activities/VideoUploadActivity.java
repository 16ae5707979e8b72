/*
 * Runs a video verification step. It first checks the device, then swaps a recording fragment and
 * a playback fragment in one container and reports the final result. Other code drives it through
 * VideoUploadView: changeFragment moves between screens, the two update methods count attempts,
 * and activityFinish ends the flow. activityFinish hands the ApiResponse to BytedCertManager, logs
 * a result event built from the start time and both counters, then finishes after a short delay.
 * Each proxied method first offers its call to PatchProxy and runs its own body only when that
 * returns null. On destroy, the recorded file path held by the event manager is deleted on a
 * background thread.
 */
package com.ss.android.bytedcert.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.dialog.LoadingDialogManager;
import com.ss.android.bytedcert.fragment.VideoPlayFragment;
import com.ss.android.bytedcert.fragment.VideoRecordFragment;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.StatusBarUtils;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoUploadActivity extends BytedCertSdkActivity implements WeakHandler.IHandler, VideoUploadView {
    /**
     * Supplies the launch contract: a plain explicit intent for this activity that ignores the
     * boolean, and a map of the camera and microphone items keyed by their permissionName, so an
     * item with a repeated name would replace the earlier one.
     */
    public static PermissionProvider getLaunchApi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fd0e0969a6552bc9c5c31258e90673cf");
        if (proxy != null) {
            return (PermissionProvider) proxy.result;
        }
        return new PermissionProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Intent createPermissionIntent(Context context, boolean z) {
                // The boolean goes into the object array as a byte, 1 for true and 0 for false.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0d7f71cc60af36445a94d7cc4031e77b");
                if (proxy != null) {
                    return (Intent) proxy.result;
                }
                return new Intent(context, VideoUploadActivity.class);
            }

            @Override
            public HashMap<String, PermissionItem> getRequiredPermissions(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "3596e1b0d70c0fed997acb0e873f5ea2");
                if (proxy != null) {
                    return (HashMap) proxy.result;
                }
                HashMap<String, PermissionItem> hashMap = new HashMap<>();
                PermissionItem createCamera = PermissionItem.createCamera(context);
                PermissionItem createMicrophone = PermissionItem.createMicrophone(context);
                hashMap.put(createCamera.permissionName, createCamera);
                hashMap.put(createMicrophone.permissionName, createMicrophone);
                return hashMap;
            }
        };
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "VideoUploadActivity";

    private FaceLiveSettings themeConfig;
    private LoadingDialogManager mLoadingDialog;
    private CommonDialog mDialog;
    private BytedCertManager bytedCertManager;
    private WeakHandler mHandler;
    private long mStartTime;
    /**
     * Both retry counters start at -1, so the first update brings a counter to 0, and three calls
     * to updateVideoRetryTimes leave it at 2.
     */
    private int mVideoRetryTime = -1;
    private int mUploadRetryTimes = -1;

    /**
     * The one tag given to whichever fragment occupies R.id.fragment_video, so lookups by this tag
     * find the record or play screen currently added.
     */
    private final String VIDEO_FRAGMENT_TAG = "video_fragment_tag";

    /**
     * The settings and handler are taken at construction, before onCreate, so onCreate can read
     * the theme colors at once; the handler is bound to the main looper.
     */
    public VideoUploadActivity() {
        themeConfig = BytedCertManager.getInstance().getSettings();
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "da43a75f48cb7fdfc5ead7aacd4df260") == null) {
            super.onCreate(bundle);
            StatusBarUtils.setStatusBarColor(this, this.themeConfig.faceLiveScreenBgColor());
            StatusBarUtils.setNavigationBarColor(this, this.themeConfig.faceLiveNavBarColor());
            setContentView(R.layout.byted_activity_video_record);
            if (bundle != null) {
                // Restored from saved state: relaunch the app in a fresh task and end this process.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c062d6864592b288e89bff2319e8e7b0") == null) {
                            Intent launchIntentForPackage = VideoUploadActivity.this.getApplicationContext().getPackageManager().getLaunchIntentForPackage(VideoUploadActivity.this.getApplicationContext().getPackageName());
                            launchIntentForPackage.addFlags(268468224);
                            VideoUploadActivity.this.getApplicationContext().startActivity(launchIntentForPackage);
                            Process.killProcess(Process.myPid());
                            // This instance returns early, so initData and initView never run for
                            // it and bytedCertManager stays null.
                            System.exit(0);
                        }
                    }
                }, 1000);
                return;
            }
            // initData must run before the checks below, because both failure paths call
            // notifyFaceLiveFinish on bytedCertManager, which is null until then.
            initData();
            // isInMultiWindowMode exists from API 24, so older devices skip this check.
            if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode()) {
                this.bytedCertManager.notifyFaceLiveFinish(getErrorResponse(CertConstants2.CertErrorCode.ERROR_MULTI_WINDOW));
                finish();
                return;
            }
            if (!checkCameraHardware()) {
                this.bytedCertManager.notifyFaceLiveFinish(getErrorResponse(CertConstants2.CertErrorCode.ERROR_NO_CAMERA));
                finish();
                return;
            }
            // The start time is set only after the checks pass, and total_duration in the result
            // event is measured from here.
            this.mStartTime = System.currentTimeMillis();
            initView();
        }
    }

    @Override
    protected void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8f60bd893d8d46b2669ebc9afb177397") == null) {
            super.onStart();
        }
    }

    @Override
    protected void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1499ba509f78f19679ee9d12aae33f76") == null) {
            super.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6e728e19bb16d956e87632fca4f76fd6") == null) {
            super.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bccb7bc18fb77abf897006048abdb7e6") == null) {
            super.onDestroy();
            // The video file is removed whenever the activity is destroyed, whatever result was
            // reported.
            deleteVideo();
        }
    }

    private void deleteVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d4ba28583148e2f770d557c66372051f") == null) {
            new BackgroundTask(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "06cbaca0027b9730ba4db159daf2f0fe") == null) {
                        // The path is read when the task runs on the background thread, not when
                        // deleteVideo is called.
                        if (!TextUtils.isEmpty(BytedCertManager.getEventManager().videoPath)) {
                            FileUtils.deleteFile(BytedCertManager.getEventManager().videoPath);
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0aca660d02d32096eca4d865c0145c8") == null) {
            super.finish();
            Logger.e(TAG, "onFinish");
        }
    }

    @Override
    protected void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "91783a141f831bd16004e6e4f13a7339") == null) {
            super.onStop();
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "126ac5aefe00189b97f595ba6daa1030") == null) {
            // The first record screen gets start_type 0, while returning from playback through
            // onBackPressed passes 1.
            changeFragment("fragment_record", 0);
        }
    }

    private boolean checkCameraHardware() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f82b5ae5d56fea41c224fcd78f72185d");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This feature string is the platform's rear-facing camera feature, so a device with only
        // a front camera fails this check.
        return getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    private void onReturnEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3662444a10c2d1f4ce18089f3c9f3d44") == null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("back_position", "detection");
            EventTracker.trackEvent("return_previous_page", hashMap);
        }
    }

    /**
     * Wraps an error code and message pair in the response passed to notifyFaceLiveFinish.
     */
    private ApiResponse getErrorResponse(Pair<Integer, String> pair) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, "dc8689da95caa16f47c2aa580a9b69cf");
        if (proxy != null) {
            return (ApiResponse) proxy.result;
        }
        return new ApiResponse(pair);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9196d4b9922a63d65c4eb8b6f190091c") == null) {
            this.bytedCertManager = BytedCertManager.getInstance();
        }
    }

    @Override
    public void changeFragment(String str, int i) {
        // A new fragment is built on every call. It replaces the tagged fragment if one is present
        // and is added otherwise. A string other than the two tag constants does nothing.
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, this, changeQuickRedirect, false, "ff2145cc9400afd7fa7ba60296f6cc79") == null) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(this.VIDEO_FRAGMENT_TAG);
            if ("fragment_record".equals(str)) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                Fragment videoRecordFragment = new VideoRecordFragment();
                Bundle bundle = new Bundle();
                // start_type carries the int argument to the record fragment; the play fragment
                // gets no arguments, so the int is ignored for it.
                bundle.putInt("start_type", i);
                videoRecordFragment.setArguments(bundle);
                // The right-in animation applies to a first add. When a fragment is already shown,
                // the call below overrides it with left-in, so going back to recording slides in
                // from the other side.
                beginTransaction.setCustomAnimations(R.anim.byted_slide_right_in, R.anim.byted_slide_left_out);
                if (findFragmentByTag != null) {
                    beginTransaction.setCustomAnimations(R.anim.byted_slide_left_in, R.anim.byted_slide_left_out);
                    beginTransaction.replace(R.id.fragment_video, videoRecordFragment, this.VIDEO_FRAGMENT_TAG);
                } else {
                    beginTransaction.add(R.id.fragment_video, videoRecordFragment, this.VIDEO_FRAGMENT_TAG);
                }
                // commit is asynchronous, so a findFragmentByTag right after this call may still
                // return the previous fragment.
                beginTransaction.commit();
            } else if ("fragment_play".equals(str)) {
                FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
                Fragment videoPlayFragment = new VideoPlayFragment();
                beginTransaction2.setCustomAnimations(R.anim.byted_slide_right_in, R.anim.byted_slide_left_out);
                if (findFragmentByTag != null) {
                    beginTransaction2.replace(R.id.fragment_video, videoPlayFragment, this.VIDEO_FRAGMENT_TAG);
                } else {
                    beginTransaction2.add(R.id.fragment_video, videoPlayFragment, this.VIDEO_FRAGMENT_TAG);
                }
                beginTransaction2.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "41ffe846d577f32c52519d7fd6d31cb9") == null) {
            // Back from playback returns to recording with start_type 1 instead of leaving. From
            // the record screen, or with no fragment, it ends the flow as a user cancel.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_video) instanceof VideoPlayFragment) {
                changeFragment("fragment_record", 1);
            } else {
                activityFinish(new ApiResponse(CertConstants2.CertErrorCode.ERROR_USER_CANCEL));
            }
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d17f53547d33a513c894921ec4a19f9e") == null) {
            Logger.e(TAG, "show loading ...");
            // The loading dialog is created lazily once and reused; only the show call is moved
            // onto the UI thread.
            if (this.mLoadingDialog == null) {
                this.mLoadingDialog = LoadingDialogManager.create(this, false);
            }
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e79f062eeeea7842305a4de589195f6") == null) {
                        VideoUploadActivity.this.mLoadingDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b23e790e52c36ef3f55f23c00de3d064") == null) {
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f900b29010de2b7b5fddc8abc4d225e8") == null) {
                        // The null check covers dismissLoading being called before any
                        // showLoading.
                        if (VideoUploadActivity.this.mLoadingDialog != null) {
                            VideoUploadActivity.this.mLoadingDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void activityFinish(ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, "eb2e5d449b32cadf5149a79e3b8d0b6c") == null) {
            // The result reaches the manager before the event is sent and before the activity
            // closes.
            BytedCertManager.getInstance().notifyFaceLiveFinish(apiResponse);
            SendAuthVideoResultEvent(apiResponse);
            // finish is posted through mHandler 200 ms later; since the constructor bound it to
            // the main looper, finish runs on the UI thread wherever activityFinish is called
            // from.
            this.mHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d1509aaf05b62ac454e479ad30501c7d") == null) {
                        VideoUploadActivity.this.finish();
                    }
                }
            }, 200);
        }
    }

    private void SendAuthVideoResultEvent(ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, "e12579e3df483b7570a69ee5203348f4") == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                String str = "success";
                if (!apiResponse.success) {
                    str = "fail";
                }
                jSONObject.put("result", str);
                jSONObject.put("error_code", apiResponse.errorCode);
                jSONObject.put("fail_reason", apiResponse.failReason);
                // Integer division truncates, so 12,750 ms since mStartTime gives "12", stored as
                // a string.
                jSONObject.put("total_duration", String.valueOf((System.currentTimeMillis() - this.mStartTime) / 1000));
                // Clamping at 0 means a counter never updated and one updated once both report 0,
                // while two updates report 1.
                jSONObject.put("upload_retry_times", Math.max(this.mUploadRetryTimes, 0));
                jSONObject.put("video_retry_times", Math.max(this.mVideoRetryTime, 0));
                EventTracker.trackEvent("auth_video_checking_result", jSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDialog(final String str, final String str2, final String str3, final CommonDialog.ButtonClickListener buttonClickListener) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, buttonClickListener}, this, changeQuickRedirect, false, "f422c5a503098c28411ec965f2490743") == null) {
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "073d874097760f75dba5ee16226dcbc2") == null) {
                        // One dialog instance is kept. While it is showing, further showDialog
                        // calls are ignored and their text and listener are lost.
                        if (VideoUploadActivity.this.mDialog == null) {
                            VideoUploadActivity.this.mDialog = new CommonDialog(VideoUploadActivity.this);
                        }
                        if (!VideoUploadActivity.this.mDialog.isShowing()) {
                            Fragment findFragmentByTag = VideoUploadActivity.this.getSupportFragmentManager().findFragmentByTag(VideoUploadActivity.this.VIDEO_FRAGMENT_TAG);
                            boolean z = findFragmentByTag instanceof VideoRecordFragment;
                            Logger.e("videoShowDialog", "fragment, " + z);
                            if (z) {
                                ((VideoRecordFragment) findFragmentByTag).stopScrollText();
                            }
                            VideoUploadActivity.this.mDialog.setMessage(str);
                            VideoUploadActivity.this.mDialog.setCancelText(str2);
                            VideoUploadActivity.this.mDialog.setConfirmText(str3);
                            VideoUploadActivity.this.mDialog.setCancelable(false);
                            VideoUploadActivity.this.mDialog.setButtonListener(buttonClickListener);
                            VideoUploadActivity.this.mDialog.show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8bf553dd0da17ef7bc9afa13cb1329ab") == null) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(this.VIDEO_FRAGMENT_TAG);
            // Does nothing when the playback fragment is shown or no fragment is present.
            if (findFragmentByTag instanceof VideoRecordFragment) {
                ((VideoRecordFragment) findFragmentByTag).startRecord();
            }
        }
    }

    @Override
    public void updateVideoRetryTimes() {
        // Feeds video_retry_times in the result event, starting from the -1 initial value.
        this.mVideoRetryTime++;
    }

    @Override
    public void updateUploadTimes() {
        this.mUploadRetryTimes++;
    }

    @Override
    public void showPromptText(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "ff6a6170d7c0931b3928f50493abf67b") == null) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(this.VIDEO_FRAGMENT_TAG);
            // Prompt text reaches only the record screen; on playback it is dropped.
            if (findFragmentByTag instanceof VideoRecordFragment) {
                ((VideoRecordFragment) findFragmentByTag).showPromptStr(str);
            }
        }
    }

    /**
     * Messages sent to mHandler are ignored; this class uses it only to post the delayed finish.
     */
    @Override
    public void handleMsg(Message message) {
    }
}
