package com.bytedance.ttgame.module.push

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.PushNotifier
import org.json.JSONObject
import java.util.Calendar

/**
 * Posts a local notification when its alarm goes off and, if it repeats, sets the alarm of its
 * next time. The notifications wait in the preferences "gsdk_local_push" by identifier, as JSON:
 * title, body, open_url, extra; base (the first time, ms); field and amount (it repeats every
 * amount of that Calendar field; no field: once); week and weekday (a monthly one keeps its
 * weekday of its week); count (the times gone).
 */
class LocalPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val identifier = intent.data?.lastPathSegment ?: ""
        val push = prefs(context).getString(identifier, null)?.let { JSONObject(it) } ?: return
        PushNotifier.notify(context, identifier, push.optString("title"), push.optString("body"),
                PushInfo(push.optString("open_url"), push.optString("extra")), 0)
        if (push.optInt("field") == 0) {
            prefs(context).edit().remove(identifier).apply()
        } else {
            schedule(context, identifier, push.put("count", push.optInt("count") + 1))
        }
    }

    companion object {

        /** Stores the notification and sets the alarm of its next time ahead: that time, or -1 when none is. */
        fun schedule(context: Context, identifier: String, push: JSONObject): Long {
            val now = System.currentTimeMillis()
            var count = push.optInt("count")
            var time = timeOf(push, count)
            while (time <= now) {
                if (push.optInt("field") == 0) {
                    return -1
                }
                time = timeOf(push, ++count)
            }
            prefs(context).edit().putString(identifier, push.put("count", count).toString()).apply()
            alarms(context).set(AlarmManager.RTC_WAKEUP, time, alarm(context, identifier))
            return time
        }

        /** Drops the notification: its alarm, and itself if it is showing. */
        fun cancel(context: Context, identifier: String) {
            alarms(context).cancel(alarm(context, identifier))
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(identifier, 0)
            prefs(context).edit().remove(identifier).apply()
        }

        fun identifiers(context: Context): Set<String> = prefs(context).all.keys.toSet()

        private fun timeOf(push: JSONObject, count: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = push.getLong("base")
            if (count > 0) {
                calendar.add(push.getInt("field"), push.getInt("amount") * count)
                if (push.optInt("week") != 0) {
                    calendar.set(Calendar.WEEK_OF_MONTH, push.getInt("week"))
                    calendar.set(Calendar.DAY_OF_WEEK, push.getInt("weekday"))
                }
            }
            return calendar.timeInMillis
        }

        private fun alarm(context: Context, identifier: String): PendingIntent {
            val intent = Intent(context, LocalPushReceiver::class.java)
                    .setData(Uri.Builder().scheme("gsdkpush").authority("local").appendPath(identifier).build())
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        private fun alarms(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        private fun prefs(context: Context) = context.getSharedPreferences("gsdk_local_push", Context.MODE_PRIVATE)
    }
}
