package com.ss.android.bytedcert.view.camera;

/**
 * Set by the launch APIs before a capture screen starts; the preview reads them when it opens the
 * camera.
 */
public class CameraConfig {
    /**
     * 0 for the back camera (card photos), 1 for the front camera (hand-held photo).
     */
    public static int cameraType = 0;

    /**
     * 0 for a manual capture.
     */
    public static int captureMode = 0;
}
