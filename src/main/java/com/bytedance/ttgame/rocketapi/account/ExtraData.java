/*
 * Plain mutable bean for per-login account detail, reached through UserInfo.getExtraData. Every
 * field has a getter and a setter that only read or write it, with no checks or derived values.
 * Primitive fields read false or 0 until set, so an unset verified or bound looks the same as a
 * real false. identityType is the only boxed field, so it alone can be null. i18nBindData is
 * stored and returned as the same list reference.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 登录用户的附加信息：账号类型、实名、绑定与注销状态等。
 */
public class ExtraData {
    private boolean guest;
    private int userType;
    private boolean verified;
    /**
     * Boxed Integer, so a missing value stays null. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    private Integer identityType;
    private String channel;
    private String channelId;
    private boolean guestEntrance;
    /**
     * Held here as a long, while GameUserInfo and BsdkUserInfoContext keep the user id as a
     * String, so moving the id between them needs a conversion.
     */
    private long userId;
    private String nickname;
    private String encryptedNickname;
    private String avatarUrl;
    private String eternalAvatar;
    private String token;
    private boolean bound;
    private long loginTime;
    private boolean hasPwd;
    private String mobile;
    /**
     * Fully qualified java.util.List. It stays null until set, so check for null before iterating.
     */
    private java.util.List<ExtraBindData> i18nBindData;
    private int bindType;
    private int bindStatus;
    private String accountCode;
    private boolean cancelLogoff;
    private int deleteAccountStatus;
    private int age;
    /**
     * The underscore in the name carries through to the accessors getAnti_addiction_tips and
     * setAnti_addiction_tips.
     */
    private String anti_addiction_tips;

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public Integer getIdentityType() {
        return identityType;
    }

    public void setIdentityType(Integer identityType) {
        this.identityType = identityType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isGuestEntrance() {
        return guestEntrance;
    }

    public void setGuestEntrance(boolean guestEntrance) {
        this.guestEntrance = guestEntrance;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public void setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public void setEternalAvatar(String eternalAvatar) {
        this.eternalAvatar = eternalAvatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public java.util.List<ExtraBindData> getI18nBindData() {
        return i18nBindData;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getI18nBindData.
     */
    public void setI18nBindData(java.util.List<ExtraBindData> i18nBindData) {
        this.i18nBindData = i18nBindData;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public void setCancelLogoff(boolean cancelLogoff) {
        this.cancelLogoff = cancelLogoff;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public void setDeleteAccountStatus(int deleteAccountStatus) {
        this.deleteAccountStatus = deleteAccountStatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAnti_addiction_tips() {
        return anti_addiction_tips;
    }

    public void setAnti_addiction_tips(String anti_addiction_tips) {
        this.anti_addiction_tips = anti_addiction_tips;
    }
}
