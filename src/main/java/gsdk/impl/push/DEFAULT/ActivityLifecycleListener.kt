package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities: the app is in the foreground while one is.
 */
internal class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0) {
            started--
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @Volatile
        private var started = 0

        val isForeground: Boolean get() = started > 0
    }
}
