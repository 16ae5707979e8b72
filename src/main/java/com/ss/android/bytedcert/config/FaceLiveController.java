package com.ss.android.bytedcert.config;

import android.app.Activity;
import android.content.Context;

import com.ss.android.bytedcert.callback.DualJsonCallback;
import com.ss.android.bytedcert.callback.PairResultCallback;

/**
 * 人脸活体检测控制器接口
 *
 */
public interface FaceLiveController {

    /**
     * 启动人脸检测
     *
     * @param activity 当前Activity
     */
    void startFaceLive(Activity activity);

    /**
     * 启动人脸检测并指定自定义回调
     *
     * @param activity 当前Activity
     * @param identifier 检测流程标识符
     * @param callback 检测完成回调
     */
    void startFaceLiveWithCallback(Activity activity, String identifier,
                                   DualJsonCallback callback);

    /**
     * 检查检测所需的权限
     *
     * @param context 应用上下文
     * @param callback 权限检查结果回调
     * @return 权限是否已授予
     */
    boolean checkPermission(Context context, PairResultCallback callback);

    /**
     * 停止人脸检测流程
     *
     * @param activity 触发停止操作的Activity
     */
    void stopFaceLive(Activity activity);
}
