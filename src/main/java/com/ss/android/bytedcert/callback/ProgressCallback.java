package com.ss.android.bytedcert.callback;

/**
 * 进度数据回调接口，由宿主通过 setDataCallback 设置
 */
public interface ProgressCallback {
}
