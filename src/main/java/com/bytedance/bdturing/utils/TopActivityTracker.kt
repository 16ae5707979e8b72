/*
 * Keeps a weak reference to the Activity currently in front. When constructed, it reads the
 * framework's internal activity records by reflection to set a first value. It then registers
 * lifecycle callbacks so that each resumed Activity replaces that value. The getter, the setter
 * and the resume callback each call PatchProxy.proxy first, and a non-null answer skips their
 * normal body; the getter returns that answer's result instead.
 */
package com.bytedance.bdturing.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.lang.ref.WeakReference

/*
 *  Track the top activity
 */
class TopActivityTracker(application: Application) {

    /**
     * This must be set before getTopActivityRef reads it. That happens when the scan finds an
     * unpaused record or when any Activity resumes.
     */
    private lateinit var topActivityRef: WeakReference<Activity>

    fun getTopActivityRef(): WeakReference<Activity> {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, "9fa80ebb52f55913c13a4b777de38be4")
        if (result != null) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WeakReference<Activity>
        }

        return this.topActivityRef
    }

    fun setTopActivityRef(ref: WeakReference<Activity>) {
        if (PatchProxy.proxy(arrayOf<Any>(ref), this, patchRedirect, false, "078106c317cc7c1fd5727ffc8cb8301a") != null) {
            return
        }

        this.topActivityRef = ref
    }

    init {
        try {
            // 通过反射获取当前Activity
            // 获取ActivityThread实例
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentMethod = activityThreadClass.getMethod("currentActivityThread")
            val args = arrayOfNulls<Any>(0)
            var topActivity: Activity? = null
            // currentActivityThread is static, so it is invoked with a null receiver.
            val activityThread = currentMethod.invoke(null, *args)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            // 获取ActivityThread的活动记录mActivities
            val activities = activitiesField.get(activityThread) ?: throw kotlin.TypeCastException("null cannot be cast to non-null type java.util.Map<kotlin.Any, kotlin.Any>")
            @Suppress("UNCHECKED_CAST")
            val activityMap = activities as Map<Any, Any>

            // the last record that is not paused wins
            for (record in activityMap.values) {
                // Every unpaused record overwrites topActivity, so the last one in the map's
                // iteration order is kept. For example, records A (unpaused), B (paused) and C
                // (unpaused) leave C.
                val recordClass = record.javaClass
                val pausedField = recordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (!pausedField.getBoolean(record)) {
                    val activityField = recordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activity = activityField.get(record) ?: throw kotlin.TypeCastException("null cannot be cast to non-null type android.app.Activity")
                    topActivity = activity as Activity
                }
            }

            if (topActivity != null) {
                topActivityRef = WeakReference(topActivity)
            }
        } catch (e: Throwable) {
            // A reflection failure is only printed, and the reference stays unset until the first
            // resume.
            e.printStackTrace()
        }

        // Registration runs even if the scan failed, so later resumes are still tracked.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            // Only a resume updates the reference, so after a pause or destroy it still points at
            // the last resumed Activity.
            override fun onActivityResumed(activity: Activity) {
                // check
                if (PatchProxy.proxy(arrayOf<Any>(activity), this, callbackPatchRedirect, false, "61fc59cbe778dc9f5761a4b6610b616b") != null) {
                    return
                }

                setTopActivityRef(WeakReference(activity))
            }
        })
    }

    /**
     * These static redirects start null and are shared by all instances. The getter and setter
     * pass patchRedirect, and the resume callback passes callbackPatchRedirect.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // redirect used by the lifecycle callback
        @JvmField
        var callbackPatchRedirect: ChangeQuickRedirect? = null
    }
}
