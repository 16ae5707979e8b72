/*
 * Names four share task states: a START state and the outcomes SUCCESS, FAILED and CANCELED.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 任务状态
 */
public enum TaskState {
    /**
     * 分享开始
     */
    START,
    /**
     * 分享成功
     */
    SUCCESS,
    /**
     * 分享失败
     */
    FAILED,
    /**
     * 分享取消
     */
    CANCELED;

    public static ChangeQuickRedirect quickRedirect;
}
