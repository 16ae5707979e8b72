package com.bytedance.ttgame.module.database.api;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * tt_sdk.db. SdkDbManager opens it with one migration for each version step up to this one.
 */
@Database(entities = {RequestCloudData.class, UserInfoData.class, FusionUserInfoData.class}, version = 27, exportSchema = false)
@TypeConverters(DbConverters.class)
public abstract class SdkDatabase extends RoomDatabase {
    public abstract RequestCloudDao loadRequestCloudDao();

    public abstract UserInfoDao loadUserInfoDao();

    public abstract FusionUserInfoDao loadFusionUserInfoDao();
}
