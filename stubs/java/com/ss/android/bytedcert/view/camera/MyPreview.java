// Stand-in for the ID photo camera preview (a SurfaceView over the device camera and its torch):
// it answers as a device without a usable camera, so no photo is ever taken and the screens'
// album path is the way in.
package com.ss.android.bytedcert.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MyPreview extends SurfaceView {

    public MyPreview(Context context) {
        super(context);
    }

    public MyPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openCamera() {
    }

    public void takePhoto(TakePhotoCallback callback) {
    }

    public void ledOn() {
    }

    public void ledOff() {
    }
}
