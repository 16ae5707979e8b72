/*
 * Holds one crash description as a Gson-mapped record whose JSON keys equal the property names.
 * Every property has a default, so a record can be built with no arguments. The hand-written
 * equals, hashCode and toString all cover the same nine fields.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.performance

import com.google.gson.annotations.SerializedName

data class CrashRecord(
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

    @SerializedName("appVersion")
    var appVersion: String = "",

    @SerializedName("updateVersion")
    var updateVersion: Int = 0,

    @SerializedName("throwableClassName")
    var throwableClassName: String = "",

    @SerializedName("osVersion")
    var osVersion: Int = 0
) {

    /**
     * Every field is a var, so changing one after the record is stored as a map key or set element
     * makes it unfindable there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashRecord) return false

        if (processName != other.processName) return false // 1
        if (clazzName != other.clazzName) return false // 2
        if (methodName != other.methodName) return false // 3
        if (threadName != other.threadName) return false // 4
        if (detailMessage != other.detailMessage) return false // 5
        if (appVersion != other.appVersion) return false // 6
        if (updateVersion != other.updateVersion) return false // 7
        if (throwableClassName != other.throwableClassName) return false // 8
        if (osVersion != other.osVersion) return false // 9
        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash. Two records
     * that differ only by 1 in updateVersion get hashes 961 apart, because two more
     * multiplications by 31 follow that field.
     */
    override fun hashCode(): Int {
        var result = processName.hashCode() // 字段1
        result = 31 * result + clazzName.hashCode() // 字段2
        result = 31 * result + methodName.hashCode()
        result = 31 * result + threadName.hashCode()
        result = 31 * result + detailMessage.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + updateVersion
        result = 31 * result + throwableClassName.hashCode()
        result = 31 * result + osVersion
        return result
    }

    override fun toString(): String {
        // The printed label is GBCrashPortrait, not CrashRecord, which matters when searching logs
        // for these records.
        return "GBCrashPortrait(processName=$processName, clazzName=$clazzName, methodName=$methodName, threadName=$threadName, detailMessage=$detailMessage, appVersion=$appVersion, updateVersion=$updateVersion, throwableClassName=$throwableClassName, osVersion=$osVersion)"
    }
}
