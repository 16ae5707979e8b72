package com.ss.android.bytedcert.view.camera;

/**
 * Receives the JPEG bytes of a capture from MyPreview.
 */
public interface TakePhotoCallback {
    void onTakePhoto(String tag, byte[] data);
}
