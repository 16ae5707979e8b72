/*
 * Runs a one-time WebView creation when the host language is "en" on API 24 or later. The static
 * flag isDo makes every later call return at once.
 */
package com.android.ttcjpaysdk.base.h5;

import android.os.Build;
import android.webkit.WebView;

import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H5FixSwitchLanguage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the attempt even when applicationContext is null, so a missing context is never
     * retried. An exception leaves it false, and the next call tries again.
     */
    private static boolean isDo = false;
    public static void doFix() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "79c76a7ea57f6ce3094a5d5913296502") != null) {
            return;
        }
        if (!"en".equals(CJPayHostInfo.languageType)) {
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        if (isDo) {
            return;
        }
        try {
            // Creating and destroying a WebView once keeps the app's locale from being reset by the WebView
            if (CJPayHostInfo.applicationContext != null) {
                new WebView(CJPayHostInfo.applicationContext).destroy();
            }
            isDo = true;
        } catch (Exception e) {
        }

    }

}
