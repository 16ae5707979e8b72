package gsdk.impl.push.DEFAULT

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bytedance.push.PushBody
import com.bytedance.ttgame.module.push.IntransitActivity
import com.bytedance.ttgame.module.push.api.PushInfo

/**
 * Shows the notifications, remote and local, and starts the push SDK. Opening a notification
 * brings its PushInfo to IntransitActivity.
 */
internal object PushNotifier {

    /** MiPush only runs on Xiaomi devices, with its client in the app. */
    fun enableMiPushService(): Boolean {
        if (!Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            return false
        }
        return try {
            Class.forName("com.xiaomi.mipush.sdk.MiPushClient")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun start(context: Context) {
        com.bytedance.push.b.a().start(context)
    }

    /** A remote message: its payload may name the page to open ("open_url") and the game's "extra". */
    fun showNotification(context: Context?, title: String?, from: Int, desc: String?, body: PushBody?) {
        context ?: return
        val info = PushInfo(body?.p?.optString("open_url"), body?.p?.optString("extra"))
        notify(context, "push_$from", title, desc, info, 1)
    }

    /**
     * Posts one notification under tag (a later one with the same tag replaces it). isLocal is 0
     * for a local notification, as PushManager.sendUnityEvent reads it.
     */
    fun notify(context: Context, tag: String, title: String?, text: String?, info: PushInfo, isLocal: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val config = PushManager.shared.pushConfig
        val channelId = config?.channelId ?: context.getString(R.string.gsdk_push_channel_id)
        manager.createNotificationChannel(NotificationChannel(channelId,
                config?.channelName ?: context.getString(R.string.gsdk_push_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        val intent = Intent(context, IntransitActivity::class.java)
                .putExtra(IntransitActivity.EXTRA_OPEN_URL, info.openUrl)
                .putExtra(IntransitActivity.EXTRA_EXTRA, info.extra)
                .putExtra(IntransitActivity.EXTRA_IS_LOCAL, isLocal)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentIntent = PendingIntent.getActivity(context, tag.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(context, channelId)
                .setSmallIcon(R.drawable.gsdk_push_notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
        manager.notify(tag, 0, notification)
    }
}
