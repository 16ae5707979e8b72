package com.ss.android.bytedcert.config;

/**
 * 参数回调接口
 * 用于处理参数的设置和移除操作
 */
public interface ParamCallback {

    /**
     * 设置参数
     *
     * @param key   参数标识符
     * @param value 参数值
     */
    void setParam(String key, String value);

    /**
     * 移除参数
     *
     * @param key   参数标识符
     * @param value 参数值
     */
    void removeParam(String key, String value);
}
