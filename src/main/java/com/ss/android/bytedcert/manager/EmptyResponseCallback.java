/*
 * Response callback that ignores the reply; FaceDetectionCallback uses it in result mode 3, where
 * the video upload runs alongside result submission and is not waited for.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.net.ApiResponse;

public class EmptyResponseCallback implements NetCallbacks.ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final FaceDetectionCallback outer;

    EmptyResponseCallback(FaceDetectionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(ApiResponse response) {
        //do nothing
    }
}
