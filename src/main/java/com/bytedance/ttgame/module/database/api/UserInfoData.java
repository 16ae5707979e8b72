/*
 * Holds one account row as public fields that Gson fills and Room maps to columns. A field without
 * annotations uses its own name as both its JSON key and its column name. userId is the primary
 * key, so UserInfoDao's REPLACE insert and its delete match rows by it. clone gives a
 * field-by-field copy of the row.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An account that logged in on this device (table user_info). The same names serve the account
 * server's JSON and the table's columns.
 */
@Entity(tableName = "user_info")
public class UserInfoData implements Cloneable {
    @PrimaryKey
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    public long userId;

    @SerializedName("tt_user_id")
    @ColumnInfo(name = "tt_user_id")
    public long ttUserId;

    @SerializedName("avatar_url")
    @ColumnInfo(name = "avatar_url")
    public String avatarUrl;

    @SerializedName("is_bound")
    @ColumnInfo(name = "is_bound")
    public boolean isBound;

    /**
     * UserInfoDao's queries sort on this column with the newest first, so this value sets the
     * account's place in the history list.
     */
    @SerializedName("login_time")
    @ColumnInfo(name = "login_time")
    public long loginTime;

    /**
     * No annotation here, so the field name serves as the JSON key and the column name; token,
     * mobile, email, connect_infos, uuid, encrypted and connect_infos_new follow the same rule.
     */
    public String nickname;

    @SerializedName("is_pay")
    @ColumnInfo(name = "is_pay")
    public boolean isPay;

    @SerializedName("sdk_open_id")
    @ColumnInfo(name = "sdk_open_id")
    public String sdkOpenId;

    public String token;

    @SerializedName("user_type")
    @ColumnInfo(name = "user_type")
    public int userType;

    @SerializedName("is_verified")
    @ColumnInfo(name = "is_verified")
    public boolean isVerified;

    public String mobile;

    @SerializedName("has_pwd")
    @ColumnInfo(name = "has_pwd")
    public boolean hasPwd;

    // version 3 and later
    public String email;

    @SerializedName("aweme_name")
    @ColumnInfo(name = "aweme_name")
    public String awemeName;

    @SerializedName("toutiao_name")
    @ColumnInfo(name = "toutiao_name")
    public String toutiaoName;

    @SerializedName("aweme_is_new")
    @ColumnInfo(name = "aweme_is_new")
    public boolean awemeIsNew;

    @SerializedName("toutiao_is_new")
    @ColumnInfo(name = "toutiao_is_new")
    public boolean toutiaoIsNew;

    @SerializedName("can_bind_visitor")
    @ColumnInfo(name = "can_bind_visitor")
    public boolean canBindVisitor;

    @SerializedName("login_way")
    @ColumnInfo(name = "login_way")
    public int loginWay;

    public String connect_infos;

    @SerializedName("aweme_sec_platform_uid")
    @ColumnInfo(name = "aweme_sec_platform_uid")
    public String awemeSecPlatformUid;

    public String uuid;

    @SerializedName("multi_bind_status")
    @ColumnInfo(name = "multi_bind_status")
    public int multiBindStatus;

    @SerializedName("conflict_user_id")
    @ColumnInfo(name = "conflict_user_id")
    public long conflictUserId;

    @SerializedName("is_sc_login")
    @ColumnInfo(name = "is_sc_login")
    public boolean isScLogin;

    public boolean encrypted;

    @SerializedName("account_code")
    @ColumnInfo(name = "account_code")
    public String accountCode;

    @SerializedName("huoshan_name")
    @ColumnInfo(name = "huoshan_name")
    public String huoshanName;

    @SerializedName("xigua_name")
    @ColumnInfo(name = "xigua_name")
    public String xiguaName;

    @SerializedName("cancel_logoff")
    @ColumnInfo(name = "cancel_logoff")
    public boolean cancelLogoff;

    @SerializedName("taptap_name")
    @ColumnInfo(name = "taptap_name")
    public String taptapName;

    @SerializedName("need_parent_verify")
    @ColumnInfo(name = "need_parent_verify")
    public boolean needParentVerify;

    @SerializedName("is_cloud_game_login")
    @ColumnInfo(name = "is_cloud_game_login")
    public boolean isCloudGameLogin;

    @SerializedName("eternal_avatar")
    @ColumnInfo(name = "eternal_avatar")
    public String eternalAvatar;

    @SerializedName("encrypted_nickname")
    @ColumnInfo(name = "encrypted_nickname")
    public String encryptedNickname;

    /**
     * A list cannot be a column by itself; Room stores it through the converters that SdkDatabase
     * declares with DbConverters.
     */
    public List<ConnectInfoDataNew> connect_infos_new;

    @Override
    public UserInfoData clone() {
        try {
            // Object.clone copies each field as is, so the clone and the original share one
            // connect_infos_new list; copy the list before changing it in only one of them.
            return (UserInfoData) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached because the class implements Cloneable; the catch exists only
            // because Object.clone declares the exception.
            throw new AssertionError(e);
        }
    }
}
