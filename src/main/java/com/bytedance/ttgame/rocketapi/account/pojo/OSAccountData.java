/*
 * Result of queryAllOSAccountsList. toString prints gsdkError and the list, and OSAccountInfo
 * items appear with Object's default toString.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * 同一账号在各个系统上的角色列表。
 */
public class OSAccountData {
    public GSDKError gsdkError;
    public List<OSAccountInfo> osAccountInfos;

    @Override
    public String toString() {
        return "OSAccountData{gsdkError=" + gsdkError + ", osAccountInfos=" + osAccountInfos + '}';
    }
}
