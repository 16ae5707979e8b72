package com.ss.android.cert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CertManager {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Replaces the holder's config. Passing null makes its getters return null and isEnabled
     * return false.
     */
    public static void setConfig(CertConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, patchRedirect, true, "fab4f6894adb76c3e1895256f9c7d0f9") != null) {
            return;
        }
        CertConfigHolder.getInstance().setConfig(config);
    }
}
