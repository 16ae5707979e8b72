/*
 * Routes named lifecycle callbacks from onLifecycle into four overridable hooks, delivering each
 * name at most once per service instance. Subclasses override only the hooks they need, since the
 * defaults do nothing, and hooks run in whatever order the names arrive.
 */
package com.bytedance.ttgame.tob.common.host.base.api.service

import android.content.Context
import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService

abstract class AbsLifecycleService: ILifecycleService {

    private val mDispatchedLifecycle = arrayListOf<String>()

    companion object LifecycleCompanion{
        const val LIFECYCLE_PREPARE = "prepare"
        const val LIFECYCLE_INIT = "init"
        const val LIFECYCLE_APPLICATION_CREATE = "application_create"
        const val LIFECYCLE_PREPARE_READY = "prepare_ready"
    }

    override fun onLifecycle(context: Context, lifecycle: String?) {
        // A null name is ignored; an unrecognised name is still recorded, so a repeat of it is
        // also dropped, but it calls no hook.
        if (lifecycle != null && !mDispatchedLifecycle.contains(lifecycle)){
            mDispatchedLifecycle.add(lifecycle)
            when(lifecycle){
                LIFECYCLE_PREPARE -> onPrepare(context)
                LIFECYCLE_INIT -> onInit(context)
                LIFECYCLE_APPLICATION_CREATE -> onApplicationCreate(context)
                LIFECYCLE_PREPARE_READY -> onPrepareReady(context)
            }
        }
    }

    open fun onPrepare(context: Context) {

    }

    open fun onInit(context: Context) {

    }

    open fun onApplicationCreate(context: Context) {

    }

    open fun onPrepareReady(context: Context) {

    }
}
