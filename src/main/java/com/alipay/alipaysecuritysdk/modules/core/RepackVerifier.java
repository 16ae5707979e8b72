/*
 * Runs a native APK verification on a background thread and reports the two packed result values
 * under UC_RDS_APK_VERIFY. When repack_switch is "0", a fixed code is reported instead and nothing
 * runs. Once a run succeeds, later calls do nothing.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.scan.bridge.ScanJNIBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RepackVerifier {
    /**
     * Set only after a successful report, so a run that failed or has not finished lets a later
     * call schedule another.
     */
    private static boolean repackChecked;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkRepack() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "8e7635fd3c6ede104c02fab836cf234a") != null) {
            return;
        }
        if ("0".equals(GlobalConfig.getGlobalSwitch("repack_switch"))) {
            SecurityReporter.report(SecurityEvent.UC_RDS_APK_VERIFY, "-10001", "1", "1-1");
        } else if (!repackChecked) {
            TaskExecutor.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            "b946bb763d7f17e69341f7674c138303") != null) {
                        return;
                    }
                    try {
                        long doApkVerifyWork = ScanJNIBridge.doApkVerifyWork(SdkComponents.getInstance().context);
                        // 高、低 32 位各含低 21 位结果值和其上 10 位附加值
                        int high = (int) (doApkVerifyWork >> 32);
                        int low = (int) doApkVerifyWork;
                        // With high = (3 << 21) | 5, the first value reported is "5" and the extra
                        // part starts with "3-".
                        SecurityReporter.report(SecurityEvent.UC_RDS_APK_VERIFY, String.valueOf(high & 2097151),
                                String.valueOf(low & 2097151), ((high >> 21) & 1023) + "-" + ((low >> 21) & 1023));
                        repackChecked = true;
                    } catch (Throwable th) {
                        SdkLogger.log("SEC_SDK-repack", th);
                        // A native failure is reported with fixed values, and the flag stays false
                        // so a later call can retry.
                        SecurityReporter.report(SecurityEvent.UC_RDS_APK_VERIFY, "-10002", "0", "0-0");
                    }
                }
            });
        }
    }
}
