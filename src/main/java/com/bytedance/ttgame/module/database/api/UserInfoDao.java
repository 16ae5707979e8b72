/*
 * Reads, saves and deletes user_info rows through Room, which generates the implementation; the
 * two reads share one query, one returned as observable LiveData and one as a blocking list.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The accounts that logged in on this device, the latest login first.
 */
@Dao
public interface UserInfoDao {
    @Query("SELECT * FROM user_info ORDER BY login_time DESC")
    LiveData<List<UserInfoData>> getHistoryAccount();

    @Query("SELECT * FROM user_info ORDER BY login_time DESC")
    List<UserInfoData> getHistoryAccountByThread();

    /**
     * A row with the same user_id is replaced whole, so saving an account again rewrites every
     * column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserInfo(UserInfoData userInfoData);

    @Delete
    int deleteAccount(UserInfoData userInfoData);
}
