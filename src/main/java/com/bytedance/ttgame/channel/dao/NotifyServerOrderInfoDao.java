/*
 * Room queries over the notify_order_info table, keyed by order_id: rows are written, read per
 * sdk_open_id or all together, and deleted one order at a time.
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The orders waiting for the server's notice answer.
 */
@Dao
public interface NotifyServerOrderInfoDao {
    @Query("DELETE FROM notify_order_info WHERE order_id = :orderId")
    void deleteOrderInfo(String orderId);

    /**
     * REPLACE makes a second insert of the same order_id overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotifyOrder(NotifyOrderInfoData notifyOrderInfoData);

    @Query("SELECT * FROM notify_order_info WHERE sdk_open_id = :sdkOpenId")
    List<NotifyOrderInfoData> getAllFailedNotifyData(String sdkOpenId);

    @Query("SELECT * FROM notify_order_info")
    List<NotifyOrderInfoData> getAllNotifyData();
}
