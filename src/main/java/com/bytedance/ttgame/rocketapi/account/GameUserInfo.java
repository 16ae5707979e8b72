/*
 * Public mutable account summary carried in LatestUserInfo.gameUserInfo. connect_infos lists the
 * linked accounts as ExtraBindData.
 */
package com.bytedance.ttgame.rocketapi.account;

import java.util.List;

/**
 * 最近一次登录的账号信息。
 */
public class GameUserInfo {
    public int userType;
    public boolean isGuest;
    public boolean isVerified;
    public String userId;
    public String channelId;
    public String channel;
    public List<ExtraBindData> connect_infos;
    public String conflictUserId;
    public String accountCode;
    public long loginTime;
}
