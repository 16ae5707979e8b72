package com.bytedance.ttgame.library.boot_manager

/**
 * A unit of start-up work. BootManager runs [init] once, on the first trigger whose bit is in
 * [triggerOn], after the tasks named in [dependOns], on the executor [runOn] picks; its [subTasks]
 * then wait for their own triggers ([doInit] runs them at once).
 */
abstract class BootTask(context: SubModuleContext?) {

    companion object {
        /** Every task of one app shares the same context, so it is kept once. */
        @JvmField
        var moduleContext: SubModuleContext? = null
    }

    init {
        if (context != null) {
            moduleContext = context
        }
    }

    open val name: String
        get() = javaClass.name

    abstract fun init()

    open fun release() {
    }

    /** One of [RunType]. */
    open fun runOn(): Int = RunType.MAIN

    /** Bits of [TriggerType]; the task runs on the first of them that fires. */
    protected open fun triggerOn(): Int = TriggerType.SDK_INIT

    /** Class names of the tasks that must run before this one. */
    protected open fun dependOns(): List<String>? = null

    open fun subTasks(): List<BootTask>? = null

    /** Whether the task runs in a trimmed sub-process too. */
    open fun runOnAllProcess(): Boolean = false

    /** The trimmed sub-processes (by the name after ":") the task runs in too. */
    protected open fun subProcessOns(): List<String>? = null

    fun doInit() {
        init()
        subTasks()?.forEach { it.doInit() }
    }
}
