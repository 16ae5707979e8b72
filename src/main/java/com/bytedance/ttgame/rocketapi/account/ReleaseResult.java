/*
 * Result delivered to releaseGuest's ICallback. gsdkError reports the outcome of the release.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 释放游客账号的结果。
 */
public class ReleaseResult {
    public GSDKError gsdkError;
    /** 释放后游戏是否需要登出。 */
    public boolean needLogout;
}
