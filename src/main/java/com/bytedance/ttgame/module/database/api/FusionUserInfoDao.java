package com.bytedance.ttgame.module.database.api;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The channel (fusion) login of each account: its sdk open id and access token.
 */
@Dao
public interface FusionUserInfoDao {
    @Query("SELECT * FROM fusion_userinfo WHERE channel_userId = :channelUserId")
    List<FusionUserInfoData> getFusionUserInfo(String channelUserId);

    @Query("SELECT * FROM fusion_userinfo")
    List<FusionUserInfoData> getAllFusionUserInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFusionUserInfo(FusionUserInfoData fusionUserInfoData);
}
