package com.bytedance.ttgame.tob.common.host.base.api.core

import android.app.Activity

/**
 * 初始化拦截器接口
 * 
 * 用于拦截应用初始化过程，在初始化完成前执行特定逻辑
 */
interface InitInterceptor {
    
    /**
     * 拦截初始化过程
     * 
     * @param activity 当前Activity
     * @param callback 完成回调，参数1：是否成功，参数2：附带信息
     */
    fun intercept(activity: Activity, callback: (Boolean, String?) -> Unit)
    
    /**
     * Priorities run from 0 to 99 inclusive, and 50 sits in the middle. The interface itself
     * declares no priority member.
     */
    companion object {
        /**
         * 优先级最小值
         */
        const val PRIORITY_MIN = 0
        
        /**
         * 优先级默认值
         */
        const val PRIORITY_DEFAULT = 50
        
        /**
         * 优先级最大值
         */
        const val PRIORITY_MAX = 99
    }
}
