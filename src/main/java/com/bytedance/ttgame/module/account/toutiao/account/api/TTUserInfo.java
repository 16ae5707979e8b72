/*
 * Gson maps JSON to and from these public fields, using the @SerializedName key where one is given
 * and the field's own name otherwise, and the getters and setters only read and write those
 * fields. The bound platform accounts live in a list of the nested ConnectInfo. setConnectInfos
 * copies that list field by field from the database's ConnectInfoDataNew, and parseConnectInfos
 * copies it back, so a list read from storage can be held here and written back unchanged.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.module.database.api.ConnectInfoDataNew;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account as the account module keeps it in memory (see
 * AccountResponseManager.getUserInfo); the database row is UserInfoData.
 */
public class TTUserInfo {
    /**
     * userId and passportUid are two separate long ids, filled from user_id and tt_user_id. A key
     * missing from the JSON leaves its field at 0.
     */
    @SerializedName("user_id")
    public long userId;
    public String token;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("tt_user_id")
    public long passportUid;
    public String nickname;
    @SerializedName("encrypted_nickname")
    public String encryptedNickname;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("eternal_avatar")
    public String eternalAvatar;
    public String mobile;
    public String email;
    @SerializedName("has_pwd")
    public boolean hasPwd;
    @SerializedName("aweme_name")
    public String awemeName;
    @SerializedName("toutiao_name")
    public String toutiaoName;
    @SerializedName("taptap_name")
    public String taptapName;
    @SerializedName("can_bind_visitor")
    public boolean canBindVisitor;
    @SerializedName("connect_infos")
    public List<ConnectInfo> connect_infos;
    @SerializedName("account_code")
    public String accountCode;
    @SerializedName("aweme_sec_platform_uid")
    public String awemeSecPlatformUid;
    /**
     * The JSON key is cancel_logoff while the field is isCancelLogoff, and its accessors are
     * isCancelLogoff and setCancelLogoff.
     */
    @SerializedName("cancel_logoff")
    public boolean isCancelLogoff;
    @SerializedName("is_verified")
    public boolean isVerified;
    @SerializedName("is_bound")
    public boolean isBound;
    @SerializedName("is_pay")
    public boolean isPay;
    @SerializedName("login_time")
    public long loginTime;
    @SerializedName("sdk_open_id")
    public String sdkOpenId;
    @SerializedName("bind_type")
    public int bindType;
    @SerializedName("bind_status")
    public int bindStatus;
    public int age;
    public String anti_addiction_tips;

    /** One account bound to this one (a platform login). */
    public static class ConnectInfo {
        /**
         * None of these fields is annotated, so the JSON keys mix snake case (user_type,
         * avatar_url) and camel case (userId, eternalAvatar). userId is a String here, unlike the
         * outer long userId.
         */
        public int user_type;
        public String userId;
        public String nickname;
        public String avatar_url;
        public String eternalAvatar;
        public String encryptedNickname;
    }

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public long getPassportUid() { return passportUid; }
    public void setPassportUid(long passportUid) { this.passportUid = passportUid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getEncryptedNickname() { return encryptedNickname; }
    public void setEncryptedNickname(String encryptedNickname) { this.encryptedNickname = encryptedNickname; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getEternalAvatar() { return eternalAvatar; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public boolean isHasPwd() { return hasPwd; }
    public void setHasPwd(boolean hasPwd) { this.hasPwd = hasPwd; }
    public String getAwemeName() { return awemeName; }
    public void setAwemeName(String awemeName) { this.awemeName = awemeName; }
    public String getToutiaoName() { return toutiaoName; }
    public void setToutiaoName(String toutiaoName) { this.toutiaoName = toutiaoName; }
    public String getTaptapName() { return taptapName; }
    public void setTaptapName(String taptapName) { this.taptapName = taptapName; }
    public boolean isCanBindVisitor() { return canBindVisitor; }
    public void setCanBindVisitor(boolean canBindVisitor) { this.canBindVisitor = canBindVisitor; }
    /**
     * Returns the field itself, so a caller that changes the list changes this object's bound
     * accounts.
     */
    public List<ConnectInfo> getConnect_infos() { return connect_infos; }
    public boolean isCancelLogoff() { return isCancelLogoff; }
    public void setCancelLogoff(boolean cancelLogoff) { isCancelLogoff = cancelLogoff; }
    public boolean isVerified() { return isVerified; }
    public void setVerified(boolean verified) { isVerified = verified; }
    public boolean isBound() { return isBound; }
    public void setBound(boolean bound) { isBound = bound; }
    public boolean isPay() { return isPay; }
    public void setPay(boolean pay) { isPay = pay; }
    public long getLoginTime() { return loginTime; }
    public void setLoginTime(long loginTime) { this.loginTime = loginTime; }
    public String getSdkOpenId() { return sdkOpenId; }
    public void setSdkOpenId(String sdkOpenId) { this.sdkOpenId = sdkOpenId; }
    public int getBindType() { return bindType; }
    public int getBindStatus() { return bindStatus; }
    public int getAge() { return age; }
    public String getAnti_addiction_tips() { return anti_addiction_tips; }

    /** Keeps the database's bound accounts in this object's own form. */
    public void setConnectInfos(List<ConnectInfoDataNew> infos) {
        // A null input sets the list to null rather than to an empty list, matching
        // parseConnectInfos, which maps null back to null.
        if (infos == null) {
            connect_infos = null;
            return;
        }
        // Each call builds a fresh list and replaces the old one, so earlier entries are dropped,
        // not merged. An empty input gives an empty list, and a null entry throws
        // NullPointerException when its fields are read.
        connect_infos = new ArrayList<>();
        for (ConnectInfoDataNew data : infos) {
            ConnectInfo info = new ConnectInfo();
            info.user_type = data.user_type;
            // The database's puid is stored in ConnectInfo.userId, and parseConnectInfos copies it
            // back to puid.
            info.userId = data.puid;
            info.nickname = data.nickname;
            info.avatar_url = data.avatar_url;
            info.eternalAvatar = data.eternalAvatar;
            info.encryptedNickname = data.encryptedNickname;
            connect_infos.add(info);
        }
    }

    /** The reverse of setConnectInfos, for storing. */
    public List<ConnectInfoDataNew> parseConnectInfos(List<ConnectInfo> infos) {
        // Reads only its argument, not this object's connect_infos, so passing getConnect_infos()
        // is what converts this user's own list.
        if (infos == null) {
            return null;
        }
        // The output keeps the input order, one new object per entry. A null entry throws
        // NullPointerException when its fields are read.
        List<ConnectInfoDataNew> list = new ArrayList<>();
        for (ConnectInfo info : infos) {
            ConnectInfoDataNew data = new ConnectInfoDataNew();
            data.user_type = info.user_type;
            data.puid = info.userId;
            data.nickname = info.nickname;
            data.avatar_url = info.avatar_url;
            data.eternalAvatar = info.eternalAvatar;
            data.encryptedNickname = info.encryptedNickname;
            list.add(data);
        }
        return list;
    }
}
