// Stand-in for the liveness camera pipeline (camera preview on a GL surface feeding the native
// smash face library), which is a device and a native library: it answers as a device where the
// library could not load, so initErrorCode is set and nothing is ever detected.
package com.ss.android.bytedcert.labcv.smash.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.ss.android.bytedcert.cvlibrary.LivenessNativeBase;
import com.ss.android.bytedcert.labcv.smash.task.SmashTask;
import com.ss.android.bytedcert.model.LiveInfo;

public class CameraDisplay {

    /**
     * The native library's "not loaded" code.
     */
    public static final int ERROR_LIBRARY_NOT_LOADED = -1;

    public interface CameraDisplayListener {
        void onPreviewSizeChanged(int width, int height);
    }

    public int initErrorCode;

    private final SmashTask smashTask = new SmashTask();

    public CameraDisplay(Context context, CameraDisplayListener listener, GLSurfaceView surfaceView, Bundle args) {
        this(context, listener, surfaceView, args, false);
    }

    public CameraDisplay(Context context, CameraDisplayListener listener, GLSurfaceView surfaceView, Bundle args, boolean video) {
        reinit();
    }

    public void reinit() {
        initErrorCode = LivenessNativeBase.isLoaded() ? 0 : ERROR_LIBRARY_NOT_LOADED;
    }

    public void reopen() {
        reinit();
    }

    public int setParams(LiveInfo liveInfo) {
        return initErrorCode;
    }

    public int setConfig(String[] keys, String[] values) {
        return initErrorCode;
    }

    public int reset() {
        return initErrorCode;
    }

    public SmashTask getSmashTask() {
        return smashTask;
    }

    public void startDetect() {
    }

    public void stopDetect() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void startCamera() {
    }

    public void startPreview() {
    }

    public void stopCamera() {
    }

    public void release() {
    }

    public void setProcessFrame(boolean process) {
    }

    public void setRecordFinished(boolean finished) {
    }

    public void startVideoRecord() {
    }
}
