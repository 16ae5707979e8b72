package com.bytedance.bdturing.verify;

import com.bytedance.bdturing.VerifyCallback;
import com.bytedance.bdturing.verify.request.BaseVerifyRequest;

/**
 * 验证处理器:负责处理不同验证类型
 */
public interface VerifyHandler {


    /**
     * 发起验证请求:
     *
     * @return false表示未发起验证
     */
    boolean execute(BaseVerifyRequest request, VerifyCallback callback);

    //判断某个错误码是否可以由该处理器处理
    boolean isVerifyCode(int code);
}
