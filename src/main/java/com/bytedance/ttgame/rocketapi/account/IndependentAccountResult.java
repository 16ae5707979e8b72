/*
 * Returned by openBindMobilePanel: a bare int type alongside the GSDKError.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 独立绑定面板（例如绑定手机）的结果。
 */
public class IndependentAccountResult {
    public GSDKError gsdkError;
    public int type;
}
