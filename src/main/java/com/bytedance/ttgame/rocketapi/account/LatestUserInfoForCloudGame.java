/*
 * Result of getLatestUserInfoForCloudGame: a GSDKError, the user type and token, and where that
 * token came from.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 云游戏取到的登录信息。
 */
public class LatestUserInfoForCloudGame {
    public GSDKError gsdkError;
    public int userType;
    public String token;
    /** 凭证来自 passport（true）还是本地账号（false）。 */
    public boolean isFromPassport;
}
