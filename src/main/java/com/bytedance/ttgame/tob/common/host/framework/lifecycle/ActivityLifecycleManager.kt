/*
 * Tracks which activities are created, started and resumed in this process and fans every
 * lifecycle callback out to registered listeners. A single lazily built instance registers one
 * ActivityLifecycleDispatcher with the Application. Each callback updates the matching
 * CopyOnWriteArrayList first and then calls a copy of the listener set, so listeners already see
 * the new state. The three getters return the newest entry of a list, and exitApp finishes every
 * created activity before killing the process.
 */
package com.bytedance.ttgame.tob.common.host.framework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import com.bytedance.ttgame.tob.common.host.framework.HostAppHolder
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

class ActivityLifecycleManager private constructor(app: Application) {

    /**
     * Log tag for the dispatcher's debug lines.
     */
    @JvmField
    val TAG = "ActivityLifecycleManage"

    companion object {
        // Robust hot-patch redirect; a non-null proxy result replaces the method body
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var sInstance: ActivityLifecycleManager? = null

        /**
         * When PatchProxy returns a result, that object is returned instead. Otherwise the
         * instance is built from HostAppHolder.app. The second null check inside the class lock
         * stops two threads that both passed the first check from building two managers, each of
         * which would register its own dispatcher.
         */
        @JvmStatic
        fun getInstance(): ActivityLifecycleManager {
            val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, "ea2ec9b700aeb50267b272098ddfd058")
            if (patch != null) {
                return patch.result as ActivityLifecycleManager
            }
            if (sInstance == null) {
                synchronized(ActivityLifecycleManager::class.java) {
                    if (sInstance == null) {
                        sInstance = ActivityLifecycleManager(HostAppHolder.app)
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * A set, so registering the same listener twice still gives one call per event; every access
     * locks on the set itself.
     */
    @JvmField
    val mListeners = HashSet<Application.ActivityLifecycleCallbacks>()

    /**
     * Entries are kept in callback order, so the last element is the newest, and readers can
     * iterate while lifecycle callbacks change the list.
     */
    @JvmField
    val mCreatedActivities = CopyOnWriteArrayList<Activity>()
    @JvmField
    val mStartedActivities = CopyOnWriteArrayList<Activity>()
    @JvmField
    val mResumedActivities = CopyOnWriteArrayList<Activity>()

    /**
     * The constructor is private and only getInstance calls it, so one dispatcher is registered
     * per singleton.
     */
    init {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher())
    }

    /**
     * Has no effect when PatchProxy returns a result.
     */
    fun register(listener: Application.ActivityLifecycleCallbacks) {
        val patch = PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, "7873620bc23c325634fc68eb8464600e")
        if (patch != null) {
            return
        }
        synchronized(mListeners) {
            mListeners.add(listener)
        }
    }

    fun unregister(listener: Application.ActivityLifecycleCallbacks) {
        val patch = PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, "2961f10761c31867893c63b94541d266")
        if (patch != null) {
            return
        }
        synchronized(mListeners) {
            mListeners.remove(listener)
        }
    }

    /**
     * Copies under the lock so listeners run outside it; a listener that registers or unregisters
     * during a callback changes only later events.
     */
    private fun listenersSnapshot(): List<Application.ActivityLifecycleCallbacks> =
        synchronized(mListeners) { mListeners.toList() }

    /**
     * The loop walks a snapshot of the list, so removals made later in onActivityDestroyed do not
     * disturb it. killProcess follows at once, without waiting for those destroy callbacks.
     */
    fun exitApp() {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, "882d30b0718de2595ff790e3fdca8054")
        if (patch != null) {
            return
        }
        for (activity in mCreatedActivities) {
            activity.finish()
        }
        Process.killProcess(Process.myPid())
    }

    /**
     * Newest activity created and not yet destroyed, or null when none. Example: A then B created
     * gives B; once B is destroyed, A.
     */
    fun getTopActivity(): Activity? {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, "7253988db539cb6b86837b373973befc")
        if (patch != null) {
            return patch.result as Activity?
        }
        return mCreatedActivities.lastOrNull()
    }

    /**
     * Newest activity started and not yet stopped.
     */
    fun getFirstShowingActivity(): Activity? {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, "4b246c96cbdb18ef49243b75e97ce43f")
        if (patch != null) {
            return patch.result as Activity?
        }
        return mStartedActivities.lastOrNull()
    }

    /**
     * Newest activity resumed and not yet paused.
     */
    fun getTopResumedActivity(): Activity? {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, "50086b6a0c6c0e3c9b651234952ce50c")
        if (patch != null) {
            return patch.result as Activity?
        }
        return mResumedActivities.lastOrNull()
    }

    /**
     * Adds happen before listeners run and removals happen before them too. So a listener that
     * queries the manager during a callback sees the list already updated.
     */
    private inner class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, "0e3c7f7b810786c6605eda9aa7270693")
            if (patch != null) {
                return
            }
            mCreatedActivities.add(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityCreated(activity, savedInstanceState)
            }
            ALogger.d(TAG, "onActivityCreated $activity")
        }

        override fun onActivityStarted(activity: Activity) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, "ad90ade6725951d7c70147d8a226e93d")
            if (patch != null) {
                return
            }
            mStartedActivities.add(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityStarted(activity)
            }
            ALogger.d(TAG, "onActivityStarted $activity")
        }

        override fun onActivityResumed(activity: Activity) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, "b97758ce319f8230ba4c8522b87eda57")
            if (patch != null) {
                return
            }
            mResumedActivities.add(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityResumed(activity)
            }
            ALogger.d(TAG, "onActivityResumed $activity")
        }

        override fun onActivityPaused(activity: Activity) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, "8867bd3e59c5f7b865ac2c3ae283cbdf")
            if (patch != null) {
                return
            }
            mResumedActivities.remove(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityPaused(activity)
            }
            ALogger.d(TAG, "onActivityPaused $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, "7eab2b8e528e857e014f1f42b6528f4a")
            if (patch != null) {
                return
            }
            mStartedActivities.remove(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityStopped(activity)
            }
            ALogger.d(TAG, "onActivityStopped $activity")
        }

        /**
         * Changes no list and logs nothing; it only forwards.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity, outState), this, changeQuickRedirect, false, "7742ac1f3f3b97e8703928a774fdef78")
            if (patch != null) {
                return
            }
            for (listener in listenersSnapshot()) {
                listener.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            val patch = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, "f96a8faf07cbbc1d37959b78ef05b59d")
            if (patch != null) {
                return
            }
            mCreatedActivities.remove(activity)
            for (listener in listenersSnapshot()) {
                listener.onActivityDestroyed(activity)
            }
            ALogger.d(TAG, "onActivityDestroyed $activity")
        }
    }

}
