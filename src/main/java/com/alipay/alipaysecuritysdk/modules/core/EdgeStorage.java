/*
 * Resolves the sc_edge directory under the app's private files directory and creates it when
 * missing. It returns the path, or an empty string when SdkComponents has no context or the
 * directory cannot be made.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class EdgeStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSecEdgeDir() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "6625e9b54100b1fc5cb188429692c60f");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Context context = SdkComponents.getInstance().context;
        if (context == null) {
            return "";
        }
        String str = context.getApplicationContext().getFilesDir() + "/sc_edge";
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The result of mkdirs is ignored and existence is checked again here, so an empty string
        // means the directory is still absent.
        return new File(str).exists() ? str : "";
    }
}
