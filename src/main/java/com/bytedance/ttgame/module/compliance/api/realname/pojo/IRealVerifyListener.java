/*
 * Success and failure both deliver a RealVerifyInfo, which may carry an error.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

/**
 * 查询是否已实名的回调。
 */
public interface IRealVerifyListener {
    void onResponse(RealVerifyInfo info);

    void onFail(RealVerifyInfo info);
}
