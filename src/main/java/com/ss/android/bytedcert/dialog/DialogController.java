/*
 * Contract for a dialog that callers can show and dismiss on demand.
 */
package com.ss.android.bytedcert.dialog;

/**
 * 弹窗控制
 */
public interface DialogController {

    void show();

    void dismiss();

}
