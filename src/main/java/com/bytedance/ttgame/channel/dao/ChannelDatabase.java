/*
 * Room database with a single entity, NotifyOrderInfoData, at schema version 1; Room generates its
 * implementation and the order DAO.
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The channel layer's database (tt_channel.db).
 */
@Database(entities = {NotifyOrderInfoData.class}, version = 1, exportSchema = false)
public abstract class ChannelDatabase extends RoomDatabase {
    public abstract NotifyServerOrderInfoDao requestNotifyOrderDao();
}
