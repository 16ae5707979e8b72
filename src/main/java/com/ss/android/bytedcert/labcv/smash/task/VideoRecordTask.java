/*
 * Records a face video while a native liveness check runs on camera frames, and asks a server to
 * compare faces at two moments: within the first 5 seconds and in the last 5 seconds before the
 * configured record duration. init creates the native handle, loads the model copied from assets
 * and installs a recorder listener. startRecord2 prepares the recorder, and its onPrepared
 * callback moves the state to RECORDING so processFrame starts writing frames and checking faces.
 * stopRecord(true) makes onStop post compareMessage to the main-looper handler, which polls the
 * compare flags and then moves to the play screen through onCompareDone. A failed check, a failed
 * request or a timeout goes to showRetryDialog, which stops and resets the task and lets the user
 * exit or record again.
 */
package com.ss.android.bytedcert.labcv.smash.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.activities.VideoUploadView;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.cvlibrary.FaceLiveness;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.labcv.smash.display.CameraDisplay;
import com.ss.android.bytedcert.labcv.smash.recorder.VideoRecorder;
import com.ss.android.bytedcert.labcv.smash.recorder.VideoRecorderImpl;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.LiveInfo;
import com.ss.android.bytedcert.net.ApiResponse2;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.NameGenerator;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements WeakHandler.IHandler so that compareMessage, posted by the recorder listener or
 * re-posted by itself, is handled in handleMsg on the main looper.
 */
public class VideoRecordTask extends SmashTask implements WeakHandler.IHandler {

    public static ChangeQuickRedirect changeRedirect;
    public static String taskName;
    static final String logTag = "VideoRecord";
    static final String taskTag = "VideoRecordTask";
    private String[] promptInfos;
    private VideoRecorder recorder;
    private String videoPath;
    /**
     * Set from outside through setRecordingEnabled; while false, processFrame still writes frames
     * to the video but starts no clock and runs no face checks.
     */
    private volatile boolean recordingEnabled;
    /**
     * True only after stopRecord(true); onStop starts the compare polling only then, so a stop
     * that cancels (stopRecord(false)) never leads to the play screen.
     */
    private boolean stopRequested;

    private FaceLiveness faceLiveness = null;
    private Context context;

    /**
     * Transitions are STARTING in startRecord2, RECORDING in the recorder's onPrepared and
     * STOPPING in stopRecord; IDLE is only the initial value.
     */
    private interface RecordState {
        int IDLE = 0;
        int STARTING = 1;
        int RECORDING = 2;
        int STOPPING = 3;
    }

    /**
     * Codes read by getFailTitle and getFailMessage; any code without its own case, OTHER
     * included, gets the generic video failure text.
     */
    public interface ResultCode {
        int TIMEOUT = 2;
        int UPLOAD_FAILED = 3;
        int OTHER = 4;
    }

    final String modelDir = "res/action_liveness/";
    /**
     * Zero means there is no native handle; setParams, reset and release then return -1.
     */
    private volatile long handle = 0;
    private volatile int recordState = RecordState.IDLE;
    /**
     * Set on a status 107 frame within the first 5000 ms; if still false after 5000 ms,
     * processFrame shows the retry dialog.
     */
    private volatile boolean passiveCheckPassed;
    /**
     * Set on a status 107 frame in the last 5000 ms, only after the first server compare
     * succeeded; handleMsg requires it before finishing.
     */
    private volatile boolean secondCheckPassed;
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private int retryCount = 0;
    private BytedCertManager certManager;
    private volatile boolean firstCompareOk;
    /**
     * Boxed so null can mean the second compare has not answered yet; handleMsg keeps polling
     * while it is null, and reset sets it back to null.
     */
    private volatile Boolean secondCompareOk;
    /**
     * The one message code shared by onStop, handleMsg and reset, so removeMessages on it cancels
     * any pending poll.
     */
    private final int compareMessage = 11112;


    @Override
    public void handleMsg(Message msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, "fd6ab79a27839292db153eb8fc8678d1") != null) {return;}
        // Checks run in order: skipping face compare finishes at once, a missing second liveness
        // pass shows the retry dialog, and only then are the compare results awaited.
        if (msg.what == compareMessage) {
            Logger.e(taskTag, "facecompare result " + firstCompareOk + " second " + secondCompareOk);
            if (BytedCertManager.getEventManager().isSkipFaceCompare()) {
                handler.removeMessages(compareMessage);
                onCompareDone();
                return;
            }
            if (!secondCheckPassed) {
                showRetryDialog(false);
                return;
            }
            // No answer yet from the second compare; the same message is posted again 500 ms
            // later, so this check repeats until the network callback sets the value.
            if(secondCompareOk == null) {
                handler.sendEmptyMessageDelayed(compareMessage, 500);
                return;
            }
            if (firstCompareOk && secondCompareOk) {
                handler.removeMessages(compareMessage);
                onCompareDone();
            }
        }
    }

    @Override
    public int init(Context ctx, Bundle bundle) {
       PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ctx,bundle}, this, changeRedirect, false, "3d8a5e06a69ce1313306fe2a4d2eefbb");
       if (proxyResult != null) {
              return (int) proxyResult.result;
          }
        // A null context fails before any native resource is created, so release has no handle to
        // free.
        if (ctx == null) {
            return -1;
        }
        certManager = BytedCertManager.getInstance();
        context = ctx;
        promptInfos = ctx.getResources().getStringArray(R.array.byted_liveness_prompt_info);

        int ret;
        faceLiveness = new FaceLiveness();
        // A zero handle means native creation failed; init returns 1 and no recorder or listener
        // is set up.
        handle = faceLiveness.native_FL_CreateHandler();
        if (handle == 0) {
            Logger.d(taskTag, "Create handle err: " + handle);
            return 1;
        }
        // The model asset is copied into app storage first, because the native code is given a
        // file path, not an asset name.
        final String licensePath = modelDir + FaceLiveness.native_FL_GetModelName();
        FileUtils.copyAssetFile(ctx, licensePath);

        final String targetLicensePath = FileUtils.getFilePath(ctx, licensePath);
        ret = faceLiveness.native_FL_SetModle(handle, targetLicensePath);
        // A nonzero native code is returned to the caller unchanged; only -5 also removes the
        // copied model file.
        if (ret != 0) {
            Logger.e(taskTag, " err SetModle in FaceLiveness, code: " + ret);
            if (ret == -5) {
                File tmp = new File(targetLicensePath);
                if (tmp.exists()) {
                    tmp.delete();
                }
            }
            return ret;
        }

        recorder = new VideoRecorderImpl();

        // Zero tells processFrame to start the clock on the next enabled frame.
        startTime = 0;
        stopRequested = false;
        recorder.setRecorderListener(new VideoRecorder.RecorderListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onPrepared() {
                if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "7edb14cb0955bfbec245137e5bc4f4ed") != null) {return;}
                Logger.e("RecordState","onPrepared recordState = RECORD_STATE.RECORDING;");
                // Becoming RECORDING is what lets processFrame accept frames; until then every
                // frame returns -1.
                recordState = RecordState.RECORDING;
            }

            @Override
            public void onStop() {
                if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "3a7f865413583d1e9b508c70b207e1cc") != null) {return;}
                // Recorder stops caused by a cancel or reset leave stopRequested false and post
                // nothing.
                if (stopRequested) {
                    Logger.e("RecordState","onStop listener");
                    handler.sendEmptyMessage(compareMessage);
                }
            }
        });

        return 0;
    }

    /**
     * Cast to VideoUploadView below, so the context given to init must be that view; otherwise
     * this throws ClassCastException.
     */
    private void onCompareDone(){
        if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "87f752dcdba81f473a5570d5ec98bb2d") != null) {return;}

        Logger.e(taskTag, "facecompare change to PlayFragment ");
        if (FileUtils.isFileExist(videoPath)) {
            retryCount = 0;
            ((VideoUploadView)context).dismissLoading();
            ((VideoUploadView)context).changeFragment("fragment_play", 0);
        } else {
            // The file is checked up to four times, once directly and then after three 1000 ms
            // retries: retryCount goes 0, 1, 2, 3 and at 3 the retry dialog is shown instead.
            if(retryCount >= 3) {
                retryCount = 0;
                showRetryDialog(false);
            } else {
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void run() {
                        if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "eba3b9c89a8faa9d4b380ecfb62d530d") != null) {return;}
                        retryCount ++;
                        onCompareDone();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public int release() {
       PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this, changeRedirect, false, "6248903fca6490da7d4ef89c296fd5e9");
       if (proxyResult != null) {
              return (int) proxyResult.result;
          }
        Logger.e(taskTag, "release ");
        // stopRecord(false) runs reset first, clearing flags and any pending compare poll before
        // the native handle is freed.
        stopRecord(false);
        if (handle == 0) {
            return -1;
        }
        int ret = faceLiveness.native_FL_ReleaseHandle(handle, CameraDisplay.handleParam, extraParam);
        // Zeroed so later reset or setParams calls return -1 instead of using a freed handle.
        handle = 0;

        return ret;
    }

    @Override
    public int reset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, "39553c0ceb7c9150b02d77d79d879b5e");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        // Java-side state is cleared even when there is no native handle, so a later recording
        // starts from a clean state.
        startTime = 0;
        retryCount = 0;
        stopRequested = false;
        recordingEnabled = false;
        passiveCheckPassed = false;
        secondCheckPassed = false;
        // Drops a pending poll so a stale compareMessage cannot finish or fail the next recording.
        handler.removeMessages(compareMessage);
        firstCompareOk = false;
        secondCompareOk = null;

        if (handle == 0) {
            return -1;
        }
        int ret = faceLiveness.native_FL_ResetHandle(handle, CameraDisplay.handleParam, extraParam);

        return ret;
    }

    @Override
    public String getName() {
        return logTag;
    }

    @Override
    public int applyParams(Map<String, String> params) {
        return 0;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public int setParams(LiveInfo params) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{params}, this, changeRedirect, false, "c92776cf7bd46d246f72da80782e519c");
       if (proxyResult != null) {
              return (int) proxyResult.result;
          }
        if (handle == 0) {
            return -1;
        }
        // The record duration is offset by 10000 before it goes to native code; a 15000 duration,
        // for example, is passed as 25000.
        int motion = BytedCertManager.getEventManager().getRecordDuration();
        motion = 10000 + motion;
        int ret = faceLiveness.native_FL_SetParamFromBytes(handle, 1, 1, motion, 0, 0, 0);
        if (ret != 0) {
            return ret;
        }
        return 0;
    }

    private long startTime = 0;
    private String extraParam = "";
    @Override
    public int processFrame(final byte[] data, final int pixSize, byte[] descs, final int width, final int height) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{data,pixSize,descs,width,height}, this, changeRedirect, false, "00747fdaa118d2139379985cfd5eeb80");
       if (proxyResult != null) {
              return (int) proxyResult.result;
          }
        // Frames are ignored in IDLE, STARTING and STOPPING, so nothing is written before the
        // recorder reports it is prepared.
        if (recordState != RecordState.RECORDING) {
            return -1;
        }

        // The write runs on a ThreadPlus pool thread with a microsecond timestamp (nanoTime
        // divided by 1000), so the camera thread does not wait on encoding.
        ThreadPlus.submitRunnable(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "a942c50b9b8b50e3e46a3194e16148b9") != null) {return;}
                recorder.writeFrame(data, data.length, System.nanoTime()/1000);
            }
        });

        if (!recordingEnabled) {
            return 0;
        }

        long cur_time = System.currentTimeMillis();
        // The clock starts at the first enabled frame, not at recorder start, and all later
        // windows are measured from it.
        if (startTime == 0) {
            startTime = cur_time;
        }

        long cur;
        cur = cur_time - startTime;
        // Timeout: after 5000 ms with no passing first check, recording stops with the "operated
        // in rect" message, unless face compare is skipped.
        if(cur > 5000 &&
                !BytedCertManager.getEventManager().isSkipFaceCompare() && !passiveCheckPassed) {
            showRetryDialog(false);
            return 0;
        }

        int timestamp = 0;
        // The stride assumes four bytes per pixel; a width of 720 gives 2880.
        int stride = width * 4;
        int[] status = new int[2];
        // A quality state of 0 ends processing here, so prompts and both face checks depend on it.
        if (certManager.getFaceQualityState() == 0) {
            return 0;
        }
        faceLiveness.native_FL_doFaceQuality(handle, data, timestamp, width, height, stride, pixSize, status);
        int code = status[1];
        // Status codes from 101 up index the prompt array from its start, e.g. 107 gives entry 6;
        // the text is sent to the view only when it differs from the last one shown.
        if(code >= 101) {
            String promtText = promptInfos[code - 101];
            if(!lastPrompt.equals(promtText)) {
                ((VideoUploadView)context).showPromptText(promtText);
                lastPrompt = promtText;
            }
        }

        // With face compare skipped, only quality prompts are shown; handleMsg finishes without
        // any compare results.
        if (BytedCertManager.getEventManager().isSkipFaceCompare()) {
            return 0;
        }

        // Face checks only run in the first 5 seconds and in the last window before the end of the recording
        if(cur > 5000 &&
                cur < BytedCertManager.getEventManager().getRecordDuration() - 5000) {
            return 0;
        }
        // With a 20000 ms duration the first-window frames stop after the passive pass; when the
        // duration is 10000 or less the windows overlap and this skip no longer applies.
        if(cur <= 5000 && passiveCheckPassed && cur < BytedCertManager.getEventManager().getRecordDuration() - 5000) {
            return 0;
        }
        // After the first pass, frames are ignored until the first compare succeeds, so the second
        // check always follows a successful first compare.
        if(passiveCheckPassed && !firstCompareOk) {
            return 0;
        }
        // One pass in the last window is enough; later frames do not send more requests.
        if(cur >= BytedCertManager.getEventManager().getRecordDuration() - 5000 && secondCheckPassed) {
            return 0;
        }

        // Status 107 is the value this code treats as a passing liveness check.
        if(code == 107) {
            if (cur <= 5000) { // 第一次活体返回成功
                passiveCheckPassed = true;
            }

            if(firstCompareOk && cur >= BytedCertManager.getEventManager().getRecordDuration() - 5000) {
                secondCheckPassed = true;
            }

            BytedCertManager.getEventManager().faceVerifyData = faceLiveness.native_FL_GetFaceVerifySdkData(handle, data, width, height, BytedCertManager.getEventManager().verifySdkParam, BytedCertManager.getEventManager().verifySdkConfig, BytedCertManager.getEventManager().verifySdkExtra);
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("liveness_type", "server_face_comp");
            extraParams.put("ref_source", "passive");
            // repeat_times marks which window the request belongs to: 1 for the first 5000 ms, 2
            // for the last window.
            if (cur <= 5000) {
                extraParams.put("repeat_times", "1");
            } else if(cur >= BytedCertManager.getEventManager().getRecordDuration() - 5000){
                extraParams.put("repeat_times", "2");
            }

            // The elapsed time is copied so the callback can tell which window its answer belongs
            // to, even if more frames arrive before it.
            long finalCur = cur;
            CertNetwork.requestFaceCompare(new NetCallbacks.ResponseCallback() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onResponse(ApiResponse2 response) {
                    if(PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, "2d56d2e5f0b1795db11cd69e7adc675b") != null) {return;}
                    if (response.success) {
                        if (finalCur <= 5000) {
                            firstCompareOk = true;
                        }

                        if(firstCompareOk && finalCur >= BytedCertManager.getEventManager().getRecordDuration() - 5000) {
                            secondCompareOk = true;
                        }
                    } else {
                        // A failed compare stops recording and shows the "operated by yourself"
                        // message, unlike the timeout path.
                        showRetryDialog(true);
                    }
                }
            }, extraParams);
        }

        return 0;
    }

    private volatile String lastPrompt = "";

    /**
     * stopRecord(false) runs first, which resets all flags and cancels the compare poll, so a new
     * recording from the dialog starts clean.
     */
    private void showRetryDialog(boolean operated) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(operated ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "c3dd1ddc15e398221a527ff862d13547") != null) {return;}
        stopRecord(false);

        if(context != null) {
            ((VideoUploadView)context).dismissLoading();

            String message = null;
            if (operated) {
                message = context.getString(R.string.byted_dialog_cofirm_operated_by_yourself);
            } else {
                message = context.getString(R.string.byted_dialog_cofirm_operated_in_rect);
            }
            final String finalMessage = message;
            ((VideoUploadView)context).showDialog(finalMessage,
                    context.getString(R.string.byted_exit_veri),
                    context.getString(R.string.byted_restart_record),
                    new CommonDialog.ButtonClickListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public void onCancelClick() {
                            if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "7df796a0fded1425e882247bdd62c606") != null) {return;}
                            // Cancelling finishes the view with code -1009 and the same message
                            // the dialog showed.
                            Pair<Integer, String> result = new Pair<>(-1009, finalMessage);
                            ((VideoUploadView)context).activityFinish(new ApiResponse2(result));
                        }

                        @Override
                        public void onConfirmClick() {
                            if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "0d96690db99de87cdc5a5deff40cd7b5") != null) {return;}
                            // 重新开始录制
                            ((VideoUploadView)context).startRecord();
                        }
                    });

        }

    }

    @Override
    public String getFailTitle(final int code) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{code}, this, changeRedirect, false, "b971598a6e122aeea4af4beef05a8f3a");
       if (proxyResult != null) {
              return (String) proxyResult.result;
          }
        // Codes 2 and 3 have their own titles; every other code gets the generic video failure
        // title.
        switch (code) {
            case ResultCode.TIMEOUT:
                return context.getString(R.string.byted_detect_over_time_title);
            case ResultCode.UPLOAD_FAILED:
                return context.getString(R.string.byted_detect_upload_fail_title);
        }
        return context.getString(R.string.byted_detect_video_fail_title);
    }

    @Override
    public int applyResultData(int[] result_int, float[] result_float) {
        return 0;
    }

    @Override
    public String getFailMessage(final int code) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{code}, this, changeRedirect, false, "2d5cdea6bce0f994ab88ea1c2a4ef35e");
       if (proxyResult != null) {
              return (String) proxyResult.result;
          }
        switch (code) {
            case ResultCode.TIMEOUT:
                return context.getString(R.string.byted_detect_over_time_msg);
            case ResultCode.UPLOAD_FAILED:
                return context.getString(R.string.byted_detect_upload_fail_msg);
        }
        // Two error codes from CertConstants2 get their own messages; any other code falls back to
        // the generic title string as the message.
        if (code == CertConstants2.CertErrorCode.VIDEO_LIVENESS_FAIL.first.intValue()) {
            return context.getString(R.string.byted_detect_video_liveness_fail_msg);
        }
        if (code == CertConstants2.CertErrorCode.VERIFY_FAIL.first.intValue()) {
            return context.getString(R.string.byted_detect_verify_fail_msg);
        }
        return context.getString(R.string.byted_detect_video_fail_title);
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    public void startRecord2(final int texWidth, final int texHeight) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(texWidth), Integer.valueOf(texHeight)}, this, changeRedirect, false, "80b0dd189fbeaf9bee73a88b50780be3") != null) {return;}
        // Wait until the previous recording has finished before starting a new one
        if (recorder != null && !recorder.isIdle()) {
            // Retries every 500 ms on the main looper until the recorder is idle, so a new
            // recording never overlaps the stop of the last one.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void run() {
                    if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "b3ac7f0e8ff84c24941df532aace4679") != null) {return;}
                    startRecord2(texWidth, texHeight);
                }
            }, 500);
            return;
        }

        // STARTING keeps processFrame from writing frames until the recorder's onPrepared sets
        // RECORDING.
        recordState = RecordState.STARTING;
        Logger.e("RecordState","startRecord recordState = RECORD_STATE.STARTING;");
        // Each recording gets a new file name; the path is also stored on the event manager, where
        // deleteTempVideo looks for it.
        String name = NameGenerator.generate();
        videoPath = FileUtils.getFilePath(context,  name+"_src.mp4");
        BytedCertManager.getEventManager().videoPath = videoPath;

        Logger.d(taskTag, "start record " + videoPath);
        recorder.prepare(context,texWidth, texHeight, videoPath, 30);
        recorder.start();
    }

    public void stopRecord(boolean completed) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(completed ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "54aa7fa5888d1a73961d2c648592742b") != null) {return;}
        Logger.e(taskTag, "stopRecord ");
        Logger.e("RecordState","stopRecord  recordState = RECORD_STATE.STOPING;");
        // A cancel resets first, clearing flags and pending polls; a completed stop keeps the
        // compare results for handleMsg.
        if (!completed) {
            reset();
        }
        recordState = RecordState.STOPPING;
        // Must be set before recorder.stop() so the onStop callback sees whether this stop should
        // start the compare polling.
        stopRequested = completed;
        if (recorder != null) {
            recorder.stop();
        }
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    /**
     * Deletes the video path stored on the event manager on a background thread; an empty path is
     * skipped.
     */
    private void deleteTempVideo() {
        if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "707e550adb7ae2e7ca30ba695fe404fa") != null) {return;}
        new BackgroundTask(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeRedirect, false, "0c76f1b19be920b276c42add6567ee46") != null) {return;}
                if(!TextUtils.isEmpty(BytedCertManager.getEventManager().videoPath)) {
                    FileUtils.deleteFile(BytedCertManager.getEventManager().videoPath);
                }
            }
        }).start();
    }
}
