package com.ss.android.bytedcert.bean;

/**
 * Holder that the native reflection liveness fills with its run logs (native_RL_GetLogs).
 */
public class ReflectionLogs {
}
