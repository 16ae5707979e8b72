/*
 * Holds one channel account as plain public fields, each of which can be set directly or through a
 * setter. A setter only assigns its field without any check, so null strings, negative numbers and
 * empty text all pass through unchanged. Any field never set keeps the Java default: 0 for the
 * numbers, false for the flags and null for the strings.
 */
package com.bytedance.ttgame.module.account.api;

/**
 * The account as the channel layer hands it on (serialized as JSON).
 */
public class ChannelUserInfo {
    public long userId;
    public String nickname;
    /**
     * Kept beside nickname as a separate field; nothing in this class encrypts or decrypts either
     * one.
     */
    public String encryptedNickname;
    public String avatarUrl;
    public String token;
    public boolean verified;
    public int userType;
    public boolean pay;
    public boolean bound;
    public long loginTime;
    public String sdkOpenId;
    public boolean hasPwd;
    public String mobile;
    public String email;
    public String awemeName;
    public String toutiaoName;
    public boolean canBindVisitor;
    public int age;
    /**
     * The field and its setter keep the underscore name exactly as it stands.
     */
    public String anti_addiction_tips;
    public String awemeSecPlatformUid;

    /**
     * Each setter returns void, so calls cannot be chained, and a second call replaces the earlier
     * value.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAwemeName(String awemeName) {
        this.awemeName = awemeName;
    }

    public void setToutiaoName(String toutiaoName) {
        this.toutiaoName = toutiaoName;
    }

    public void setCanBindVisitor(boolean canBindVisitor) {
        this.canBindVisitor = canBindVisitor;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnti_addiction_tips(String anti_addiction_tips) {
        this.anti_addiction_tips = anti_addiction_tips;
    }
}
