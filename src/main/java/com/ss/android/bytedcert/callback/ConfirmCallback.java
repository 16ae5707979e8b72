/*
 * Single query reporting, as a boolean, whether something is confirmed.
 */
package com.ss.android.bytedcert.callback;

/**
 * 确认回调接口
 *
 */
public interface ConfirmCallback {
    boolean isConfirmed();
}
