/*
 * Contract for showing a titled message dialog on an activity with a theme.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;

public interface DialogShower {
    /**
     * 展示弹窗
     */
    void showDialog(Activity context, String title, String message, int theme);
}
