package gsdk.impl.push.DEFAULT

import android.content.Context
import com.bytedance.push.interfaze.b
import com.bytedance.push.interfaze.h
import com.bytedance.push.interfaze.z
import com.ss.android.pushmanager.c

/**
 * The callbacks the push configuration hands the push SDK. They hear of messages and of the
 * notification permission; with no push server, no message comes to call them.
 */
internal class ForegroundCallback : b

internal class NotificationCallback : h

internal class PushPermissionCallback : z

internal class PushClientHandler(val context: Context) : c
