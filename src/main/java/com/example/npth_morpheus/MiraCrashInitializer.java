/*
 * Starts the Mira crash component through c.c(), unless PatchProxy.proxy, which is checked first
 * with the static quickRedirect, returns a non-null result.
 */
package com.example.npth_morpheus;

import com.bytedance.crash.mira.c;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MiraCrashInitializer {
    /**
     * Public and static, so it can be set from outside before initCrashSdk runs.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 初始化 Mira 崩溃组件；若热修复补丁已接管则直接返回。
     */
    public static void initCrashSdk() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, "3bd5e65a8015c923d5cca71b7a4bf2bb")
                != null) {
            return;
        }
        c.c();
    }
}
