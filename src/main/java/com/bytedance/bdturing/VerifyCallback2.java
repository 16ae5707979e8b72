package com.bytedance.bdturing;

/**
 * 给外界提供验证回调
 */

public interface VerifyCallback2 {
    /**
     * 验证成功
     */
    void onSuccess();

    /**
     * 验证过程失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onError(int code, String message);

    /**
     * Same as onError, plus an extra detail string.
     */
    void onErrorDetail(int code, String message, String errorCodeDetail);
}
