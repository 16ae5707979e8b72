/*
 * Describes a launch strategy tied to a process, class, method and thread, with a strategy type
 * and a free-form param string, mapped for Gson under keys equal to the property names. All
 * properties have defaults, so no-argument construction works. The hand-written equals, hashCode
 * and toString cover the same nine fields.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.performance

import com.google.gson.annotations.SerializedName

data class LaunchStrategy(
    // equals 与 hashCode 使用全部字段
    @SerializedName("processName")
    var processName: String = "",

    @SerializedName("clazzName")
    var clazzName: String = "",

    @SerializedName("methodName")
    var methodName: String = "",

    @SerializedName("threadName")
    var threadName: String = "",

    @SerializedName("detailMessage")
    var detailMessage: String = "",

    @SerializedName("throwableClassName")
    var throwableClassName: String = "",

    @SerializedName("osVersion")
    var osVersion: Int = 0,

    @SerializedName("strategyType")
    var strategyType: String = "",

    @SerializedName("param")
    var param: String = ""
) {

    /**
     * Equality needs all nine fields to match, with strategyType and param compared last; because
     * the fields are vars, changing one on a stored record makes it unfindable in hash
     * collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaunchStrategy) return false

        if (processName != other.processName) return false // 1
        if (clazzName != other.clazzName) return false // 2
        if (methodName != other.methodName) return false // 3
        if (threadName != other.threadName) return false // 4
        if (detailMessage != other.detailMessage) return false // 5
        if (throwableClassName != other.throwableClassName) return false // 6
        if (osVersion != other.osVersion) return false // 7
        if (strategyType != other.strategyType) return false // 8
        if (param != other.param) return false // 9
        return true
    }

    /**
     * Fields are folded in declaration order with a factor of 31. With all else equal, osVersion
     * 28 versus 29 gives hashes 961 apart, because strategyType and param each multiply the result
     * by 31 afterwards.
     */
    override fun hashCode(): Int {
        var result = processName.hashCode() // 字段1
        result = 31 * result + clazzName.hashCode() // 字段2
        result = 31 * result + methodName.hashCode()
        result = 31 * result + threadName.hashCode()
        result = 31 * result + detailMessage.hashCode()
        result = 31 * result + throwableClassName.hashCode()
        result = 31 * result + osVersion
        result = 31 * result + strategyType.hashCode()
        result = 31 * result + param.hashCode()
        return result
    }

    override fun toString(): String {
        return "LaunchStrategy(processName=$processName, clazzName=$clazzName, methodName=$methodName, threadName=$threadName, detailMessage=$detailMessage, throwableClassName=$throwableClassName, osVersion=$osVersion, strategyType=$strategyType, param=$param)"
    }

}
