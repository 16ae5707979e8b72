/*
 * Builds the game side's user object from one of two sources. The ExtraData overload fills the
 * profile: nickname, avatar, mobile, age and anti-addiction tips. The GameUserInfo overload fills
 * only identity, channel, login time, account code, conflict user and connect infos. Fields that
 * an overload does not fill stay null, 0 or false.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.rocketapi.account.ExtraBindData;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;

import java.util.List;

/**
 * The logged-in game account in the form the game side reads (the "userInfo" of a login result).
 */
public class GMUserInfoMapper {

    public static class GMUserInfo {
        public String userId;
        public int userType;
        public boolean isGuest;
        public boolean isVerified;
        public String channel;
        public String channelId;
        public String nickname;
        public String avatarUrl;
        public long loginTime;
        public boolean isBound;
        public boolean hasPwd;
        public String mobile;
        public String accountCode;
        public boolean cancelLogoff;
        public int age;
        public String antiAddictionTips;
        public String conflictUserId;
        /**
         * Holds a reference to the source's list itself, so later changes to that list show up
         * here as well.
         */
        public List<ExtraBindData> connectInfos;
    }

    public static GMUserInfo transform(ExtraData data) {
        // A null source gives null, not an empty object, so callers must check the result.
        if (data == null) {
            return null;
        }
        GMUserInfo info = new GMUserInfo();
        // ExtraData holds the id as a number, so it is turned into text here; for example, 12345
        // becomes "12345".
        info.userId = String.valueOf(data.getUserId());
        info.userType = data.getUserType();
        info.isGuest = data.isGuest();
        info.isVerified = data.isVerified();
        info.channel = data.getChannel();
        info.channelId = data.getChannelId();
        info.nickname = data.getNickname();
        info.avatarUrl = data.getAvatarUrl();
        info.loginTime = data.getLoginTime();
        info.isBound = data.isBound();
        info.hasPwd = data.isHasPwd();
        info.mobile = data.getMobile();
        info.accountCode = data.getAccountCode();
        info.cancelLogoff = data.isCancelLogoff();
        info.age = data.getAge();
        info.antiAddictionTips = data.getAnti_addiction_tips();
        // The ExtraData path takes its connect infos from getI18nBindData.
        info.connectInfos = data.getI18nBindData();
        return info;
    }

    public static GMUserInfo transform(GameUserInfo data) {
        if (data == null) {
            return null;
        }
        GMUserInfo info = new GMUserInfo();
        // GameUserInfo already holds the id as text, so it is copied as it is.
        info.userId = data.userId;
        info.userType = data.userType;
        info.isGuest = data.isGuest;
        info.isVerified = data.isVerified;
        info.channel = data.channel;
        info.channelId = data.channelId;
        info.loginTime = data.loginTime;
        info.accountCode = data.accountCode;
        // conflictUserId is filled only on this path; the ExtraData overload leaves it null.
        info.conflictUserId = data.conflictUserId;
        info.connectInfos = data.connect_infos;
        return info;
    }
}
