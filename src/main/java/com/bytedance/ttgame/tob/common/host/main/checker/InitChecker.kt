/*
 * Runs the registered component checkers against an activity during SDK init and returns the first
 * failing CheckResult, or a shared success result with code 0. Only ComponentsChecker is
 * registered. An exception from any checker is logged and reported as success, so an error inside
 * a checker never blocks init.
 */
package com.bytedance.ttgame.tob.common.host.main.checker

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

/**
 * sdk参数校验
 *
 */
object InitChecker {

    private const val LOG_TAG = "InitChecker"

    private val SUCCESS_RESULT = CheckResult(0, "success")
    val successResult: CheckResult
        get() = SUCCESS_RESULT

    private fun getCheckers(): List<ComponentChecker> {
        // A new list and a new checker instance are created on every check call.
        return listOf(ComponentsChecker())
    }

    fun check(activity: Activity): CheckResult {
        try {
            for (checker in getCheckers()) {
                val result = checker.check(activity)
                if (!result.isSuccess) {
                    return result
                }
            }
        } catch (e: Exception) {
            ALogger.w(LOG_TAG, "[osdk_init]InitChecker.check error!!", e)
            return SUCCESS_RESULT
        }
        return SUCCESS_RESULT
    }

    /**
     * 校验结果
     */
    class CheckResult(val code: Int, val message: String) {

        /**
         * Code 0 is the only success value; ComponentsChecker reports its failures with -5.
         */
        val isSuccess: Boolean
            get() = code == 0
    }

    /**
     * 校验器接口
     */
    interface ComponentChecker {
        /**
         * 校验
         *
         * @return 校验后该组件的状态
         */
        fun check(activity: Activity): CheckResult
    }
}
