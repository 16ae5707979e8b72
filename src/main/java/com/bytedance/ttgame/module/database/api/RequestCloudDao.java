/*
 * Room queries for the request_cloud table: read the newest row, either observed or directly, and
 * insert with replacement.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface RequestCloudDao {
    /**
     * The row with the highest id is the newest. It is wrapped in LiveData so that observers are
     * updated when the table changes.
     */
    @Query("SELECT * FROM request_cloud ORDER BY id DESC LIMIT 1")
    LiveData<RequestCloudData> getLast();

    /**
     * The same query returned synchronously. Room by default refuses such queries on the main
     * thread, so callers run it on a worker thread.
     */
    @Query("SELECT * FROM request_cloud ORDER BY id DESC LIMIT 1")
    RequestCloudData getLastWithThread();

    /**
     * REPLACE means a row with an existing id overwrites the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RequestCloudData cloudData);
}
