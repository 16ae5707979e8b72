package com.bytedance.ttgame.module.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short account toasts. newBuilder shows the text at once, on the main thread; an empty text or a
 * missing context shows nothing.
 */
public class GAccountToast {

    public static void newBuilder(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
    }
}
