package com.ss.android.bytedcert.callback;

import com.ss.android.bytedcert.net.ApiResponse;

/**
 * 网络调用相关的回调接口汇总
 * 包括数据、响应和人脸活体检测完成的回调
 *
 */
public interface NetCallbacks {
    /**
     * All three callbacks receive an ApiResponse and differ only by method name.
     */
    interface DataCallback {
        void onData(ApiResponse data);
    }
    
    interface ResponseCallback {
        void onResponse(ApiResponse response);
    }
    
    interface FaceLiveFinishCallback {
        void onFaceLiveFinish(ApiResponse response);
    }
}
