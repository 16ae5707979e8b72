package com.android.ttcjpaysdk.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * The SDK's dialogs. Over a landscape game they keep the screen full, so the system bars stay
 * hidden while they show.
 */
public class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context, int themeResId, boolean isLandscape) {
        super(context, themeResId);
        if (isLandscape && getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
