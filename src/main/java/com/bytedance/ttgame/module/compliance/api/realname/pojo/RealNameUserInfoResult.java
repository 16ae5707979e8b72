/*
 * RealNameModule checks both data and data.extraData for null before it reads them.
 */
package com.bytedance.ttgame.module.compliance.api.realname.pojo;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 实名认证后的用户信息。
 */
public class RealNameUserInfoResult {
    public GSDKError gsdkError;
    public UserInfo data;
}
