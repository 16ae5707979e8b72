package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A short toast, shown on the main thread whatever thread asks for it.
 */
public class CustomToast {
    public static void showToast(final Context context, final String message) {
        Runnable show = () -> Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
