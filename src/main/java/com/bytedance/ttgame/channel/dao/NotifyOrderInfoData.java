package com.bytedance.ttgame.channel.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A paid order whose notice the server has not yet answered for good.
 */
@Entity(tableName = ChannelDataManager.TABLE_NAME_NOTIFY_ORDER_INFO)
public class NotifyOrderInfoData {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "order_id")
    public String orderId = "";

    @ColumnInfo(name = "sdk_open_id")
    public String sdkOpenId;
}
