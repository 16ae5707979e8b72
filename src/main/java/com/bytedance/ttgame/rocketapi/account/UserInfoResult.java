/*
 * Result passed to the login-style IAccountCallback methods. toString prints data through
 * UserInfo, which does not override toString, so the output shows only the object's class and
 * hash.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 登录类操作的结果：错误信息、用户信息，以及用户中心里发生的操作。
 */
public class UserInfoResult {
    public GSDKError gsdkError;
    public UserInfo data;
    /** 用户中心里发生的操作（例如切换账号、登出）。 */
    public int operationType;

    @Override
    public String toString() {
        return "UserInfoResult{gsdkError=" + gsdkError + ", data=" + data + ", operationType=" + operationType + '}';
    }
}
