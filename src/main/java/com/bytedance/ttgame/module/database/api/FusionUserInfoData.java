/*
 * A Room entity for table fusion_userinfo, keyed by the channel user id. Its row holds the sdk
 * open id, the access token, the creation time, an encrypted flag and the store region.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Table fusion_userinfo: the channel login of one channel user.
 */
@Entity(tableName = "fusion_userinfo")
public class FusionUserInfoData {
    /**
     * The key may not be null. The "" default gives a fresh object a valid key before one is set.
     * Under the DAO's REPLACE insert, a second row with the same channel user id overwrites the
     * first.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "channel_userId")
    public String channelUserId = "";

    public String sdkOpenId;

    public String accessToken;

    @ColumnInfo(name = "create_time")
    public String createTime;

    /**
     * A primitive, so it is false unless set.
     */
    public boolean encrypted;

    @ColumnInfo(name = "store_region")
    public String storeRegion;
}
