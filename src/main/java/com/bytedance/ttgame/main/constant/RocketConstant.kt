package com.bytedance.ttgame.main.constant

/**
 * Values the SDK keeps for the whole process.
 */
object RocketConstant {
    /** Wall-clock ms when the application was first attached; 0 until then. */
    @Volatile
    var applicationStartTime: Long = 0
}
