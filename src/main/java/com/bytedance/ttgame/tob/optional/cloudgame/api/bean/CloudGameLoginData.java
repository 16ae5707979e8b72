/*
 * Holds the data of a login result. Gson's @SerializedName maps snake_case JSON keys such as
 * access_token and user_id onto the camelCase fields. The fields are public and also have getters
 * and setters, so either form of access works, and nothing is validated. toString lists every
 * field, the access token included, unless the patch proxy supplies its own string.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CloudGameLoginData {
    /**
     * Static hook that toString passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("access_token")
    public String accessToken;

    /**
     * Plain int with no range check. If Gson finds no age_type key, the field stays 0.
     */
    @SerializedName("age_type")
    public int ageType;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("is_new_user")
    public boolean isNewUser;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("is_verified")
    public boolean isVerified;
    @SerializedName("is_bound")
    public boolean isBound;
    @SerializedName("login_time")
    public long loginTime;
    @SerializedName("need_anti_addiction")
    public boolean needAntiAddiction;

    /**
     * Gson uses this no-arg constructor and then fills fields by reflection. Keys missing from the
     * JSON leave their fields at Java defaults: null for strings, 0 for numbers and false for
     * booleans.
     */
    public CloudGameLoginData() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAgeType() {
        return ageType;
    }

    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * The getter is isNewUser and the setter drops the prefix, so bean tools see one property
     * named newUser. isVerified/setVerified and isBound/setBound follow the same pattern.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isNeedAntiAddiction() {
        return needAntiAddiction;
    }

    public void setNeedAntiAddiction(boolean needAntiAddiction) {
        this.needAntiAddiction = needAntiAddiction;
    }

    @Override
    public String toString() {
        // When the proxy answers, its result field is cast to String and returned in place of the
        // built text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5806ce3086c328acb129a3fe74ed2e72");
        if (result != null) {
            return (String) result.result;
        }
        return "CloudGameLoginData{" +
                "accessToken='" + accessToken + '\'' +
                ", ageType=" + ageType +
                ", userId=" + userId +
                ", isNewUser=" + isNewUser +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", isVerified=" + isVerified +
                ", isBound=" + isBound +
                ", loginTime=" + loginTime +
                ", needAntiAddiction=" + needAntiAddiction +
                '}';
    }
}
