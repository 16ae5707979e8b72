/*
 * Declares three native methods with no handle argument: create from a key and secret, predict on
 * a raw image buffer with size and format codes, and release.
 */
package com.ss.android.bytedcert.cvlibrary;

import com.meituan.robust.ChangeQuickRedirect;

public class StillLiveness extends LivenessNativeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public native int native_SL_CreateHandler(String apiKey, String secret);

    public native int native_SL_DoPredict(byte[] in_, int len, int in_width, int in_height, int in_format, int out_format);

    public native int native_SL_ReleaseHandle();

}
