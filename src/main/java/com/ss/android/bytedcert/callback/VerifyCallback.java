package com.ss.android.bytedcert.callback;

import com.ss.android.bytedcert.net.ApiResponse;

/**
 * 验证回调接口
 *
 */
public interface VerifyCallback {
    /**
     * 执行验证
     */
    void doVerify(int action);
    
    /**
     * 执行视频上传
     * @param resultPath 视频文件路径
     */
    void doUploadVideo(String resultPath, int action);
    
    /**
     * 录制完成回调
     * @param callback 录制完成监听器
     */
    void onRecordFinish(RecordFinishCallback callback);
    
    interface RecordFinishCallback {
        /**
         * Receives the ApiResponse for a finished recording, passed through onRecordFinish.
         */
        void onRecordResult(ApiResponse response);
    }
}
