/*
 * Gson-filled view of the account server's login data: each field takes the JSON key named in its
 * annotation and is exposed read-only. Keys absent from the answer leave strings null, ints 0 and
 * booleans false.
 */
package com.bytedance.ttgame.channel.account;

import com.google.gson.annotations.SerializedName;

/**
 * The game account a channel login gives: its open id and access token, and its state.
 */
public class UserSdkData {
    @SerializedName("sdk_open_id")
    private String sdkOpenId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("store_region")
    private String storeRegion;
    /**
     * Kept as the server's string, unparsed; FusionUserInfoDataManager stores it as is.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("is_verified")
    private boolean verified;
    @SerializedName("age_type")
    private int ageType;
    @SerializedName("delete_account_status")
    private int deleteAccountStatus;
    @SerializedName("appeal_url")
    private String appealUrl;
    /**
     * FusionUserInfoDataManager keys the saved account by this value, storing null as an empty
     * string.
     */
    @SerializedName("channel_uid")
    private String channel_uid;
    /**
     * Bound by the annotated key is_register, not by the field name.
     */
    @SerializedName("is_register")
    private boolean isRegister;

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getStoreRegion() {
        return storeRegion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isVerified() {
        return verified;
    }

    public int getAgeType() {
        return ageType;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public String getAppealUrl() {
        return appealUrl;
    }

    public String getChannel_uid() {
        return channel_uid;
    }

    public boolean isRegister() {
        return isRegister;
    }
}
