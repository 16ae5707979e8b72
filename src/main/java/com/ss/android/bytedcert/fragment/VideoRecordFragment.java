/*
 * Drives the video-recording step of a certification flow. The user taps start, or the step starts
 * itself, and a three-second countdown runs on the main-looper handler. A text view then scrolls
 * the reading text while the camera display records and processes frames. initData must run before
 * initViews, which binds the views, wires the back, start and scroll-complete callbacks, and opens
 * the camera through start and then startView. mIsStartCamera tracks whether the camera is open:
 * onStop, onDestroy and hiding release it when it is open, and onResume or showing reopen it when
 * it is closed, while camera setup failures end the host VideoUploadView activity with an error
 * response.
 */
package com.ss.android.bytedcert.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.activities.VideoUploadView;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.fragment.base.AbsBaseFragment;
import com.ss.android.bytedcert.labcv.smash.display.CameraDisplay;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.LiveInfo;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.utils.Accelerometer;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.view.ScrollCallback;
import com.ss.android.bytedcert.view.ScrollTextView;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.utils.event.EventTracker;

import org.json.JSONObject;

/**
 * Receives the MSG_COUNT_DOWN messages posted to mHandler through handleMsg, as that handler's
 * callback.
 */
public class VideoRecordFragment extends AbsBaseFragment implements WeakHandler.IHandler {
    /**
     * Hot-patch hook passed to every PatchProxy.proxy call below; whenever such a call returns
     * non-null, the method returns early, or returns that result, instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for the start_type argument read in initData; a missing argument or key leaves 0,
     * which opens the camera with no automatic recording.
     */
    public static final int START_TYPE_DEFAULT = 0;
    public static final int START_TYPE_BACK = 1;
    public static final int START_TYPE_RESTART = 2;

    private final String TAG = VideoRecordFragment.class.getSimpleName();
    private BytedCertManager bytedCertManager;

    private Accelerometer mAccelerometer = null;

    Resources mResources;
    /**
     * Value of getTimeoutMs from the event manager, passed to the scroll text view's startPlay
     * once the countdown ends.
     */
    private int mTotalTime;
    /**
     * True from startView until releaseCamera; it guards release in onStop, onDestroy and hiding,
     * and reopening in onResume and showing.
     */
    private boolean mIsStartCamera;
    /**
     * Set when startRecord begins a recording; after that, each onResume that reopens the camera
     * shows the exit-or-restart dialog.
     */
    private boolean mIsStartRecord;

    private FrameLayout mPreviewFrameLayout;
    GLSurfaceView mGlSurfaceView;
    private ScrollView mScrollView;
    private ScrollTextView mTvScrollRead;
    private TextView mTvHintTop;
    private TextView mTvHintBottom;
    private TextView mTvCountDown;
    private ConstraintLayout mTitleBar;
    private TextView mTvTitle;
    private TextView mTvPrompt;
    private ImageView mReturnView;
    private Button mBtStartRecord;
    private CameraDisplay mCameraDisplay = null;

    /**
     * Bound to the main looper, so posted runnables and countdown messages run on the UI thread
     * and reach handleMsg.
     */
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * arg1 of this message carries the seconds left in the countdown.
     */
    private final int MSG_COUNT_DOWN = 11111;
    private int startType;
    /**
     * Throttle flag for showPromptStr: while it is true, new prompts are dropped; it is cleared
     * 500 ms after a prompt is applied.
     */
    private boolean isPreShowing;

    /**
     * Only the preview-size callback is handled; width and height are not used, and the preview
     * frame is asked to lay out again, posted so the request runs on the main thread.
     */
    private CameraDisplay.CameraDisplayListener mListener = new CameraDisplay.CameraDisplayListener() {
        @Override
        public void onPreviewSizeChanged(final int width, final int height) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPreviewFrameLayout.requestLayout();
                    }
                });

            }
        }
    };

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.byted_fragment_video_record;
    }

    @Override
    protected void initViews(View _view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{_view, savedInstanceState}, this, changeQuickRedirect, false, "1f235aff602851b6576339fb21580e93") != null) {
            return;
        }
        mPreviewFrameLayout = (FrameLayout) _view.findViewById(R.id.id_preview_layout);
        mGlSurfaceView = (GLSurfaceView) _view.findViewById(R.id.id_gl_sv);
        mScrollView = (ScrollView) _view.findViewById(R.id.ll_scroll_read);
        mTvScrollRead = (ScrollTextView) _view.findViewById(R.id.tv_scroll_read);
        mTvHintTop = (TextView) _view.findViewById(R.id.tv_hint_top);
        mTvHintBottom = (TextView) _view.findViewById(R.id.tv_hint_bottom);
        mTvPrompt = (TextView) _view.findViewById(R.id.tv_prompt);
        mReturnView = (ImageView) _view.findViewById(R.id.return_back);
        mBtStartRecord = (Button) _view.findViewById(R.id.bt_start_record);
        mTvCountDown = (TextView) _view.findViewById(R.id.tv_count_down);
        mTitleBar = (ConstraintLayout) _view.findViewById(R.id.title_bar);
        mTvTitle = (TextView) _view.findViewById(R.id.tv_title);

        // Reading text comes from the event manager; the reading and hint views are made visible
        // before theming.
        mTvScrollRead.setText(BytedCertManager.getEventManager().getText());
        mTvScrollRead.setVisibility(View.VISIBLE);
        mTvHintTop.setVisibility(View.VISIBLE);
        mTvHintBottom.setVisibility(View.VISIBLE);

        initTheme();

        mReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow ends the flow with the user-cancel error response.
                activityFinish(getErrorResponse(CertConstants2.CertErrorCode.ERROR_USER_CANCEL));
            }
        });

        mBtStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the finished flag set by the scroll callback, stops any scroll in
                // progress and deletes the last video file when a path is set, then begins a fresh
                // countdown and recording.
                mCameraDisplay.setRecordFinished(false);
                mTvScrollRead.stopPlay();
                if(!TextUtils.isEmpty(BytedCertManager.getEventManager().videoPath)) {
                    FileUtils.deleteFile(BytedCertManager.getEventManager().videoPath);
                }
                EventTracker.onEvent("auth_video_checking_start", new JSONObject());
                startRecord();

            }
        });

        // When the text has scrolled through, frame processing stops at once and the display is
        // marked finished 2000 ms later; the host's loading view shows in the meantime.
        mTvScrollRead.setScrollCallback(new ScrollCallback() {
            @Override
            public void onScrollComplete() {
                if(getActivity() != null){
                    ((VideoUploadView)getActivity()).showLoading();
                }
                if(mCameraDisplay != null) {
                    mCameraDisplay.setProcessFrame(false);
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraDisplay != null) {
                            mCameraDisplay.setRecordFinished(true);
                        }
                    }
                }, 2000);
            }
        });
        mTvScrollRead.setTranslationY(0);

        // Opens the camera at once; startView needs mCameraDisplay, which start creates.
        start();
        startView();

    }

    @Override
    protected void initActions(View _view) {

    }

    private void initTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "19516f9556da4280710948c4f70167c2") != null) {
            return;
        }
        // Two fixed palettes for the title bar, back arrow and title, chosen by the web-theme
        // setting.
        if (BytedCertManager.getInstance().getSettings().isWebThemeMode()) {
            mTitleBar.setBackgroundColor(Color.parseColor("#161823"));
            mReturnView.setColorFilter(Color.parseColor("#E5FFFFFF"));
            mTvTitle.setTextColor(Color.parseColor("#E5FFFFFF"));
        } else {
            mTitleBar.setBackgroundColor(Color.WHITE);
            mReturnView.setColorFilter(Color.parseColor("#161823"));
            mTvTitle.setTextColor(Color.parseColor("#161823"));
        }
    }

    @Override
    protected void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fa4552b90d938038c594f119341027f5") != null) {
            return;
        }
        bytedCertManager = BytedCertManager.getInstance();
        mResources = getResources();
        // startView, run from initViews, reads bytedCertManager and startType, so this method must
        // run before initViews.
        mTotalTime = BytedCertManager.getEventManager().getTimeoutMs();

        // Without arguments, startType keeps 0, the default start type.
        if(getArguments()!= null) {
            startType = getArguments().getInt("start_type");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a0ca6c2e157900a8f878341982dd8964") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8762844a77697b317114d302978f66fc") != null) {
            return;
        }
        // Resumes sensor readings if start has already created the accelerometer.
        if (mAccelerometer != null) {
            mAccelerometer.start();
        }
        super.onResume();
        // The start button is shown again on every resume.
        mBtStartRecord.setVisibility(View.VISIBLE);

        // Reopens only when the camera was released, for example by onStop; if initViews already
        // opened it, the flag is true and this is skipped.
        if (!mIsStartCamera) {
            start();
            startView();
            // Once a recording has been started, returning asks the user to exit, which ends with
            // code -1009 and the dialog message, or to record again.
            if (mIsStartRecord && getActivity() != null) {
                ((VideoUploadView)getActivity()).showDialog(getString(R.string.byted_dialog_cofirm_operated_in_rect), getString(R.string.byted_exit_veri), getString(R.string.byted_restart_record), new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        ApiResponse response = new ApiResponse(new Pair<Integer, String>(Integer.valueOf(-1009), getString(R.string.byted_dialog_cofirm_operated_in_rect)));
                        activityFinish(response);
                    }

                    @Override
                    public void onConfirmClick() {
                        startRecord();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eef178deafd7b0f719d2b249e16780f6") != null) {
            return;
        }
        super.onDestroy();
        // After onStop has released the camera the flag is false, so release does not run twice.
        if (mIsStartCamera) {
            releaseCamera();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ba445e926fd5d039b5742a49dca5fc9") != null) {
            return;
        }
        super.onStop();
        // Halts scrolling and any pending countdown before the camera is released.
        stopView();
        if (mIsStartCamera) {
            releaseCamera();
        }
    }

    private void stopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6c207f5abec06eb59df892f4dcaaf06e") != null) {
            return;
        }
        // Removing MSG_COUNT_DOWN cancels a countdown midway, and the start button is made
        // clickable again.
        mTvScrollRead.stopPlay();
        mTvCountDown.setVisibility(View.GONE);
        mBtStartRecord.setClickable(true);
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    private void releaseCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "537d8cf0a129c3832d6b3f606ae3fb0b") != null) {
            return;
        }
        Logger.e(TAG, "release Camera");

        if (mAccelerometer != null) {
            mAccelerometer.stop();
        }

        // Stops capture before releasing the display; the display object is kept, and the next
        // start calls reinit on it.
        if (mCameraDisplay != null) {
            mCameraDisplay.stopCamera();
            mCameraDisplay.release();
        }

        // Reverses the flags set by start and startView: mode goes back to 0, face flow becomes
        // active and the manager is disabled.
        BytedCertManager.setMode(0);
        BytedCertManager.setFaceFlowActive(true);
        BytedCertManager.setEnabled(false);
        // Cleared so that onResume or a show restarts the camera and later lifecycle calls skip
        // release.
        mIsStartCamera = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "32c999ff0df39a01b32709e76da0787e") != null) {
            return;
        }
        super.onHiddenChanged(hidden);
        Logger.e(TAG, "hide " + hidden);
        // Hiding a fragment does not trigger onStop or onResume, so the camera is released here
        // as well, and started again when the fragment is shown.
        if (hidden && mIsStartCamera) {
            releaseCamera();
        } else if (!hidden && !mIsStartCamera) {
            start();
            startView();
        }
    }

    private void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f767f043ca4d18564958bf3e88d625e6") != null) {
            return;
        }
        // Without an activity there is no intent or application to read, so nothing is created.
        if(getActivity() == null)
            return;

        // The accelerometer is built once from the application context and reused across restarts.
        if (null == mAccelerometer) {
            mAccelerometer = new Accelerometer(getActivity().getApplication());
        }

        // The host activity's intent extras configure the camera display when it is first built.
        Bundle bundle = getActivity().getIntent().getExtras();

        // The first call builds the display on the GL surface; later calls, after releaseCamera,
        // reinitialise the same object.
        if (mCameraDisplay == null) {
            mCameraDisplay = new CameraDisplay(getContext(), mListener, mGlSurfaceView, bundle, true);
        } else {
            mCameraDisplay.reinit();
        }

        // Three setup steps run in order, and a nonzero code from any of them ends the activity
        // with its own error. Init failure uses initErrorCode as the detail code, setParams with
        // no live info uses its result, and reset failure carries no detail code; for example,
        // setParams returning 5 gives the params-failed response with detailCode 5.
        if (mCameraDisplay.initErrorCode != 0) {
            Logger.e("FaceLiveSDKActivity", "init failed");
            ApiResponse errorResponse = getErrorResponse(CertConstants2.CertErrorCode.ERROR_CAMERA_INIT_FAILED);
            errorResponse.detailCode = mCameraDisplay.initErrorCode;
            activityFinish(errorResponse);
            return;
        }

        Logger.d("debug1 FaceLiveSDKActivity", "SetParam");
        int result = mCameraDisplay.setParams((LiveInfo) null);
        if (result != 0) {
            Logger.d("FaceLiveSDKActivity", "init params failed");
            ApiResponse errorResponse = getErrorResponse(CertConstants2.CertErrorCode.ERROR_PARAMS_INIT_FAILED);
            errorResponse.detailCode = result;
            activityFinish(errorResponse);
            return;
        }

        Logger.d("debug1 FaceLiveSDKActivity", "SetConfig");
        result = mCameraDisplay.reset();
        if (result != 0) {
            Logger.d("FaceLiveSDKActivity", "reset failed");
            activityFinish(getErrorResponse(CertConstants2.CertErrorCode.ERROR_RESET_FAILED));
            return;
        }

        // Reached only when all three setup steps returned 0.
        BytedCertManager.setEnabled(true);
        mAccelerometer.start();
    }

    void startView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d361fbe0db195bf7c450089e91d6613e") != null) {
            return;
        }
        // Each camera start resets the attempt count to 1.
        bytedCertManager.setAttemptCount(1);
        mCameraDisplay.startCamera();
        mCameraDisplay.startPreview();
        // These flags are the inverse of what releaseCamera sets.
        BytedCertManager.setFaceFlowActive(false);
        BytedCertManager.setMode(1);
        mIsStartCamera = true;

        // Restart: the label changes, the button is locked, and recording begins by itself after
        // 500 ms; the end of the countdown unlocks the button again.
        if (startType == START_TYPE_RESTART) {
            mBtStartRecord.setText(getString(R.string.byted_restart_record));
            mBtStartRecord.setClickable(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRecord();
                }
            }, 500);

        } else if(startType == START_TYPE_BACK) {
            // Back: the label changes, the text turns yellow, and the scroll view's fullScroll
            // runs on a later handler turn instead of during startView.
            mBtStartRecord.setText(getString(R.string.byted_restart_record));
            mTvScrollRead.setTextColor(getResources().getColor(R.color.byted_yellow));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(130);
                }
            });
        }

    }

    /**
     * Wraps an error code and message pair into a response for activityFinish.
     */
    private ApiResponse getErrorResponse(Pair<Integer, String> pair) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, "b3bca53d8825a0d8353c67350cb37fbb");
        if (proxyResult != null) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse(pair);
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "a9f5f8cce90ee9b483b9649e09abf772") != null) {
            return;
        }
        // Countdown trace from startRecord: arg1 3 shows "3" and schedules 2 a second later, then
        // "2", "1", and 0 after three seconds. At 0 the countdown is hidden, the button is
        // unlocked and, 500 ms later, the scroll and frame processing start; a negative arg1 is
        // ignored.
        switch (msg.what) {
            case MSG_COUNT_DOWN: {
                if (msg.arg1 >= 0) {
                    if (msg.arg1 > 0) {
                        // Each tick returns the text to its top and installs a listener that
                        // consumes every touch, so the reading text cannot be scrolled by hand.
                        mScrollView.scrollTo(0, 0);
                        mScrollView.setOnTouchListener(new View.OnTouchListener() {

                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });

                        mTvScrollRead.setTranslationY(0);
                        mTvCountDown.setVisibility(View.VISIBLE);
                        mTvCountDown.setText(String.valueOf(msg.arg1));

                        Message message = mHandler.obtainMessage();
                        message.what = MSG_COUNT_DOWN;
                        message.arg1 = msg.arg1 - 1;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        mTvCountDown.setVisibility(View.GONE);
                        mBtStartRecord.setClickable(true);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skipped when the fragment is no longer visible, for example when
                                // it was hidden during the half-second delay.
                                if (isVisible()) {
                                    mTvScrollRead.startPlay(mTotalTime);
                                    // 开始处理视频帧
                                    if(mCameraDisplay != null) {
                                        mCameraDisplay.setProcessFrame(true);
                                    }
                                }
                            }
                        }, 500);
                    }
                }
                break;
            }
        }
    }

    /**
     * Does its work through the main-looper handler rather than on the caller's thread; the
     * clearing call to showPromptStr("") is dropped while isPreShowing is set.
     */
    public void stopScrollText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5acd470585da70bb797775dde7746b8b") != null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTvScrollRead.stopPlay();
                showPromptStr("");
            }
        });

    }

    public void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "843c6c3a35a8490ec875c6f0e48292d9") != null) {
            return;
        }
        // Asks the host activity to update its video retry count each time a recording starts.
        if(getActivity() != null) {
            ((VideoUploadView)getActivity()).updateVideoRetryTimes();
        }

        // 开始滚动
        Message message = mHandler.obtainMessage();
        // arg1 3 starts the three-step countdown in handleMsg; the button stays locked until the
        // count reaches 0.
        message.what = MSG_COUNT_DOWN;
        message.arg1 = 3;
        mBtStartRecord.setClickable(false);
        mBtStartRecord.setText("重新拍摄");
        mHandler.sendMessage(message);
        // Recording starts now, but frame processing stays off during the countdown; handleMsg
        // switches it on when the scroll starts.
        if (mCameraDisplay != null) {
            mIsStartRecord = true;
            mCameraDisplay.setProcessFrame(false);
            mCameraDisplay.startVideoRecord();
        }
    }

    public void showPromptStr(final String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "c6b0141d84cf9e73b145be2191e90554") != null) {
            return;
        }
        // A call within 500 ms of an applied prompt is dropped, as are null and the text already
        // shown; for example, "a" followed by "b" 100 ms later leaves "a" shown. An empty string
        // hides the prompt.
        if (isPreShowing) return;
        if (str != null && !str.equals(mTvPrompt.getText().toString())) {
            isPreShowing = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str)) {
                        mTvPrompt.setText("");
                        mTvPrompt.setVisibility(View.GONE);
                    } else {
                        mTvPrompt.setText(str);
                        mTvPrompt.setVisibility(View.VISIBLE);
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPreShowing = false;
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Hands the response to the host VideoUploadView; when the fragment is detached from its
     * activity, the call does nothing.
     */
    private void activityFinish(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "786c09c939804fc466089025d66ef09c") != null) {
            return;
        }
        if (getActivity() != null) {
            ((VideoUploadView)getActivity()).activityFinish(response);
        }
    }
}
