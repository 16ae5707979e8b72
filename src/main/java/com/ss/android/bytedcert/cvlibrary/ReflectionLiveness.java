/*
 * Declares native calls built around a long handle from native_RL_CreateHandler; every other
 * method takes that handle first. The handle is passed to config, model, prediction, best-frame,
 * SDK data, reset, log and release calls. Results come back as int codes or a String, or are
 * written into caller-supplied arrays and the ReflectionLogs object.
 */
package com.ss.android.bytedcert.cvlibrary;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.bytedcert.bean.ReflectionLogs;

public class ReflectionLiveness extends LivenessNativeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * native
     */
    public native long native_RL_CreateHandler();

    public native int native_RL_SetConfig(long handler, int actionType, float threshold);

    public native int native_RL_SetModel(long handler, int modelType, String modelPath);

    public native int native_RL_DoPredict(long handler, byte[] image, int width, int height, int t, int cameraWidth, int cameraHeight, int[] faceRoi);

    public native int native_RL_GetBestFrame(long handler, byte[] outImg, int[] outImgSize, byte[] outQualityCheckResults, int[] pXCoords);

    public native String native_FL_GetSdkData(long handler, String[] encryptedParams, String gaid);

    public native int native_RL_ResetHandle(long handler, float motionDelta);

    public native int native_RL_GetLogs(long handler, ReflectionLogs reflectionLogs);

    public native int native_RL_ReleaseHandle(long handler);
}
