/*
 * Callback for reporting a countdown's total and each new count.
 */
package com.ss.android.bytedcert.view;

public interface CountDownListener {
    public void setCountDownTotal(int countdown);
    public void updateCountDownView(int countdown);
}
