package com.ss.android.bytedcert.config;

import android.content.Context;

import java.util.HashMap;

/**
 * 模型管理器接口
 * 负责模型的初始化、更新和缓存管理
 *
 */
public interface ModelManager {

    /*
     * 初始化
     */
    void init(Context context, HashMap<String, String> host);

    /**
     * 下载或更新模型资源
     *
     * @param context 应用上下文
     * @param listener 更新监听器
     */
    void update(Context context, UpdateListener listener);

    /**
     * 清除所有缓存的模型资源
     */
    void clearCache();

    /**
     * 获取指定模型的本地存储路径
     *
     * @param key 模型标识
     * @return 模型文件的本地路径
     */
    String getModelPath(String key);

    /**
     * 模型更新监听器
     */
    interface UpdateListener {
        /**
         * 模型资源同步完成回调
         */
        void onFinished(boolean kv);

        /**
         * 模型资源同步过程中的错误回调
         *
         * @param error 异常
         */
        void onError(boolean kv, Throwable error);
    }
}
