/*
 * Runs the face liveness capture screen. onCreate checks the restore, multi-window and camera
 * conditions, then builds the views and calls start(). start() creates or reopens the
 * CameraDisplay, applies the LiveInfo params and config, resets it and raises the shared
 * BytedCertManager flags. The detection task calls back through VerifyCallback, DialogShower and
 * CountDownListener. doVerify either runs the local still-liveness and face-verify handles
 * (offline) or sends a face-compare request chosen from CertParams and CertResult, while
 * doUploadVideo and onRecordFinish drive the video flow. Failures go through showDialog before a
 * retry or an exit, and most outcomes are reported through detectionFinish before finish().
 * releaseCamera, called from onPause, onStop and onDestroy, lowers those flags so onResume can
 * start again.
 */
package com.ss.android.bytedcert.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.common.utility.Logger;
import com.ss.android.bytedcert.DebouncedClickListener;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.callback.VerifyCallback;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.cvlibrary.FaceVerify;
import com.ss.android.bytedcert.cvlibrary.StillLiveness;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.dialog.DialogShower;
import com.ss.android.bytedcert.labcv.smash.display.CameraDisplay;
import com.ss.android.bytedcert.labcv.smash.task.SmashTask;
import com.ss.android.bytedcert.labcv.smash.task.TaskState;
import com.ss.android.bytedcert.manager.AutoTestManager;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.model.CertResult;
import com.ss.android.bytedcert.model.LiveInfo;
import com.ss.android.bytedcert.model.VerifyStep;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.bytedcert.utils.Accelerometer;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.StatusBarUtils;
import com.ss.android.bytedcert.view.CircleMotionView;
import com.ss.android.bytedcert.view.CountDownButton;
import com.ss.android.bytedcert.view.CountDownListener;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.net.NetResult;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceLiveSDKActivity extends BytedCertSdkActivity implements VerifyCallback, DialogShower, CountDownListener {

    /**
     * File-name prefixes passed to FileUtils.getModelFilePath in onCreate. Index 0 feeds
     * face_res_path, 1 feeds verify_res_path and 2 feeds still_liveness_res_path, so reordering
     * the array changes which model each native handle loads.
     */
    public static final String[] OFFLINE_MODEL_PRE = {"tt_face_v", "tt_faceverify_v", "tt_stillliveness_v"};
    public static final String[] REFLECTION_MODEL_PRE = {"tt_reflection_v"};
    private final String TAG = FaceLiveSDKActivity.class.getSimpleName();
    /**
     * Taken from the manager in onCreate; a null value finishes the page at once. Its voiceOpen
     * flag is toggled by the voice switch, and offlineRetryCount is decremented by showDialog.
     */
    LiveInfo mLiveInfo;
    /**
     * Created lazily in start(), started as the last step of a successful start() and stopped in
     * releaseCamera.
     */
    private Accelerometer mAccelerometer = null;

    /**
     * Built once by the first start(); every later start() calls reopen() on the same instance
     * instead of building a new one.
     */
    CameraDisplay mCameraDisplay = null;
    private CountDownButton cdB;
    private CircleMotionView circleMotionView;

    /**
     * Read once when the activity object is constructed, so theme changes made later in the
     * manager do not reach an open page.
     */
    private final FaceLiveSettings themeConfig = BytedCertManager.getInstance().getSettings();
    private RelativeLayout mbar;

    private Resources mResources;
    /**
     * Set only on the offline path in onCreate. It is shared by both native handles: doFaceVerify
     * pairs it with verify_res_path and doStillLiveness pairs it with still_liveness_res_path.
     */
    private String face_res_path;

    private String verify_res_path;

    private String still_liveness_res_path;

    private RelativeLayout mFaceBg;
    private ImageView mIvFaceBg;
    /**
     * True from the moment a failure dialog is shown until one of its buttons is pressed. While
     * true, start() leaves the countdown untouched and startView does not switch the manager to
     * mode 1.
     */
    private boolean isDialogShowing;

    /**
     * Created on the first doFaceVerify call and reused afterwards; its native handle is released
     * in releaseCamera.
     */
    private FaceVerify faceVerify = null;

    private StillLiveness stillLiveness = null;

    /**
     * Marks that the camera flow is running. startView sets it, and a restored instance sets it to
     * keep onResume from starting the camera; releaseCamera clears it so the next onResume
     * restarts.
     */
    private boolean mIsStartCamera;
    /**
     * Collects comma-terminated module names, for example "live_detection,face_identify,", which
     * onAuthVerifyEndEvent reports as all_module.
     */
    private final StringBuilder mAllModule = new StringBuilder();
    /**
     * Runs on the main looper. It carries the delayed relaunch after restore, the offline verify
     * work and the upload timeout, and onDestroy drops everything still queued on it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());



    /**
     * Volatile because showRetainDialog and lockNotify write it on the UI thread while lockWait
     * may read and write it on another thread.
     */
    volatile VerifyStep livenessEnum = VerifyStep.NONE;

    /**
     * Monitor that lockWait waits on and lockNotify signals; every wait and notify on it happens
     * inside synchronized blocks as Object.wait/notifyAll require.
     */
    private final Object stateLock = new Object();
    /**
     * Set when doVerify begins comparison and cleared on a dialog retry and in onDestroy. While
     * set, a back press in optimized-live mode is ignored.
     */
    AtomicBoolean isFaceCompareStart = new AtomicBoolean(false);
    /**
     * Relays preview size changes into a layout pass of the preview container, posted with
     * runOnUiThread so the view is touched on the UI thread whatever thread reports the change.
     */
    private final CameraDisplay.CameraDisplayListener mListener = new CameraDisplay.CameraDisplayListener() {
        @Override
        public void onPreviewSizeChanged(int width, int height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPreviewFrameLayout.requestLayout();
                }
            });
        }
    };

    private FrameLayout mPreviewFrameLayout;
    private GLSurfaceView mGlSurfaceView;

    private boolean checkCameraHardware() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * Supplies the launch intent and permission list used to open this page. The
     * already_has_permission extra set here is read back in onFaceDetectionEnter and reported as
     * "1" or "0".
     */
    public static LaunchApi getLaunchApi() {
        return new LaunchApi() {
            @Override
            public Intent createPermissionIntent(Context context, boolean hasPermission) {
                Intent i = new Intent(context, FaceLiveSDKActivity.class);
                i.putExtra("already_has_permission", hasPermission);
                return i;
            }

            @Override
            public HashMap<String, PermissionItem> getRequiredPermissions(Context context) {
                HashMap<String, PermissionItem> map = new HashMap<>();
                PermissionItem camera = PermissionItem.createCamera(context);
                map.put(camera.permissionName, camera);
                CertParams certParams = BytedCertManager.getInstance().getCertParams();
                // Despite its name, this flag gates the microphone item. Camera is always
                // requested, and microphone is added only when cert params exist and livenessType
                // equals "video".
                boolean cameraPermission = certParams != null && TextUtils.equals("video", certParams.livenessType);
                if (cameraPermission) {
                    PermissionItem micro = PermissionItem.createMicrophone(context);
                    map.put(micro.permissionName, micro);
                }

                return map;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, themeConfig.faceLiveScreenBgColor());
        StatusBarUtils.setNavigationBarColor(this, themeConfig.faceLiveNavBarColor());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.byted_activity_main_sdk);

        // A non-null saved state means the page is being recreated. mIsStartCamera is set so
        // onResume skips start(), and after 1000 ms the app's launch intent is started on a
        // cleared task and the process is killed, so no detection runs in this instance.
        if (savedInstanceState != null) {
            mIsStartCamera = true;
            // 进程恢复不完全，快速重启一下
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplicationContext().startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }, 1000);

            // Returning here leaves mLiveInfo and the views unset, which is why onResume must not
            // call start() on this path.
            return;
        }

        mLiveInfo = BytedCertManager.getInstance().getFaceLiveModel();
        if (mLiveInfo == null) {
            finish();
            return;
        }

        // View lookups must precede setFaceBackGround, which paints mbar, mFaceBg and mIvFaceBg.
        mResources = getResources();
        mFaceBg = (RelativeLayout) findViewById(R.id.face_bg);
        mIvFaceBg = (ImageView) findViewById(R.id.iv_face_bg);
        mbar = (RelativeLayout) findViewById(R.id.bar);
        setFaceBackGround();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            // 小窗口不允许访问摄像头
            detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.MULTI_WINDOW), false);
            finish();
            return;
        }

        // check camera hardware
        if (!checkCameraHardware()) {
            // A device without a camera feature reports NO_CAMERA and leaves before any camera or
            // native work starts.
            detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.NO_CAMERA), false);
            finish();
            return;
        }


        // When shown, a click flips LiveInfo.voiceOpen, swaps the icon and, if a smash task
        // exists, sends it a "switch_voice" command whose Bundle carries "open_voice" with the new
        // state.
        ImageView mVoiceSwitch = findViewById(R.id.face_voice_switch);
        if (mLiveInfo.showVoiceSwitch) {
            mVoiceSwitch.setVisibility(View.VISIBLE);
            changeVoiceSwitchState(mVoiceSwitch, mLiveInfo.voiceOpen);

            mVoiceSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLiveInfo.voiceOpen = !mLiveInfo.voiceOpen;

                    changeVoiceSwitchState(mVoiceSwitch, mLiveInfo.voiceOpen);

                    SmashTask smashTask = mCameraDisplay.getSmashTask();
                    if (smashTask != null) {
                        Bundle args = new Bundle();
                        args.putBoolean("open_voice", mLiveInfo.voiceOpen);
                        smashTask.sendCommand("switch_voice", args);
                    }

                }
            });
        }

        ImageView back = (ImageView) findViewById(R.id.face_return_back);

        // The back button is wired only when the theme enables it. A theme image takes precedence
        // over the bundled byted_back_new drawable, and clicks are debounced before reaching
        // onBackPressed.
        if (themeConfig.isFaceLiveBack()) {
            Drawable img = themeConfig.faceLiveBackImage();
            if (img == null) {
                img = mResources.getDrawable(R.mipmap.byted_back_new);
            }
            back.setImageDrawable(img);
            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });
        }

        BytedCertManager.getInstance().reportFaceStep("camera_create");

        // initView fails only when start() fails, and start() has already reported the error and
        // called finish(), so this finish() just ends onCreate early.
        if (!initView()) {
            finish();
            return;
        }

        // The entry event is logged only after the camera pipeline has started successfully.
        onFaceDetectionEnter();

        BytedCertManager.getInstance().markFlowStep("face_page_notify");
        //离线下
        if (mLiveInfo.offline) {

            // All three paths come from the same "offline" model directory and differ only in the
            // prefix chosen from OFFLINE_MODEL_PRE.
            face_res_path = FileUtils.getModelFilePath(BytedCertManager.getInstance().getModelPath(
                            "offline"), OFFLINE_MODEL_PRE[0]);

            verify_res_path = FileUtils.getModelFilePath(BytedCertManager.getInstance().getModelPath(
                            "offline"), OFFLINE_MODEL_PRE[1]);

            still_liveness_res_path = FileUtils.getModelFilePath(BytedCertManager.getInstance().getModelPath(
                "offline"), OFFLINE_MODEL_PRE[2]);


        }

        EventTracker.currentPage = "live_detection";

        CertParams certParams = BytedCertManager.getInstance().getCertParams();

        // The protocol logo appears only when cert params report finished; the web theme
        // additionally recolors its label.
        if (certParams != null) {
            if (certParams.finished) {
                findViewById(R.id.layout_protocol_logo).setVisibility(View.VISIBLE);
                if (themeConfig.isWebThemeMode()) {
                    TextView label = findViewById(R.id.ima_protocol_label);
                    label.setTextColor(Color.parseColor("#80FFFFFF"));
                }
            }
        }

    }

    /**
     * Ends the page with an error. If the flow is pending and either compare mode is enabled, the
     * server verify status is queried first, and its extraData is copied into the reported
     * response. In both pending branches a null errorPair becomes USER_CANCEL; the non-pending
     * branch passes errorPair on as given.
     */
    private void activityReturn(final Pair<Integer, String> errorPair) {
        CertParams certParams = BytedCertManager.getInstance().getCertParams();
        if (certParams != null && certParams.pending) {
            Map<String, String> params = new HashMap<>();
            params.put("verify_channel", "byte");
            CertResult certResult = BytedCertManager.getInstance().getCertResult();
            if (certResult != null && (certResult.base64CompareEnabled || certResult.keyCompareEnabled)) {

                CertNetwork.queryVerifyStatus(new NetCallbacks.ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        Pair<Integer, String> error = errorPair;
                        if (error == null) {
                            error = CertConstants2.CertErrorCode.USER_CANCEL;
                        }
                        ApiResponse apiResponse = new ApiResponse(error);
                        apiResponse.extraData = response.extraData;
                        detectionFinish(apiResponse, false);
                        finish();
                    }
                }, params);
            } else {
                detectionFinish(new ApiResponse(errorPair == null ? CertConstants2.CertErrorCode.USER_CANCEL : errorPair), false);
                finish();
            }
        } else {
            detectionFinish(new ApiResponse(errorPair), false);
            finish();
        }
    }

    /**
     * Above API 23 the face area takes the theme background color plus an optional theme image. At
     * API 23 and below both views are made transparent and the image view is hidden.
     */
    private void setFaceBackGround() {
        mbar.setBackgroundColor(themeConfig.faceLiveScreenBgColor());
        if (Build.VERSION.SDK_INT > 23) {
            mFaceBg.setBackgroundColor(themeConfig.faceLiveScreenBgColor());
            Drawable drawable = themeConfig.getBackImage();
            if (drawable != null) {
                mIvFaceBg.setVisibility(View.VISIBLE);
                mIvFaceBg.setImageDrawable(drawable);
            }
        } else {
            mFaceBg.setBackgroundColor(Color.TRANSPARENT);
            mIvFaceBg.setBackgroundColor(Color.TRANSPARENT);
            mIvFaceBg.setVisibility(View.GONE);
        }
    }

    /**
     * In optimized-live mode back shows the retain dialog unless comparison has already started,
     * in which case the press does nothing. Otherwise it logs the return event and leaves with
     * USER_CANCEL.
     */
    @Override
    public void onBackPressed() {
        if (BytedCertManager.getInstance().isOptimizedLive()) {
            if (!isFaceCompareStart.get()) {
                showRetainDialog(this, getString(R.string.byted_dialog_exit_message));
            }
        } else {
            onReturnEvent();
            activityReturn(CertConstants2.CertErrorCode.USER_CANCEL);
        }
    }

    /**
     * Shows only the progress view that matches the current mode, resets the attempt count to 1,
     * resumes the display and starts detection. The manager is switched to mode 1 only when no
     * failure dialog is open, because mode 0 makes showDialog return early.
     */
    private void startView() {
        if (BytedCertManager.getInstance().isOptimizedLive()) {
            if (circleMotionView != null) {
                circleMotionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (cdB != null) {
                cdB.setVisibility(View.VISIBLE);
            }
        }
        BytedCertManager.getInstance().setAttemptCount(1);
        mCameraDisplay.onResume();
        mCameraDisplay.startDetect();
        BytedCertManager.setFaceFlowActive(false);
        if (!isDialogShowing) {
            BytedCertManager.setMode(1);
        }
        mIsStartCamera = true;
    }

    /**
     * Exactly one of circleMotionView and cdB is looked up, chosen by isOptimizedLive, so the
     * other stays null and every use of either is null-checked.
     */
    private boolean initView() {


        mPreviewFrameLayout = findViewById(R.id.id_preview_layout);

        if (BytedCertManager.getInstance().isOptimizedLive()) {
            circleMotionView = findViewById(R.id.liveness_opt_circle_motion_view);
        } else {
            cdB = findViewById(R.id.countdown2);
        }

        mGlSurfaceView = (GLSurfaceView) findViewById(R.id.id_gl_sv);


        // The views must be bound before start(), because CameraDisplay is built on mGlSurfaceView
        // and the countdown is reset there.
        if (!start()) {

            return false;
        }
        startView();
        return true;

    }

    /**
     * Chooses among four icons: the on or off state, each with a dark variant used when the web
     * theme mode is active.
     */
    private void changeVoiceSwitchState(ImageView iv, boolean open) {
        if (open) {

            if (themeConfig.isWebThemeMode()) {
                iv.setImageResource(R.mipmap.byted_cert_voice_on_dark);
            } else {
                iv.setImageResource(R.mipmap.byted_cert_voice_on);
            }
        } else {
            if (themeConfig.isWebThemeMode()) {
                iv.setImageResource(R.mipmap.byted_cert_voice_off_dark);
            } else {
                iv.setImageResource(R.mipmap.byted_cert_voice_off);
            }
        }
    }


    @Override
    protected void onResume() {

        // A page that onCreate or start() has already ended is not started again, and
        // super.onResume() always runs.
        if (!mIsStartCamera && !isFinishing() && start()) {
            startView();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Releasing on pause clears mIsStartCamera, so coming back to the foreground runs start()
        // and startView() again from onResume.
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the countdown, resets the retain state and compare flag, and drops queued
        // handler work such as the upload timeout before releasing the camera once more.
        super.onDestroy();
        if (cdB != null) {
            cdB.stop();
        }

        livenessEnum = VerifyStep.NONE;
        isFaceCompareStart.set(false);
        handler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    /**
     * Called from onPause, onStop and onDestroy, so it can run several times in a row; each step
     * is null-checked or only rewrites flags. Mode 0 and enabled=false make later showDialog calls
     * and reupload retries return without acting.
     */
    private void releaseCamera() {

        if (mAccelerometer != null) {
            mAccelerometer.stop();
        }


        if (mCameraDisplay != null) {
            mCameraDisplay.stopDetect();
            mCameraDisplay.onPause();
        }
        BytedCertManager.setMode(0);

        BytedCertManager.setFaceFlowActive(true);

        BytedCertManager.setEnabled(false);

        if (faceVerify != null) {
            faceVerify.native_FV_ReleaseHandle();
        }

        if (stillLiveness != null) {
            stillLiveness.native_SL_ReleaseHandle();
        }



        // Moves the page tracker off "live_detection" so events fired after release are not
        // attributed to this page.
        EventTracker.previousPage = EventTracker.currentPage;
        EventTracker.currentPage = "";

        mIsStartCamera = false;
    }

    @Override
    protected void onStart() {

        super.onStart();

        // onRestart and onStart both call startAnimation on a return from stop; the isRunning
        // check inside keeps the second call from restarting the animation.
        startAnimation();
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        startAnimation();
    }

    @Override
    protected void onStop() {

        super.onStop();
        stopAnimation();
        releaseCamera();
    }

    /**
     * Runs the startup sequence: countdown reset, accelerometer, display create or reopen, init
     * check, setParams, setConfig, reset, then enable. Each failing step reports its own error
     * code, carries the native code where one exists, finishes the page and returns false, so
     * later steps never run on a broken display.
     */
    private boolean start() {

        // The countdown is reset to the full LiveInfo time only when no failure dialog is open;
        // while one is, the stopped countdown is left as it is.
        if (cdB != null && !isDialogShowing) {
            cdB.stop();
            cdB.SetTotalTime(mLiveInfo.countDownTime);
            cdB.SetCurTime(mLiveInfo.countDownTime);
        }

        if (mAccelerometer == null) {
            mAccelerometer = new Accelerometer(getApplicationContext());
        }

        Bundle bundle = getIntent().getExtras();
        if (mCameraDisplay == null) {
            mCameraDisplay = new CameraDisplay(this, mListener, mGlSurfaceView, bundle);
        } else {
            mCameraDisplay.reopen();
        }

        // A non-zero initErrorCode from the display constructor or reopen is reported as
        // ALGORITHM_INIT_ERROR with the native code attached.
        if (mCameraDisplay.initErrorCode != 0) {
            Logger.e("FaceLiveSDKActivity", "init failed");
            ApiResponse response2 = new ApiResponse(CertConstants2.CertErrorCode.ALGORITHM_INIT_ERROR);
            response2.nativeCode = mCameraDisplay.initErrorCode;
            detectionFinish(response2, false);
            finish();
            return false;
        }

        Logger.d("debug1 FaceLiveSDKActivity", "SetParam");
        int errorCode = mCameraDisplay.setParams(mLiveInfo);

        if (errorCode != 0) {
            Logger.d("FaceLiveSDKActivity", "init params failed");
            ApiResponse response2 = new ApiResponse(CertConstants2.CertErrorCode.ALGORITHM_PARAMS_ERROR);
            response2.nativeCode = errorCode;

            detectionFinish(response2, false);
            finish();
            return false;
        }

        Logger.d("debug1 FaceLiveSDKActivity", "SetConfig");
        // Config is applied after params, as parallel key and value arrays taken from
        // LiveInfo.config.
        errorCode = mCameraDisplay.setConfig(mLiveInfo.config.getKeys(), mLiveInfo.config.getValues());

        if (errorCode != 0) {
            Logger.d("FaceLiveSDKActivity", "init config failed");
            ApiResponse response2 = new ApiResponse(CertConstants2.CertErrorCode.ALGORITHM_PARAMS_ERROR);
            response2.nativeCode = errorCode;

            detectionFinish(response2, false);
            finish();
            return false;
        }

        BytedCertManager.getInstance().markFlowStep("face_smash_did_setup");

        // Reset failure is reported without a native code because reset() only returns a non-zero
        // status here.
        if (mCameraDisplay.reset() != 0) {
            Logger.d("FaceLiveSDKActivity", "reset failed");
            detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.ALGORITHM_RESET_ERROR), false);
            finish();
            return false;
        }

        // Setting enabled is what allows showDialog's online path and the reupload retry to
        // proceed; releaseCamera turns it off again.
        BytedCertManager.setEnabled(true);

        mAccelerometer.start();

        return true;
    }

    @Override
    public void setCountDownTotal(int seconds) {
        if (cdB != null) {
            cdB.SetTotalTime(seconds);
        }
    }

    /**
     * Calls that arrive after the page has finished are dropped, so the countdown view is not
     * driven once the result is out.
     */
    @Override
    public void updateCountDownView(int seconds) {
        if (FaceLiveSDKActivity.this.isFinished()) {
            return;
        }

        if (cdB != null) {
            cdB.run(seconds);
        }

    }

    /**
     * Ignored after finish or while the manager is in mode 0. Offline, each failure spends one
     * retry first: with offlineRetryCount 1 the first failure leaves 0 and shows the dialog, and
     * the second leaves -1 and ends with OFFLINE_RETRY_EXCEEDED. Online, the server is asked via
     * queryLiveness before the dialog may appear.
     */
    @Override
    public void showDialog(final Activity activity, final String title, final String message, final int code) {
        if (FaceLiveSDKActivity.this.isFinished()) {
            return;
        }

        int mMode = BytedCertManager.getInstance().getMode();

        if (mMode == 0) {
            return;
        }
        if (mLiveInfo.offline) {
            mLiveInfo.offlineRetryCount--;
            if (mLiveInfo.offlineRetryCount >= 0) {
                showDialogReal(title, message, code);
            } else {
                detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.OFFLINE_RETRY_EXCEEDED), false);
                finish();
            }

            return;
        }



        // The online path also requires the enabled flag set by start(), so a failure reported
        // after releaseCamera produces no network query.
        if (!BytedCertManager.isEnabled()) {
            return;
        }
        // notifyCode carries identityName and is sent as identity_name; empty values and a null
        // livenessType are simply left out of the request.
        String certCode = "", notifyCode = "";
        CertParams params = BytedCertManager.getInstance().getCertParams();
        if (params != null) {
            certCode = params.identityCode;
            notifyCode = params.identityName;
        }
        Map<String, String> params2 = new HashMap<>();
        if (!TextUtils.isEmpty(certCode)) {
            params2.put("identity_code", certCode);
        }

        if (!TextUtils.isEmpty(notifyCode)) {
            params2.put("identity_name", notifyCode);
        }


        if (mLiveInfo.livenessType != null) {
            params2.put("liveness_type", mLiveInfo.livenessType);
        }

        CertNetwork.queryLiveness(new NetCallbacks.ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The retry dialog is offered only if the liveness query succeeds; otherwise the
                // query's own response ends the page.
                if (response.success) {
                    showDialogReal(title, message, code);
                } else {
                    detectionFinish(response, false);
                    finish();
                }
            }
        }, params2);

    }

    /**
     * Stops the countdown on the calling thread, then builds the dialog on the UI thread. Retry
     * clears the dialog and compare flags and calls restartFaceLive. Quit leaves with code -1006
     * and the message as text, or the title when errorCode is 2. If building or showing the dialog
     * throws, the exception is only printed and no dialog appears.
     */
    final void showDialogReal(final String title, final String message, final int errorCode) {
        if (cdB != null) {
            // 重试，停止倒计时
            cdB.stop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    AlertDialog.Builder b = new AlertDialog.Builder(FaceLiveSDKActivity.this, R.style.byted_alert_dialog);
                    b.setTitle(title);
                    b.setMessage(message);
                    b.setCancelable(false);
                    String positiveStr = mResources.getString(R.string.byted_face_live_try_more);
                    String negativeStr = mResources.getString(R.string.byted_face_live_out);


                    b.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A button pressed after the page finished does nothing, so no second
                            // result is reported.
                            if (FaceLiveSDKActivity.this.isFinished()) {
                                return;
                            }

                            onDetectionFailPopEvent("retry", errorCode);
                            onConfirmBacKPop("back_cancel");

                            isDialogShowing = false;
                            isFaceCompareStart.set(false);
                            restartFaceLive();
                            dialog.dismiss();
                        }
                    });


                    b.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (FaceLiveSDKActivity.this.isFinished()) {
                                return;
                            }

                            onDetectionFailPopEvent("quit", errorCode);
                            onConfirmBacKPop("back_confirm");

                            isDialogShowing = false;

                            // Example: errorCode 2 with title T and message M reports (-1006, T);
                            // any other code reports (-1006, M).
                            Pair<Integer, String> error = new Pair<Integer, String>(-1006, message);
                            if (errorCode == 2) {
                                error = new Pair<Integer, String>(-1006, title);

                            }
                            activityReturn(error);
                        }
                    });
                    b.create().show();
                    // The flag is raised only after show() returns, so a dialog that failed to
                    // show does not block startView from switching to mode 1.
                    isDialogShowing = true;
                    onDetectionFailPopEvent("alert_show", errorCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-arms detection for a retry. Face flow is marked active while params are reapplied, the
     * countdown is refilled from LiveInfo, the display is reset, mode 1 is restored and the flow
     * is marked inactive again. A params failure ends the page with ALGORITHM_PARAMS_ERROR.
     */
    private void restartFaceLive() {
        BytedCertManager.setFaceFlowActive(true);
        int errorCode = mCameraDisplay.setParams(mLiveInfo);

        if (errorCode != 0) {
            ApiResponse response2 = new ApiResponse(CertConstants2.CertErrorCode.ALGORITHM_PARAMS_ERROR);
            response2.nativeCode = errorCode;
            detectionFinish(response2, false);
            finish();
            return;
        }

        if (cdB != null) {
            cdB.SetTotalTime(mLiveInfo.countDownTime);
            cdB.SetCurTime(mLiveInfo.countDownTime);
        }

        mCameraDisplay.reset();
        BytedCertManager.setMode(1);
        BytedCertManager.setFaceFlowActive(false);
    }

    /**
     * Posted to the main handler. Still liveness runs first and face verify runs only when it
     * returns 0; a failure in either step leaves its errorPair on the event manager. Success
     * notifies the manager with the sdk_data JSON, and failure with that errorPair.
     */
    private void doOfflineVerify() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int errorCode = doStillLiveness();
                if (errorCode == 0) {
                    // 活体检测成功后，单独进度人照比对
                    AutoTestManager.outputLog("still liveness success");
                    errorCode = doFaceVerify();
                } else {
                    AutoTestManager.outputLog("still liveness failed, code =" + errorCode);
                }

                BytedCertManager.getEventManager().verifySuccess = errorCode == 0;
                if (errorCode != 0) {
                    AutoTestManager.outputLog("local verify failed, code =" + errorCode);
                } else {
                    AutoTestManager.outputLog("local verify success");
                }

                if (BytedCertManager.getEventManager().verifySuccess) {
                    BytedCertManager.getInstance().notifyFaceLiveFinish(new ApiResponse(new NetResult(true, getJsonData())));
                } else {
                    BytedCertManager.getInstance().notifyFaceLiveFinish(new ApiResponse(BytedCertManager.getEventManager().errorPair));
                }
            }
        });
    }

    /**
     * Called when liveness capture ends. It records the step, appends the module name and blocks
     * back presses through isFaceCompareStart, then branches on offline versus online mode.
     */
    @Override
    public void doVerify(final int errorCode) {

        BytedCertManager.getInstance().markFlowStep("face_liveness_end");
        mAllModule.append("live_detection,");
        isFaceCompareStart.set(true);
        //离线模式
        if (mLiveInfo.offline) {
            if (errorCode != 0) {
                // Offline failure uses the task's title for the error code as the dialog message,
                // under the generic detect-failure title.
                String message = mCameraDisplay.getSmashTask().getErrorTitle(errorCode);

                showDialog(FaceLiveSDKActivity.this, getString(R.string.byted_detect_failure), message, errorCode);

            } else {
                doOfflineVerify();

                // finish() is called right after posting the verify work, so the result reaches
                // the manager from the posted runnable rather than through detectionFinish.
                finish();
            }
        } else {//在线模式
            // Online comparison needs the sdkData produced by detection; when it is empty the page
            // ends with SDK_DATA_ERROR before any loading is shown.
            boolean requestInitApi = TextUtils.isEmpty(BytedCertManager.getEventManager().sdkData);

            if (requestInitApi) {
                Logger.e("face liveness", "sdkData from jni failed");
                detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.SDK_DATA_ERROR), false);
                finish();
                return;
            }

            showLoading(true);

            final String netTag = "人脸比对";

            CertResult certResult = BytedCertManager.getInstance().getCertResult();
            CertParams certParams = BytedCertManager.getInstance().getCertParams();

            // Shared by all three compare requests. Responses after finish are dropped. Success
            // marks verifySuccess, reports to the task and finishes with success=true. Failure
            // maps the error code to the task's title and message and goes through showDialog,
            // which can offer a retry.
            NetCallbacks.ResponseCallback callback = new NetCallbacks.ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (FaceLiveSDKActivity.this.isFinished()) {
                        return;
                    }

                    onFaceDetectionImageResult(response.success);
                    hideLoading();

                    if (response.success) {
                        BytedCertManager.getEventManager().verifySuccess = true;
                        mCameraDisplay.getSmashTask().reportResult(true, response.errorCode, response.failReasonText);
                        detectionFinish(response, true, true);
                        finish();
                        return;
                    }

                    String title = mCameraDisplay.getSmashTask().getErrorTitle(response.errorCode);
                    String message = mCameraDisplay.getSmashTask().getErrorMessage(response.errorCode);
                    mCameraDisplay.getSmashTask().reportResult(false, response.errorCode, response.failReasonText);
                    showDialog(FaceLiveSDKActivity.this, title, message, response.errorCode);
                }
            };
            BytedCertManager.getFlowLogger().addStep(netTag);
            // Chooses the compare request. A pending flow uses queryFaceCompare when either
            // compare kind is enabled. A mode that parses to 1 uses faceCompare and needs base64
            // compare. Any other mode uses faceCompareWithKey and needs key compare. Without the
            // needed compare flag, the page ends successfully with the sdk_data JSON alone.
            if (certParams != null) {
                if (certParams.pending) {
                    if (certResult != null && (certResult.base64CompareEnabled || certResult.keyCompareEnabled)) {
                        BytedCertManager.getInstance().markFlowStep("face_compare_start");
                        EventTracker.previousPage = "live_detection";
                        EventTracker.currentPage = "face_identify";
                        mAllModule.append("face_identify,");

                        Map<String, String> params = new HashMap<>();
                        params.put("verify_channel", "byte");
                        CertNetwork.queryFaceCompare(callback, params);
                    } else {
                        detectionFinish(new ApiResponse(new NetResult(true, getJsonData())), true);
                        finish();
                    }

                } else if (certParams.mode != null && TextUtils.isDigitsOnly(certParams.mode) && Integer.parseInt(certParams.mode) == 1) {
                    if (certResult != null && certResult.base64CompareEnabled) {
                        BytedCertManager.getInstance().markFlowStep("face_compare_start");
                        BytedCertManager.getInstance().faceCompare((Map<String, String>) null, callback);
                    } else {
                        detectionFinish(new ApiResponse(new NetResult(true, getJsonData())), true);
                        finish();
                    }
                } else {
                    if (certResult != null && certResult.keyCompareEnabled) {
                        BytedCertManager.getInstance().markFlowStep("face_compare_start");
                        BytedCertManager.getInstance().faceCompareWithKey(null, callback);
                    } else {
                        detectionFinish(new ApiResponse(new NetResult(true, getJsonData())), true);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Raised for the whole upload and cleared at the end of the response callback. A second call
     * while it is set is only logged with a stack trace; it does not stop the new upload.
     */
    private boolean isUploadingVideo = false;

    @Override
    public void doUploadVideo(final String videoPath, final int errorCode) {
        if (isUploadingVideo) {
            Logger.e(TAG, "isUploading doUploadVideo path = " + videoPath, new Exception());
        }
        isUploadingVideo = true;
        boolean ret = FileUtils.isFileExists(videoPath);
        if (!ret) {
            String title = mCameraDisplay.getSmashTask().getErrorTitle(4);
            String message = mCameraDisplay.getSmashTask().getErrorMessage(4);

            EventTracker.onEvent("face_detection_video_error", "");
            showDialog(FaceLiveSDKActivity.this, title, message, errorCode);
            return;
        }

        showLoading();

        NetCallbacks.ResponseCallback callback = new NetCallbacks.ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.success) {
                    // On success the local video is deleted before the page finishes; the
                    // analytics events after that use values that are still held in memory.
                    FileUtils.deleteFile(videoPath);
                    detectionFinish(response, true);
                    finish();
                    // 视频上传成功
                    JSONObject jsonParams = new JSONObject();
                    try {
                        jsonParams.put("read_number", mLiveInfo.readNumber);
                        jsonParams.put("video_detection_result", "success");
                        jsonParams.put("interrupt_times", mCameraDisplay.getSmashTask().getInterruptTimes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventTracker.onEvent("face_detection_video_result", jsonParams);

                    JSONObject jsonParams2 = new JSONObject();
                    try {
                        jsonParams2.put("result", "success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventTracker.onEvent("face_detection_image_result", jsonParams2);

                    if (!FaceLiveSDKActivity.this.isFinished()) {
                        mCameraDisplay.getSmashTask().reportResult(true, response.errorCode, response.failReasonText);
                    }
                } else {
                    if (!FaceLiveSDKActivity.this.isFinished()) {
                        hideLoading();

                        // Liveness and face-compare failures are final for this video, so the file
                        // is deleted and the normal failure dialog follows. Any other error keeps
                        // the file so showReupload can send it again.
                        if (response.errorCode == CertConstants2.CertErrorCode.VIDEO_LIVENESS_FAIL.first
                                || response.errorCode == CertConstants2.CertErrorCode.VIDEO_FACE_COMPARE_FAIL.first) {
                            FileUtils.deleteFile(videoPath);

                            String title = mCameraDisplay.getSmashTask().getErrorTitle(response.errorCode);
                            String message = mCameraDisplay.getSmashTask().getErrorMessage(response.errorCode);
                            showDialog(FaceLiveSDKActivity.this, title, message, errorCode);
                        } else {
                            // 提供重试视频上传
                            showReupload(videoPath, errorCode);
                        }

                        JSONObject jsonParams = new JSONObject();
                        try {
                            jsonParams.put("read_number", mLiveInfo.readNumber);
                            jsonParams.put("video_detection_result", "fail");
                            jsonParams.put("interrupt_times", mCameraDisplay.getSmashTask().getInterruptTimes());
                            jsonParams.put("error_code", response.errorCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        EventTracker.onEvent("face_detection_video_result", jsonParams);

                        // The image result event is logged only for a face-compare failure,
                        // mirroring the success path, which logs it as success.
                        if (response.errorCode == CertConstants2.CertErrorCode.VIDEO_FACE_COMPARE_FAIL.first) {
                            JSONObject jsonParams2 = new JSONObject();
                            try {
                                jsonParams2.put("result", "fail");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EventTracker.onEvent("face_detection_image_result", jsonParams2);
                        }

                        mCameraDisplay.getSmashTask().reportResult(false, response.errorCode, response.failReasonText);
                    }
                }

                isUploadingVideo = false;
            }
        };

        BytedCertManager.getInstance().requestVerifyResult(null, callback);
    }

    /**
     * Acts only for record policies 2 and 3; for any other policy, or without cert params, the
     * callback is never called. The responsed flag lets only the first response through. Under
     * policy 2 a 3000 ms timer also answers with VIDEO_UPLOAD_TIMEOUT, so an upload answering
     * after 5 s is dropped; policy 3 waits for the upload alone, without loading or timer.
     */
    @Override
    public void onRecordFinish(VerifyCallback.RecordFinishCallback callback) {
        CertParams certParams = BytedCertManager.getInstance().getCertParams();
        if (certParams == null) {
            return;
        }

        int policy = certParams.videoRecordPolicy;
        if (policy == 2 || policy == 3) {
            AtomicBoolean responsed = new AtomicBoolean(false);
            NetCallbacks.ResponseCallback mCallback = new NetCallbacks.ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (responsed.get()) {
                        return;
                    }

                    responsed.set(true);
                    hideLoading();

                    if (callback != null) {
                        callback.onRecordResult(response);
                    }
                }
            };

            if (policy == 2) {
                showLoading();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onResponse(new ApiResponse(CertConstants2.CertErrorCode.VIDEO_UPLOAD_TIMEOUT));
                    }
                }, 3000);
            }

            BytedCertManager.getInstance().uploadVideo(BytedCertManager.getEventManager().videoPath, mCallback);
        }
    }

    /**
     * errorShowType is the detection error code handed through from doUploadVideo and selects the
     * dialog text. Retry uploads the same file again, but only while the manager is enabled.
     * Cancel deletes the file and ends with VIDEO_UPLOAD_CANCEL.
     */
    public void showReupload(final String videoPath, final int errorShowType) {
        if (cdB != null) {
            cdB.stop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = mCameraDisplay.getSmashTask().getErrorTitle(errorShowType);
                    String message = mCameraDisplay.getSmashTask().getErrorMessage(errorShowType);

                    AlertDialog.Builder b = new AlertDialog.Builder(FaceLiveSDKActivity.this, R.style.byted_alert_dialog);
                    b.setTitle(title);
                    b.setMessage(message);
                    b.setCancelable(false);

                    String positiveStr = mResources.getString(R.string.byted_detect_retry);
                    String negativeStr = mResources.getString(R.string.byted_cancle);

                    b.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onShowReuploadPopEvent("retry", errorShowType);

                            if (!BytedCertManager.isEnabled()) {
                                return;
                            }
                            doUploadVideo(videoPath, errorShowType);
                        }
                    });

                    b.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onShowReuploadPopEvent("quit", errorShowType);

                            FileUtils.deleteFile(videoPath);
                            detectionFinish(new ApiResponse(CertConstants2.CertErrorCode.VIDEO_UPLOAD_CANCEL), false);
                            finish();
                        }
                    });
                    b.create().show();
                    onShowReuploadPopEvent("alert_show", errorShowType);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every exit in this page passes through here, so the loading view is hidden and the manager's
     * flow state is reset before the activity finishes.
     */
    @Override
    public void finish() {
        hideLoading();
        BytedCertManager.getInstance().resetFlowState();
        super.finish();
    }

    /**
     * Wraps the event manager's sdkData, combined with the liveness type through
     * LiveInfo.buildSdkData, as a JSON object whose only key is sdk_data.
     */
    private JSONObject getJsonData() {
        // 把结果转化为字符串
        String sdkData = LiveInfo.buildSdkData(BytedCertManager.getEventManager().sdkData, mLiveInfo.livenessType);
        // 构建json
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_data", sdkData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Logs face_detection_image_result as "success" or "fail"; a JSON error skips the event
     * entirely.
     */
    final void onFaceDetectionImageResult(boolean success) {
        JSONObject jsonParams2 = new JSONObject();
        try {
            jsonParams2.put("result", success ? "success" : "fail");
            EventTracker.onEvent("face_detection_image_result", jsonParams2);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * In the reflection flow the reported back position distinguishes the color stage from the
     * quality stage; any other flow reports "detection".
     */
    private void onReturnEvent() {
        Map<String, String> params = new HashMap<>();
        if (BytedCertManager.getInstance().isReflectionFlow()) {
            if (mCameraDisplay.getSmashTask().isColorStage()) {
                params.put("back_position", "face_detection_color");
            } else {
                params.put("back_position", "face_detection_color_quality");
            }
        } else {
            params.put("back_position", "detection");
        }


        EventTracker.onEvent("return_previous_page", params);

    }

    private void onConfirmBacKPop(String backResult) {
        Map<String, String> params = new HashMap<>();
        params.put("back_result", backResult);


        EventTracker.onEvent("confirm_back_popup", params);

    }

    /**
     * fail_reason starts as the shared TaskState text; in the reflection flow it is replaced by
     * the task's current fail tips.
     */
    private void onDetectionFailPopEvent(String actionType, int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("action_type", actionType);
        params.put("fail_reason", TaskState.failReason);// 检测失败弹窗，上报SDK提示
        params.put("error_code", String.valueOf(errorCode));

        if (BytedCertManager.getInstance().isReflectionFlow()) {
            params.put("fail_reason", mCameraDisplay.getSmashTask().getFailTips());//反射异常和人脸质量检测失败弹窗，上报提示文案

        }


        EventTracker.onEvent("face_detection_fail_popup", params);

    }

    /**
     * Same event as the detection fail popup, but the default fail_reason is a fixed
     * upload-failure text, again replaced by the task's fail tips in the reflection flow.
     */
    private void onShowReuploadPopEvent(String actionType, int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("action_type", actionType);
        params.put("fail_reason", "视频上传失败");
        params.put("error_code", String.valueOf(errorCode));

        if (BytedCertManager.getInstance().isReflectionFlow()) {
            params.put("fail_reason", mCameraDisplay.getSmashTask().getFailTips());//反射异常和人脸质量检测失败弹窗，上报提示文案

        }


        EventTracker.onEvent("face_detection_fail_popup", params);

    }

    /**
     * Reports entry timing. The elapsed time since the manager's startTime is sent as
     * during_start_activity, and during_query_init is included only outside faceMode. The event
     * name also depends on faceMode, and a separate empty face_detection_enter event always
     * follows.
     */
    private void onFaceDetectionEnter() {

        long duration = (System.currentTimeMillis() - BytedCertManager.getInstance().startTime);

        try {
            JSONObject jsonParams = new JSONObject();
            if (!BytedCertManager.getInstance().faceMode) {
                jsonParams.put("during_query_init", BytedCertManager.getInstance().initQueryDuration);
            }
            jsonParams.put("result", "1");
            jsonParams.put("error_code", "0");
            jsonParams.put("error_msg", "success");
            jsonParams.put("during_query_live", BytedCertManager.getInstance().liveQueryDuration);
            jsonParams.put("during_start_activity", duration);
            if (getIntent() != null) {
                jsonParams.put("already_has_permission", getIntent().getBooleanExtra("already_has_permission", false) ? "1" : "0");
            }
            EventTracker.onEvent(BytedCertManager.getInstance().faceMode ? "cert_start_face_live_internal" : "cert_start_face_live", null, null, jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("face_detection_enter", new HashMap<String, String>());

    }

    /**
     * 离线人脸比对
     */
    public int doFaceVerify() {
        if (faceVerify == null) {
            faceVerify = new FaceVerify();


            int errorCode = faceVerify.native_FV_CreateHandler(face_res_path, verify_res_path);


            if (errorCode != 0) {
                Logger.e(TAG, "Create verify handle err: " + errorCode);
                BytedCertManager.getEventManager().errorPair = CertConstants2.CertErrorCode.FACE_VERIFY_INIT_ERROR;
                onOfflineFaceVerifyEvent(false, CertConstants2.CertErrorCode.FACE_VERIFY_INIT_ERROR);
                return errorCode;
            }

            errorCode = addOri(mLiveInfo.originalImage);
            if (errorCode != 0) {
                Logger.e(TAG, "add ori image error: " + errorCode);
                BytedCertManager.getEventManager().errorPair = CertConstants2.CertErrorCode.FACE_VERIFY_ERROR;
                onOfflineFaceVerifyEvent(false, CertConstants2.CertErrorCode.FACE_VERIFY_ERROR);
                return errorCode;
            }

        }
        byte[] livePic = BytedCertManager.getEventManager().imageData;
        int width = BytedCertManager.getEventManager().imageWidth;
        int height = BytedCertManager.getEventManager().imageHeight;


        // A result of 0 means verification passed, and doOfflineVerify treats any other value as
        // failure.
        int errorCode = faceVerify.native_FV_Verify(livePic, 0, width, height, width * 4, 0);
        if (errorCode != 0) {
            Logger.e(TAG, "face verify error: " + errorCode);
            BytedCertManager.getEventManager().errorPair = CertConstants2.CertErrorCode.FACE_VERIFY_ERROR;
            onOfflineFaceVerifyEvent(false, CertConstants2.CertErrorCode.FACE_VERIFY_ERROR);
            return errorCode;
        }

        onOfflineFaceVerifyEvent(true, null);
        return errorCode;
    }

    /**
     * 静默活体检测
     */
    public int doStillLiveness() {
        if (stillLiveness == null) {
            stillLiveness = new StillLiveness();


            int errorCode = stillLiveness.native_SL_CreateHandler(face_res_path, still_liveness_res_path);

            if (errorCode != 0) {
                Logger.e(TAG, "Create verify handle err: " + errorCode);
                BytedCertManager.getEventManager().errorPair = CertConstants2.CertErrorCode.STILL_LIVENESS_INIT_ERROR;
                onStillLivenessEvent(false, CertConstants2.CertErrorCode.STILL_LIVENESS_INIT_ERROR);
                return errorCode;
            }
        }
        byte[] livePic = BytedCertManager.getEventManager().imageData;
        int width = BytedCertManager.getEventManager().imageWidth;
        int height = BytedCertManager.getEventManager().imageHeight;
        int errorCode = stillLiveness.native_SL_DoPredict(livePic, 0, width, height, width * 4, 0);
        if (errorCode != 0) {
            Logger.e(TAG, "still liveness error: " + errorCode);
            BytedCertManager.getEventManager().errorPair = CertConstants2.CertErrorCode.STILL_LIVENESS_ERROR;
            onStillLivenessEvent(false, CertConstants2.CertErrorCode.STILL_LIVENESS_ERROR);
            return errorCode;
        }

        onStillLivenessEvent(true, null);
        return errorCode;
    }

    /**
     * Logs cert_do_still_liveness with result "1" or "0"; the error text and code are added only
     * when an error pair is passed.
     */
    private void onStillLivenessEvent(boolean success, Pair<Integer, String> err) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("result", success ? "1" : "0");
            if (err != null) {
                jsonParams.put("error_msg", err.second);
                jsonParams.put("error_code", String.valueOf(err.first));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("cert_do_still_liveness", jsonParams);
    }

    /**
     * Same layout as onStillLivenessEvent, logged as cert_offline_face_verify.
     */
    private void onOfflineFaceVerifyEvent(boolean success, Pair<Integer, String> err) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("result", success ? "1" : "0");
            if (err != null) {
                jsonParams.put("error_msg", err.second);
                jsonParams.put("error_code", String.valueOf(err.first));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("cert_offline_face_verify", jsonParams);
    }


    /**
     * Copies the bitmap's pixels into a heap array sized by getByteCount and passes it as the
     * comparison reference. The stride of width * 4 assumes 4 bytes per pixel, and faceVerify must
     * already be created.
     */
    public int addOri(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return faceVerify.native_FV_AddOri(data, 0, width, height, width * 4, 0);
    }

    /**
     * Uses the response's own success flag as the success value for the auth end event.
     */
    final void detectionFinish(ApiResponse result, boolean finish) {
        detectionFinish(result, finish, result.success);
    }


    /**
     * Notifies the manager first, then logs the final result event, where finish becomes
     * sdk_result, and the auth end event. The online compare success path passes success=true
     * explicitly.
     */
    final void detectionFinish(ApiResponse result, boolean finish, boolean success) {
        BytedCertManager.getInstance().notifyFaceLiveFinish(result);

        onFaceDetectionFinalResultEvent(finish, result);
        onAuthVerifyEndEvent(success, result.success, result);
    }

    /**
     * error_code here is the native code, not the server error code; cert_code and cert_sub_code
     * are copied only when the response JSON has them.
     */
    private void onFaceDetectionFinalResultEvent(boolean finish, ApiResponse result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result.success ? "success" : "fail");

        if (!result.success) {
            if (TextUtils.isEmpty(result.failReasonText)) {
                params.put("fail_reason", "");
            } else {
                params.put("fail_reason", result.failReasonText);
            }
        }

        params.put("error_code", String.valueOf(result.nativeCode));
        params.put("sdk_result", finish ? "success" : "fail");
        if (result.certJson != null) {
            if (result.certJson.has("cert_code")) {
                params.put("cert_code", result.certJson.optString("cert_code"));
            }
            if (result.certJson.has("cert_sub_code")) {
                params.put("cert_sub_code", result.certJson.optString("cert_sub_code"));
            }
        }

        EventTracker.onEvent("face_detection_final_result", params);
    }


    /**
     * Skipped in faceMode. The caller's success argument arrives as finish and becomes is_finish,
     * while result comes from the response's success; fail_reason and error_code are added only
     * for failed responses. It also records the flow_end step and the full flow timestamps.
     */
    private void onAuthVerifyEndEvent(boolean finish, boolean success, ApiResponse result) {
        if (BytedCertManager.getInstance().faceMode) {
            return;
        }

        try {
            BytedCertManager.getInstance().markFlowStep("flow_end");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("is_finish", finish ? 1 : 0);
            jsonParams.put("all_module", mAllModule.toString());
            jsonParams.put("result", success ? "success" : "fail");
            if (!result.success) {
                jsonParams.put("fail_reason", result.failReason);
                jsonParams.put("error_code", String.valueOf(result.errorCode));
            }
            jsonParams.put("full_flow_timestamp", BytedCertManager.getInstance().getFlowStats());
            EventTracker.onEvent("auth_verify_end", jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only the optimized-live circle animates, and it is started with 6000 only when not already
     * running.
     */
    private void startAnimation() {
        if (BytedCertManager.getInstance().isOptimizedLive()) {
            if (circleMotionView != null && !circleMotionView.isRunning()) {
                circleMotionView.startAnimation(6000);
            }
        }
    }

    private void stopAnimation() {
        if (BytedCertManager.getInstance().isOptimizedLive()) {
            if (circleMotionView != null) {
                circleMotionView.stopAnimation();
            }
        }
    }

    private void onRetainShowEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("action_type", "retain_show");
        EventTracker.onEvent("face_detection_fail_popup", params);

    }

    /**
     * Sets livenessEnum to SHOW_RETAIN_DIALOG so that lockWait callers block until a button is
     * pressed. Continue wakes them and dismisses the dialog; quit wakes them and may leave the
     * page through lockNotify.
     */
    private void showRetainDialog(Activity activity, String title) {
        onRetainShowEvent();
        livenessEnum = VerifyStep.SHOW_RETAIN_DIALOG;
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setConfirmTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dialog.setTitleText(getString(R.string.byted_dialog_exit_remind));
        dialog.setMessage(title);
        dialog.setCancelText(getString(R.string.byted_dialog_decertification));
        dialog.setConfirmText(getString(R.string.byted_dialog_continue_certification));
        dialog.setCancelable(false);//触摸范围
        dialog.setButtonListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onCancelClick() {
                lockNotify("cancel");
            }

            @Override
            public void onConfirmClick() {
                lockNotify("");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resets the step to NONE and wakes all waiters under the lock. The cancel check runs after
     * the lock is released: if a woken waiter has already stored FACE_COMPARE or LIVENESS_DETECT
     * by then, the page is not left.
     */
    private void lockNotify(String cancel) {
        synchronized (stateLock) {
            try {
                livenessEnum = VerifyStep.NONE;
                stateLock.notifyAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("cancel".equals(cancel) && !VerifyStep.FACE_COMPARE.equals(livenessEnum) && !VerifyStep.LIVENESS_DETECT.equals(livenessEnum)) {
            onReturnEvent();
            activityReturn(CertConstants2.CertErrorCode.USER_CANCEL);
        }
    }

    /**
     * Blocks only while the retain dialog is showing, and after waking stores the caller's step.
     * When the dialog is not showing it returns at once without storing anything. The wake comes
     * from a dialog click on the UI thread, so calling this on the UI thread while the dialog
     * shows would block that click.
     */
    final void lockWait(VerifyStep livenessEnumNetCallBack) {
        synchronized (stateLock) {
            if (VerifyStep.SHOW_RETAIN_DIALOG.equals(livenessEnum)) {
                try {
                    stateLock.wait();
                    livenessEnum = livenessEnumNetCallBack;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
