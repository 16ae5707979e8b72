package com.bytedance.ttgame.module.cloud

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import org.json.JSONObject

/**
 * App-log events of moving a table of the old database to luffy.
 */
object MigrateDataAppLog {

    /** Whether the table is read from luffy, and whether its data has been moved already. */
    @JvmStatic
    fun appLogTableMigrateJudge(isNoDB: Boolean, isMigratedSuccess: Boolean, defaultValue: Boolean, tableName: String) {
        send("gsdk_db_migrate_judge", JSONObject().put("table_name", tableName).put("is_no_db", isNoDB)
            .put("is_migrated_success", isMigratedSuccess).put("default_value", defaultValue))
    }

    /** The start time is kept under timeKey until the end event clears it. */
    @JvmStatic
    fun appLogTableMigrateStart(tableName: String, timeKey: String) {
        ModuleManager.getService(ICacheService::class.java)
            ?.putLong("gsdk_cache_repo", timeKey, System.currentTimeMillis())
        send("gsdk_db_migrate_start", JSONObject().put("table_name", tableName))
    }

    @JvmStatic
    fun appLogTableMigrateEnd(errorCode: Int, success: Int, duration: Long, dbDuration: Long, luffyDuration: Long,
                              tableName: String, timeKey: String, errorMsg: String) {
        send("gsdk_db_migrate_end", JSONObject().put("table_name", tableName).put("error_code", errorCode)
            .put("is_success", success).put("duration", duration).put("db_duration", dbDuration)
            .put("luffy_duration", luffyDuration).put("time_key", timeKey).put("error_msg", errorMsg))
    }

    @JvmStatic
    fun crashOccursDuringDataMigrate(threadName: String, stackTrace: String) {
        send("gsdk_db_migrate_crash", JSONObject().put("thread_name", threadName).put("stack", stackTrace))
    }

    private fun send(event: String, params: JSONObject) {
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
