/*
 * Declares four native face-verification calls served by the library that LivenessNativeBase
 * loads. native_FV_CreateHandler takes a key and secret, native_FV_AddOri and native_FV_Verify
 * each take a raw image buffer with size and format codes, and native_FV_ReleaseHandle takes no
 * handle.
 */
package com.ss.android.bytedcert.cvlibrary;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceVerify extends LivenessNativeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public native int native_FV_CreateHandler(String apiKey, String secret);

    public native int native_FV_AddOri(byte[] in_, int len, int in_width, int in_height, int in_format, int out_format);

    public native int native_FV_Verify(byte[] in_, int len, int in_width, int in_height, int in_format, int out_format);

    public native int native_FV_ReleaseHandle();

}
